// Stand-in for the client's scripting API (no registry serves it): reads the stand-in Scene, only the members the plug-in calls.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.runelite.api.Scene;

public final class Players {
    public static Player getLocal() {
        return Scene.local;
    }
}
