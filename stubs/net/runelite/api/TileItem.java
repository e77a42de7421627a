// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem {
    private final int id;
    private final WorldPoint worldLocation;

    public TileItem(int id, WorldPoint worldLocation) {
        this.id = id;
        this.worldLocation = worldLocation;
    }

    public int getId() {
        return id;
    }

    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public void interact(String action) {
        Scene.record("interact", this, action);
    }

    @Override
    public String toString() {
        return "TileItem " + id + " at " + worldLocation;
    }
}
