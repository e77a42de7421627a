// Stand-in for the client's scripting API (no registry serves it): reads the stand-in Scene, only the members the plug-in calls.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Scene;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

public final class TileObjects {
    public static List<TileObject> getAll(int... ids) {
        return Scene.objects.stream().filter(object -> Scene.idIn(object.getId(), ids)).collect(Collectors.toList());
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(object -> Scene.idIn(object.getId(), ids));
    }

    public static TileObject getNearest(Predicate<TileObject> filter) {
        return getNearest(Players.getLocal().getWorldLocation(), filter);
    }

    public static TileObject getNearest(WorldPoint to, Predicate<TileObject> filter) {
        return Scene.objects.stream()
                .filter(filter)
                .min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(to)))
                .orElse(null);
    }

    public static TileObject getFirstAt(WorldPoint point, Predicate<TileObject> filter) {
        return Scene.objects.stream()
                .filter(object -> object.getWorldLocation().equals(point))
                .filter(filter)
                .findFirst()
                .orElse(null);
    }
}
