// Stand-in for the client's scripting API (no registry serves it): reads the stand-in Scene, only the members the plug-in calls.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.Item;
import net.runelite.api.Scene;

public final class Inventory {
    public static List<Item> getAll(Predicate<Item> filter) {
        return Scene.inventory.stream().filter(filter).collect(Collectors.toList());
    }

    public static Item getFirst(Predicate<Item> filter) {
        return Scene.inventory.stream().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(int... ids) {
        return getFirst(item -> Scene.idIn(item.getId(), ids));
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }
}
