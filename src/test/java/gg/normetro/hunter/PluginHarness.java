package gg.normetro.hunter;

import app.hunter.nettrap.HuntMethod;
import app.hunter.nettrap.TrapTracker;

import com.google.inject.Guice;
import com.google.inject.Injector;

import java.lang.reflect.Field;

import net.runelite.api.GameObject;
import net.runelite.api.Scene;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;

/**
 * The client's part in a test: a scene with the player on the given tile, the plug-in loaded and
 * started through the client stand-in's PluginManager, and game events posted on its event bus.
 */
class PluginHarness {
    final Injector client = Guice.createInjector();
    final EventBus eventBus = client.getInstance(EventBus.class);
    final OverlayManager overlays = client.getInstance(OverlayManager.class);
    final PluginManager plugins = client.getInstance(PluginManager.class);
    SquireHunter plugin;
    TrapTracker tracker;

    PluginHarness(HuntMethod method, WorldPoint playerAt) {
        Scene.reset(playerAt);
        config("method", method);
    }

    void config(String key, Object value) {
        client.getInstance(ConfigManager.class).setConfiguration("squirehunter", key, value);
    }

    PluginHarness start() throws Exception {
        plugin = plugins.loadPlugin(SquireHunter.class);
        plugins.startPlugin(plugin);
        Field trapTracker = SquireHunter.class.getDeclaredField("trapTracker");
        trapTracker.setAccessible(true);
        tracker = (TrapTracker) trapTracker.get(plugin);
        return this;
    }

    void tick() {
        eventBus.post(new GameTick());
    }

    /** The game puts the object on its tile and tells the client. */
    GameObject spawn(GameObject object) {
        Scene.objects.removeIf(other -> other.getWorldLocation().equals(object.getWorldLocation()));
        Scene.objects.add(object);
        eventBus.post(new GameObjectSpawned(object));
        return object;
    }

    /** What the plug-in acted on last, or null. */
    static Object lastTarget() {
        return Scene.interactions.isEmpty() ? null : Scene.interactions.get(Scene.interactions.size() - 1).target();
    }
}
