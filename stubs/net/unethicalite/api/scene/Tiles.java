// Stand-in for the client's scripting API (no registry serves it): reads the stand-in Scene, only the members the plug-in calls.
package net.unethicalite.api.scene;

import net.runelite.api.Tile;
import net.runelite.api.coords.WorldPoint;

public final class Tiles {
    public static Tile getAt(WorldPoint point) {
        return new Tile(point);
    }
}
