/*
 * Tests the trap tracker through the plug-in's events: which spawned objects become tracked traps
 * and on which tile, how a trap's state follows the object on its tile, when traps are dropped,
 * the trap limit and the choice of a free spot. lay() stands the player on the tile for one tick
 * before spawning, because only objects appearing where the player stood are tracked.
 */
package gg.normetro.hunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.hunter.nettrap.BoxState;
import app.hunter.nettrap.ChinLocation;
import app.hunter.nettrap.HuntMethod;
import app.hunter.nettrap.Trap;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.Map;
import java.util.Set;

import net.runelite.api.GameObject;
import net.runelite.api.Scene;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class TrapTrackerTest {

    private static final WorldPoint AT = new WorldPoint(3100, 3100, 0);

    private final PluginHarness harness = new PluginHarness(HuntMethod.CHINS, AT);

    private Map<WorldPoint, Trap> traps() {
        return harness.tracker.getTraps();
    }

    /** The player stands on the tile for a tick, then the game lays the trap there. */
    private void lay(WorldPoint tile, int id, int orientation) {
        Scene.local.setWorldLocation(tile);
        harness.tick();
        harness.spawn(new GameObject(id, "trap", tile, orientation));
    }

    @Test
    void tracksTrapsLaidOnThePlayersTileAndTheirState() throws Exception {
        harness.start();
        lay(AT, 9380, 0);
        // The same object three tiles away is not tracked, as the player never stood there.
        harness.spawn(new GameObject(9380, "trap", AT.dx(3), 0));
        assertEquals(Set.of(AT), traps().keySet());
        assertEquals(BoxState.OPEN, traps().get(AT).getState());

        // Each pair is an object id and orientation spawned on the tracked tile, and the trap's
        // state must move to the matching expected value in order.
        int[][] states = {{9381, 0}, {9382, 0}, {9385, 0}};
        BoxState[] expected = {BoxState.TRANSITION, BoxState.FULL, BoxState.EMPTY};
        for (int i = 0; i < states.length; i++) {
            harness.spawn(new GameObject(states[i][0], "trap", AT, 0));
            assertEquals(expected[i], traps().get(AT).getState(), "object " + states[i][0]);
        }
    }

    @Test
    void netTrapsFacingSouthOrWestAreTrackedOneTileOver() throws Exception {
        harness.start();
        int[] orientations = {0, 512, 1024, 1536};
        // Orientation 0 tracks the trap one tile lower in y and 512 one tile lower in x; 1024 and
        // 1536 keep the laid tile.
        WorldPoint[] tracked = {AT.dy(-1), AT.dx(-1), AT, AT};
        for (int i = 0; i < orientations.length; i++) {
            lay(AT, 8731, orientations[i]);
            assertTrue(traps().containsKey(tracked[i]), "orientation " + orientations[i]);
        }
    }

    @Test
    void trapsAreDroppedWhenTooOldGoneOrCleared() throws Exception {
        harness.start();
        lay(AT, 9380, 0);
        harness.tick();
        assertEquals(Set.of(AT), traps().keySet(), "a young trap on its object stays");
        Field placedAt = Trap.class.getDeclaredField("placedAt");
        placedAt.setAccessible(true);
        // Backdates the trap by three minutes through reflection, so the next tick finds it too
        // old and drops it.
        placedAt.set(traps().get(AT), Instant.now().minus(Duration.ofMinutes(3)));
        harness.tick();
        assertTrue(traps().isEmpty(), "too old");

        lay(AT, 9380, 0);
        // With no object left in the scene, the next tick drops the trap.
        Scene.objects.clear();
        harness.tick();
        assertTrue(traps().isEmpty(), "gone");

        lay(AT, 8731, 1024);
        // Orientation 1024 keeps the net trap on AT, so the tree spawned there replaces it and the
        // trap is cleared.
        harness.spawn(new GameObject(8732, "tree", AT, 0));
        harness.tick();
        assertTrue(traps().isEmpty(), "cleared");
    }

    @Test
    void trapLimitFollowsHunterLevelAndWilderness() throws Exception {
        harness.start();
        assertTrue(harness.tracker.hasCapacityForTrap());
        lay(AT, 9380, 0);
        assertFalse(harness.tracker.hasCapacityForTrap(), "one trap below level 20");
        // With no hunter level set the limit is one; level 20 raises it to two, and a wilderness
        // level adds a third.
        Scene.levels.put(Skill.HUNTER, 20);
        assertTrue(harness.tracker.hasCapacityForTrap());
        lay(AT.dx(1), 9380, 0);
        assertFalse(harness.tracker.hasCapacityForTrap(), "two traps from level 20");
        Scene.wildyLevel = 1;
        assertTrue(harness.tracker.hasCapacityForTrap(), "one more in the wilderness");
    }

    @Test
    void findFreeSpotSkipsTrackedTilesAndTakesTheNearest() throws Exception {
        harness.start();
        Scene.levels.put(Skill.HUNTER, 40);
        ChinLocation area = ChinLocation.FELDIP_CARNIVOROUS;
        // east is spot 2 of spotsAround, two tiles east of the center, and is nearest from three
        // tiles further east; once it holds a trap, the center, spot 1, is the nearest free one.
        WorldPoint east = area.getWorldPoint().dx(2);
        Scene.local.setWorldLocation(east.dx(3));
        assertEquals(east, harness.tracker.findFreeSpot(area));
        lay(east, 9380, 0);
        Scene.local.setWorldLocation(east.dx(3));
        assertEquals(area.getWorldPoint(), harness.tracker.findFreeSpot(area));
    }
}
