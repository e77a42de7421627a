package gg.normetro.hunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.hunter.nettrap.ChinLocation;
import app.hunter.nettrap.HuntMethod;

import gg.normetro.hunter.overlay.HunterInfoBox;

import net.runelite.api.Item;
import net.runelite.api.Scene;
import net.runelite.api.coords.WorldPoint;

import org.junit.jupiter.api.Test;

class SquireHunterTest {

    @Test
    void clientStartsAndStopsThePlugin() throws Exception {
        PluginHarness harness = new PluginHarness(HuntMethod.CHINS, new WorldPoint(3000, 3000, 0)).start();
        assertEquals(1, harness.overlays.getOverlays().size());
        assertInstanceOf(HunterInfoBox.class, harness.overlays.getOverlays().get(0));
        long ticks = harness.tracker.getTickCount().get();
        harness.tick();
        assertEquals(ticks + 1, harness.tracker.getTickCount().get());

        harness.plugins.stopPlugin(harness.plugin);
        assertTrue(harness.overlays.getOverlays().isEmpty());
        harness.tick();
        assertEquals(ticks + 1, harness.tracker.getTickCount().get());
    }

    @Test
    void tasksOfAnotherHuntMethodDoNotAct() throws Exception {
        WorldPoint spot = ChinLocation.FELDIP_CARNIVOROUS.getTrapSpots(1).get(0);
        PluginHarness harness = new PluginHarness(HuntMethod.SALLIES, spot).start();
        Scene.inventory.add(new Item(10008));
        harness.tick();
        assertTrue(Scene.interactions.isEmpty());
        assertEquals("Idling", harness.plugin.getManager().getCurrentTask());
    }
}
