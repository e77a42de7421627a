// Stand-in for the client's scripting API (no registry serves it): reads the stand-in Scene, only the members the plug-in calls.
package net.unethicalite.api.movement;

import net.runelite.api.Scene;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

/**
 * Walking is only recorded: the player stays where the scene puts it.
 */
public final class Movement {
    public static boolean shouldWalk() {
        return !Scene.local.isMoving();
    }

    public static void walkTo(WorldPoint destination) {
        Scene.record("walkTo", destination, null);
    }

    public static void walkTo(WorldPoint destination, boolean flag) {
        walkTo(destination);
    }

    public static void setDestination(int sceneX, int sceneY) {
        Scene.record("setDestination", new LocalPoint(sceneX, sceneY), null);
    }

    public static boolean isRunEnabled() {
        return Scene.runEnabled;
    }

    public static int getRunEnergy() {
        return Scene.runEnergy;
    }

    public static void toggleRun() {
        Scene.record("toggleRun", null, null);
    }
}
