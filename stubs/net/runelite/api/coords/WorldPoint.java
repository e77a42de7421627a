// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldPoint {
    int x;
    int y;
    int plane;

    public WorldPoint dx(int dx) {
        return new WorldPoint(x + dx, y, plane);
    }

    public WorldPoint dy(int dy) {
        return new WorldPoint(x, y + dy, plane);
    }

    /**
     * In tiles, as the game counts them: the larger of the two axis distances. Another plane is
     * out of reach.
     */
    public int distanceTo(WorldPoint other) {
        if (other.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
    }

    public float distanceToHypotenuse(WorldPoint other) {
        if (other.plane != plane) {
            return Float.MAX_VALUE;
        }
        return (float) Math.hypot(other.x - x, other.y - y);
    }
}
