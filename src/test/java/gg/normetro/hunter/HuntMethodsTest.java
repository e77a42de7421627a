/*
 * Runs each hunting method against the Scene class and checks what the plug-in acts on, tick by
 * tick. A test fills the inventory, ground items and objects, posts a tick, then reads
 * Scene.interactions: lastTarget is its final entry and targets the whole list in order. Objects
 * that change a trap go through harness.spawn so the tracker sees them, and interactions is
 * cleared before any tick whose actions alone are checked.
 */
package gg.normetro.hunter;

import static gg.normetro.hunter.PluginHarness.lastTarget;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.hunter.nettrap.ChinLocation;
import app.hunter.nettrap.HuntMethod;
import app.hunter.nettrap.PointSearch;
import app.hunter.nettrap.ResetBoxTrapTask;
import app.hunter.nettrap.TrapTracker;

import java.util.List;
import java.util.stream.Collectors;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Scene;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class HuntMethodsTest {

    /**
     * spotsAround with count 1 gives the area's center moved two tiles west.
     */
    private static final WorldPoint BIRD_SPOT = PointSearch.FELDIP_CRIMSON_SWIFTS.getSpots(1).get(0);
    private static final WorldPoint CHIN_SPOT = ChinLocation.FELDIP_CARNIVOROUS.getTrapSpots(1).get(0);

    private static List<Object> targets() {
        return Scene.interactions.stream().map(Scene.Interaction::target).collect(Collectors.toList());
    }

    private static String resetAction() throws ReflectiveOperationException {
        // Reads the action string the reset task looks for, so a trap object built with it offers
        // that action.
        return Scene.hiddenString(ResetBoxTrapTask.class, "strings", 2);
    }

    /** Starts the method with the player on the spot and one trap laid there, which is the limit at level 1. */
    private static PluginHarness withTrapLaid(HuntMethod method, WorldPoint spot, int laidId) throws Exception {
        PluginHarness harness = new PluginHarness(method, spot).start();
        // One tick with the player on the spot comes first, since the tracker only takes traps
        // laid where the player stood; that tick's interactions are then cleared.
        harness.tick();
        harness.spawn(new GameObject(laidId, "trap", spot, 1024));
        Scene.interactions.clear();
        return harness;
    }

    @Test
    void netTraps() throws Exception {
        WorldPoint at = new WorldPoint(2474, 3238, 0);
        PluginHarness harness = new PluginHarness(HuntMethod.SALLIES, at).start();
        // Only this tree offers the action read from TrapTracker's string table; the tree three
        // tiles east lacks it and must be passed over.
        GameObject tree = new GameObject(8732, "tree", at.dx(1), 0, Scene.hiddenString(TrapTracker.class, "stringTable", 0));
        Scene.objects.add(new GameObject(8732, "tree not ready", at.dx(3), 0));
        Scene.objects.add(tree);
        Scene.inventory.add(new Item(954));
        Scene.inventory.add(new Item(303));
        harness.tick();
        assertSame(tree, lastTarget());

        // An item with the same id lying on the ground is picked up on the next tick.
        TileItem rope = new TileItem(954, at.dx(5));
        Scene.groundItems.add(rope);
        harness.tick();
        assertSame(rope, lastTarget());
        Scene.groundItems.clear();

        harness.spawn(new GameObject(8731, "trap", at, 1024));
        Scene.interactions.clear();
        // With one trap laid the level-1 limit is reached, so this tick must do nothing.
        harness.tick();
        assertTrue(Scene.interactions.isEmpty(), "nothing is set at the trap limit");
        // Replacing the laid trap with another object on the same tile gives the plug-in something
        // to act on again.
        GameObject full = harness.spawn(new GameObject(8734, "trap", at, 1024));
        harness.tick();
        assertSame(full, lastTarget());
    }

    @Test
    void birdSnares() throws Exception {
        PluginHarness harness = new PluginHarness(HuntMethod.BIRDS, BIRD_SPOT.dx(2)).start();
        Item snare = new Item(10006);
        Scene.inventory.add(snare);
        harness.tick();
        assertEquals(new Scene.Interaction("walkTo", BIRD_SPOT, null), Scene.interactions.get(0));

        Scene.local.setWorldLocation(BIRD_SPOT);
        harness.tick();
        assertSame(snare, lastTarget());

        harness.spawn(new GameObject(9345, "trap", BIRD_SPOT, 0));
        GameObject full = harness.spawn(new GameObject(9348, "trap", BIRD_SPOT, 0));
        TileItem lying = new TileItem(10006, BIRD_SPOT.dx(3));
        Scene.groundItems.add(lying);
        Item meat = new Item(9978);
        Scene.inventory.add(meat);
        Scene.interactions.clear();
        harness.tick();
        // One tick yields three actions in this order: the snare on the ground, the inventory item
        // added just before, then the trap object now on the spot.
        assertEquals(List.of(lying, meat, full), targets());

        GameObject fallen = harness.spawn(new GameObject(9344, "trap", BIRD_SPOT, 0));
        harness.tick();
        assertSame(fallen, lastTarget());
    }

    @Test
    void boxTraps() throws Exception {
        PluginHarness harness = new PluginHarness(HuntMethod.CHINS, CHIN_SPOT).start();
        Item boxTrap = new Item(10008);
        Scene.inventory.add(boxTrap);
        harness.tick();
        assertSame(boxTrap, lastTarget());

        // Once a trap object sits on the spot, a box trap lying three tiles off in y is picked up
        // first.
        harness.spawn(new GameObject(9380, "trap", CHIN_SPOT, 0));
        TileItem lying = new TileItem(10008, CHIN_SPOT.dy(3));
        Scene.groundItems.add(lying);
        harness.tick();
        assertSame(lying, lastTarget());
        Scene.groundItems.clear();

        // Each id, built with the reset action, is acted on in turn; TrapTrackerTest expects them
        // to read as FULL and EMPTY.
        for (int id : new int[]{9382, 9385}) {
            GameObject trap = harness.spawn(new GameObject(id, "trap", CHIN_SPOT, 0, resetAction()));
            harness.tick();
            assertSame(trap, lastTarget(), "full or empty trap " + id + " is reset");
        }
    }

    @Test
    void nothingIsLaidAtTheTrapLimit() throws Exception {
        // Each row holds the method, its spot, the object id spawned as a laid trap and the item
        // id put in the inventory.
        Object[][] cases = {{HuntMethod.BIRDS, BIRD_SPOT, 9345, 10006}, {HuntMethod.CHINS, CHIN_SPOT, 9380, 10008}};
        for (Object[] method : cases) {
            // the trap lies off the method's spots, so one of them is still free
            PluginHarness harness = withTrapLaid((HuntMethod) method[0], ((WorldPoint) method[1]).dx(1), (int) method[2]);
            Scene.inventory.add(new Item((int) method[3]));
            harness.tick();
            assertTrue(Scene.interactions.isEmpty(), method[0] + " lays nothing at the limit");
        }
    }

    @Test
    void aTrapLyingOnTheFreeSpotIsTakenBeforeLaying() throws Exception {
        Object[][] cases = {{HuntMethod.BIRDS, BIRD_SPOT, 10006}, {HuntMethod.CHINS, CHIN_SPOT, 10008}};
        for (Object[] method : cases) {
            PluginHarness harness = new PluginHarness((HuntMethod) method[0], (WorldPoint) method[1]).start();
            Scene.inventory.add(new Item((int) method[2]));
            TileItem lying = new TileItem((int) method[2], (WorldPoint) method[1]);
            Scene.groundItems.add(lying);
            harness.tick();
            // The item lying on the free spot is the only target: it is picked up and nothing is
            // laid that tick.
            assertEquals(List.of(lying), targets(), method[0] + " takes the trap lying there");
        }
    }

    @Test
    void tickManipulationRunsOnlyWhileLayingAndWhenSet() throws Exception {
        Item knife = new Item(946);
        Item logs = new Item(6333);
        PluginHarness harness = null;
        // Runs once with the setting off and once on; each new harness resets the scene.
        for (boolean set : new boolean[]{false, true}) {
            harness = new PluginHarness(HuntMethod.CHINS, CHIN_SPOT.dx(1));
            harness.config("tickManipulation", set);
            harness.start();
            Scene.inventory.addAll(List.of(knife, logs));
            harness.tick();
            assertEquals(List.of(CHIN_SPOT), targets(), "only walks while not laying");

            Scene.interactions.clear();
            // With this animation the player counts as laying, so only now may the knife go on the
            // logs, and only when the setting is on.
            Scene.local.setAnimation(5208);
            harness.tick();
            assertEquals(set ? List.of(List.of(knife, logs)) : List.of(), targets());
        }
        Item herb = new Item(249);
        Item tar = new Item(1939);
        // Reuses the last harness, where the setting is on, to show that a herb on tar is used
        // when no logs are held.
        Scene.inventory.clear();
        Scene.inventory.addAll(List.of(herb, tar));
        Scene.interactions.clear();
        harness.tick();
        assertEquals(List.of(List.of(herb, tar)), targets(), "without logs a herb goes on the tar");
    }
}
