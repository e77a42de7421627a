// Stand-in for the client's scripting API (no registry serves it): reads the stand-in Scene, only the members the plug-in calls.
package net.unethicalite.api.events;

import lombok.Value;

import net.runelite.api.Skill;

@Value
public class ExperienceGained {
    Skill skill;
}
