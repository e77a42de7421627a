// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public class TileObject {
    private final int id;
    private final String name;
    private final WorldPoint worldLocation;
    private final List<String> actions;

    public TileObject(int id, String name, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.name = name;
        this.worldLocation = worldLocation;
        this.actions = Arrays.asList(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    /**
     * This stand-in's scene starts at the world's origin, so scene and world coordinates agree.
     */
    public LocalPoint getLocalLocation() {
        return new LocalPoint(worldLocation.getX(), worldLocation.getY());
    }

    public boolean hasAction(String... wanted) {
        return Arrays.stream(wanted).anyMatch(actions::contains);
    }

    public int distanceTo(Player player) {
        return worldLocation.distanceTo(player.getWorldLocation());
    }

    public void interact(String action) {
        Scene.record("interact", this, action);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + id + " at " + worldLocation;
    }
}
