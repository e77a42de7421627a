// Stand-in for the client's scripting API (no registry serves it): reads the stand-in Scene, only the members the plug-in calls.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.Scene;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

public final class TileItems {
    public static List<TileItem> getSurrounding(WorldPoint center, int radius, int... ids) {
        return Scene.groundItems.stream()
                .filter(item -> Scene.idIn(item.getId(), ids) && item.getWorldLocation().distanceTo(center) <= radius)
                .collect(Collectors.toList());
    }
}
