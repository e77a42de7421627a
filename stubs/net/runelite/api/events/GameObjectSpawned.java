// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.api.events;

import lombok.Value;

import net.runelite.api.GameObject;

@Value
public class GameObjectSpawned {
    GameObject gameObject;
}
