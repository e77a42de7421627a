// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.runelite.api.coords.WorldPoint;

/**
 * The game's one scene, which the scripting API stand-in reads and the example or a test sets.
 * Nothing the plug-in does changes it: each interaction is only recorded, in order.
 */
public final class Scene {

    public record Interaction(String kind, Object target, String action) {
    }

    public static Player local;
    public static final List<Item> inventory = new ArrayList<>();
    public static final List<GameObject> objects = new ArrayList<>();
    public static final List<TileItem> groundItems = new ArrayList<>();
    public static final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public static int wildyLevel;
    public static boolean runEnabled;
    public static int runEnergy;
    public static final List<Interaction> interactions = new ArrayList<>();

    public static void reset(WorldPoint playerAt) {
        local = new Player(playerAt);
        inventory.clear();
        objects.clear();
        groundItems.clear();
        levels.clear();
        wildyLevel = 0;
        runEnabled = false;
        runEnergy = 0;
        interactions.clear();
    }

    public static void record(String kind, Object target, String action) {
        interactions.add(new Interaction(kind, target, action));
    }

    public static boolean idIn(int id, int... ids) {
        for (int each : ids) {
            if (each == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads what a hidden string of the plug-in's code gives at run time, for a scene that must
     * offer the action the code looks for.
     */
    public static String hiddenString(Class<?> owner, String field, int index) throws ReflectiveOperationException {
        java.lang.reflect.Field strings = owner.getDeclaredField(field);
        strings.setAccessible(true);
        return ((String[]) strings.get(null))[index];
    }
}
