// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
    BOTTOM_LEFT
}
