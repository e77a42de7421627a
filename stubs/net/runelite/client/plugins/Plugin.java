// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Module;

/**
 * A plug-in is also the Guice module of its own injector, so its @Provides methods bind there.
 */
public abstract class Plugin implements Module {

    @Override
    public void configure(Binder binder) {
    }

    public void startUp() throws Exception {
    }

    public void shutDown() throws Exception {
    }
}
