package gg.normetro.client.plugins;

import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

/**
 * A plug-in run by the task framework: on start it has the manager create its tasks through the
 * plug-in's injector, and on each game tick it runs them.
 */
public abstract class SquirePlugin extends Plugin {

    @Inject
    private Injector injector;

    @Getter
    private final TaskManager manager = new TaskManager();

    @Getter
    private Instant started;

    protected abstract void onStart();

    protected abstract void onStop();

    protected abstract Class<?>[] tasks();

    @Override
    public void startUp() {
        started = Instant.now();
        manager.create(injector, tasks());
        onStart();
    }

    @Override
    public void shutDown() {
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        manager.run();
    }
}
