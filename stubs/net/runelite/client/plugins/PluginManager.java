// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.client.plugins;

import com.google.inject.Injector;

import javax.inject.Inject;

import net.runelite.client.eventbus.EventBus;

/**
 * Loads a plug-in as the client does: a child of the client's injector, which holds the shared
 * ConfigManager, EventBus and OverlayManager, binds the plug-in and installs it as a module.
 */
public class PluginManager {
    @Inject
    private Injector injector;

    @Inject
    private EventBus eventBus;

    public <T extends Plugin> T loadPlugin(Class<T> type) throws ReflectiveOperationException {
        T plugin = type.getDeclaredConstructor().newInstance();
        injector.createChildInjector(binder -> binder.bind(type).toInstance(plugin), plugin);
        return plugin;
    }

    public void startPlugin(Plugin plugin) throws Exception {
        plugin.startUp();
        eventBus.register(plugin);
    }

    public void stopPlugin(Plugin plugin) throws Exception {
        eventBus.unregister(plugin);
        plugin.shutDown();
    }
}
