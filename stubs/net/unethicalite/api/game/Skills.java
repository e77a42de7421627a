// Stand-in for the client's scripting API (no registry serves it): reads the stand-in Scene, only the members the plug-in calls.
package net.unethicalite.api.game;

import net.runelite.api.Scene;
import net.runelite.api.Skill;

public final class Skills {
    public static int getLevel(Skill skill) {
        return Scene.levels.getOrDefault(skill, 1);
    }
}
