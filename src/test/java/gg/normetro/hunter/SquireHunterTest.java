/*
 * Checks the plug-in's life cycle through the client's PluginManager: the overlay it registers,
 * the tracker's tick count, the hunter experience counter and what the info box draws. shows()
 * finds text in a rendered image by drawing that text alone in white and sliding its lit pixels
 * over every offset, so it only matches text the overlay draws in white with the default font.
 */
package gg.normetro.hunter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.hunter.nettrap.ChinLocation;
import app.hunter.nettrap.HuntMethod;

import gg.normetro.hunter.overlay.HunterInfoBox;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.Scene;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;

import net.unethicalite.api.events.ExperienceGained;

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

        // After stopping, the overlay is removed and a posted tick no longer reaches the tracker,
        // so the count stays at ticks + 1.
        harness.plugins.stopPlugin(harness.plugin);
        assertTrue(harness.overlays.getOverlays().isEmpty());
        harness.tick();
        assertEquals(ticks + 1, harness.tracker.getTickCount().get());
    }

    @Test
    void tasksOfAnotherHuntMethodDoNotAct() throws Exception {
        WorldPoint spot = ChinLocation.FELDIP_CARNIVOROUS.getTrapSpots(1).get(0);
        PluginHarness harness = new PluginHarness(HuntMethod.SALLIES, spot).start();
        // Under CHINS a box trap held on a chinchompa spot would be laid, but the method is
        // SALLIES, so nothing happens and the manager idles.
        Scene.inventory.add(new Item(10008));
        harness.tick();
        assertTrue(Scene.interactions.isEmpty());
        assertEquals("Idling", harness.plugin.getManager().getCurrentTask());
    }

    @Test
    void countsHunterExperienceOnlyFromStart() throws Exception {
        PluginHarness harness = new PluginHarness(HuntMethod.CHINS, new WorldPoint(3000, 3000, 0)).start();
        // Two of the three drops are hunter, so the count is 2 and the attack drop is ignored.
        for (Skill skill : new Skill[]{Skill.HUNTER, Skill.ATTACK, Skill.HUNTER}) {
            harness.eventBus.post(new ExperienceGained(skill));
        }
        assertEquals(2, harness.plugin.getExperience());
        harness.plugins.stopPlugin(harness.plugin);
        // Restarting puts the count back to zero, so it covers only the time since the last start.
        harness.plugins.startPlugin(harness.plugin);
        assertEquals(0, harness.plugin.getExperience());
    }

    @Test
    void infoBoxShowsRunTimeCurrentTaskAndExperience() throws Exception {
        WorldPoint spot = ChinLocation.FELDIP_CARNIVOROUS.getTrapSpots(1).get(0);
        PluginHarness harness = new PluginHarness(HuntMethod.CHINS, spot).start();
        Scene.inventory.add(new Item(10008));
        harness.tick();
        for (int i = 0; i < 12; i++) {
            harness.eventBus.post(new ExperienceGained(Skill.HUNTER));
        }
        BufferedImage image = new BufferedImage(300, 150, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        harness.overlays.getOverlays().get(0).render(graphics);
        graphics.dispose();
        // Right after start the run time reads 00:00:0 followed by a single digit, since less than
        // ten seconds have passed.
        assertTrue(shows(image, "00:00:0"), "run time");
        assertTrue(shows(image, harness.plugin.getManager().getCurrentTask()), "current task");
        assertTrue(shows(image, "12"), "hunter XP drops");
        // Guards against a count off by one from the 12 drops posted.
        assertFalse(shows(image, "13"));
    }

    /** Whether the text stands in the image, drawn in white with the default font. */
    private static boolean shows(BufferedImage image, String text) {
        BufferedImage pattern = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = pattern.createGraphics();
        graphics.setColor(java.awt.Color.WHITE);
        graphics.drawString(text, 0, 20);
        graphics.dispose();
        List<Point> lit = new ArrayList<>();
        for (int x = 0; x < pattern.getWidth(); x++) {
            for (int y = 0; y < pattern.getHeight(); y++) {
                if (pattern.getRGB(x, y) != 0) {
                    lit.add(new Point(x, y));
                }
            }
        }
        for (int dx = 0; dx < image.getWidth(); dx++) {
            // dy starts at -20 because the pattern's text sits on baseline 20, which lets a match
            // reach the top rows of the image.
            for (int dy = -20; dy < image.getHeight(); dy++) {
                final int ox = dx;
                final int oy = dy;
                // Every lit pattern pixel must land inside the image and match its colour there;
                // pixels the text leaves blank are not compared.
                if (lit.stream().allMatch(p -> p.x + ox < image.getWidth() && p.y + oy >= 0 && p.y + oy < image.getHeight()
                        && image.getRGB(p.x + ox, p.y + oy) == pattern.getRGB(p.x, p.y))) {
                    return true;
                }
            }
        }
        return false;
    }
}
