// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.api.coords;

/**
 * An orientation in the game's units: 2048 a turn, 0 facing south, 512 west, 1024 north, 1536 east.
 */
public class Angle {
    private final int angle;

    public Angle(int angle) {
        this.angle = angle;
    }

    public Direction getNearestDirection() {
        int quarter = Math.round(Math.floorMod(angle, 2048) / 512f) % 4;
        return Direction.values()[quarter];
    }
}
