// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.api.coords;

public enum Direction {
    SOUTH,
    WEST,
    NORTH,
    EAST
}
