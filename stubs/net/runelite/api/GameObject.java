// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject {
    private final int orientation;

    public GameObject(int id, String name, WorldPoint worldLocation, int orientation, String... actions) {
        super(id, name, worldLocation, actions);
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
