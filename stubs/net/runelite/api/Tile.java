// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.api;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.coords.WorldPoint;

public class Tile {
    private final WorldPoint worldLocation;

    public Tile(WorldPoint worldLocation) {
        this.worldLocation = worldLocation;
    }

    public GameObject[] getGameObjects() {
        return Scene.objects.stream()
                .filter(object -> object.getWorldLocation().equals(worldLocation))
                .toArray(GameObject[]::new);
    }

    public List<TileItem> getGroundItems() {
        return Scene.groundItems.stream()
                .filter(item -> item.getWorldLocation().equals(worldLocation))
                .collect(Collectors.toList());
    }
}
