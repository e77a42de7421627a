// Stand-in for the game client: one short example that plays the client's part to start the plug-in.
package net.runelite.client;

import app.hunter.nettrap.ChinLocation;
import app.hunter.nettrap.HuntMethod;
import app.hunter.nettrap.PointSearch;
import app.hunter.nettrap.ResetBoxTrapTask;
import app.hunter.nettrap.TrapTracker;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.hunter.SquireHunter;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Scene;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

/**
 * Usage: ExampleClient SALLIES|BIRDS|CHINS [infobox.png]. Starts the plug-in on a small scene for
 * that hunt method, posts a few game ticks (laying the trap the plug-in asked for, then filling it,
 * as the game would), renders the info box and stops the plug-in.
 */
public class ExampleClient {

    public static void main(String[] args) throws Exception {
        HuntMethod method = HuntMethod.valueOf(args.length > 0 ? args[0] : "CHINS");
        Injector client = Guice.createInjector();
        client.getInstance(ConfigManager.class).setConfiguration("squirehunter", "method", method);
        EventBus eventBus = client.getInstance(EventBus.class);

        WorldPoint spot;
        GameObject laid;
        GameObject full;
        if (method == HuntMethod.SALLIES) {
            spot = new WorldPoint(2474, 3238, 0);
            Scene.reset(spot);
            Scene.objects.add(new GameObject(8732, "tree", spot.dx(1), 0, Scene.hiddenString(TrapTracker.class, "stringTable", 0)));
            Scene.inventory.add(new Item(954));
            Scene.inventory.add(new Item(303));
            laid = new GameObject(8731, "trap", spot, 1024);
            full = new GameObject(8734, "trap", spot, 1024);
        } else if (method == HuntMethod.BIRDS) {
            spot = PointSearch.FELDIP_CRIMSON_SWIFTS.getSpots(1).get(0);
            Scene.reset(spot);
            Scene.inventory.add(new Item(10006));
            Scene.inventory.add(new Item(9978));
            laid = new GameObject(9345, "trap", spot, 0);
            full = new GameObject(9348, "trap", spot, 0);
        } else {
            spot = ChinLocation.FELDIP_CARNIVOROUS.getTrapSpots(1).get(0);
            Scene.reset(spot);
            Scene.inventory.add(new Item(10008));
            laid = new GameObject(9380, "trap", spot, 0);
            full = new GameObject(9382, "trap", spot, 0, Scene.hiddenString(ResetBoxTrapTask.class, "strings", 2));
        }

        PluginManager plugins = client.getInstance(PluginManager.class);
        SquireHunter plugin = plugins.loadPlugin(SquireHunter.class);
        plugins.startPlugin(plugin);
        System.out.println("Started " + method + " with the player at " + spot);
        GameObject[] spawns = {laid, full};
        // The plug-in's walking and interactions change nothing here, so this loop plays the
        // game's part on a fixed schedule: after ticks 1 and 2 it spawns the laid trap and then
        // the full one, whether or not the plug-in asked for them, which the game would not do.
        for (int tick = 1; tick <= 3; tick++) {
            eventBus.post(new GameTick());
            System.out.println("tick " + tick + ", current task: " + plugin.getManager().getCurrentTask());
            for (Scene.Interaction interaction : Scene.interactions) {
                System.out.println("  " + interaction.kind() + " " + interaction.target());
            }
            Scene.interactions.clear();
            if (tick <= spawns.length) {
                Scene.objects.removeIf(object -> object.getWorldLocation().equals(spot));
                Scene.objects.add(spawns[tick - 1]);
                eventBus.post(new GameObjectSpawned(spawns[tick - 1]));
                System.out.println("  the game spawns " + spawns[tick - 1]);
            }
        }

        if (args.length > 1) {
            BufferedImage image = new BufferedImage(300, 120, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = image.createGraphics();
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            // Every overlay is drawn once at the image's origin, whatever its OverlayPosition,
            // unlike the client, which places overlays by position and redraws them each frame.
            client.getInstance(OverlayManager.class).getOverlays().forEach(overlay -> overlay.render(graphics));
            graphics.dispose();
            ImageIO.write(image, "png", new File(args[1]));
            System.out.println("Info box written to " + args[1]);
        }
        plugins.stopPlugin(plugin);
        System.out.println("Stopped; overlays left: " + client.getInstance(OverlayManager.class).getOverlays().size());
    }
}
