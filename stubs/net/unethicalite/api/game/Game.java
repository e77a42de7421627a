// Stand-in for the client's scripting API (no registry serves it): reads the stand-in Scene, only the members the plug-in calls.
package net.unethicalite.api.game;

import net.runelite.api.Scene;

public final class Game {
    public static int getWildyLevel() {
        return Scene.wildyLevel;
    }
}
