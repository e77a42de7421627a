// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class LocalPoint {
    int sceneX;
    int sceneY;
}
