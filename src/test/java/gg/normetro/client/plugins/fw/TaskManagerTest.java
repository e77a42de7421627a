/*
 * Drives the task framework through a real plug-in start and posted game ticks, using three probe
 * tasks whose behaviour is set by static fields. Each probe logs its name to ran, and acts only
 * when its name is in acting, then asks to sleep for sleepTicks. The fields are static because the
 * injector, not the test, builds the probes, so start clears them before each test to keep one
 * test from leaking into the next.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.SquirePlugin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class TaskManagerTest {

    static final List<String> ran = new ArrayList<>();
    static final Set<String> acting = new HashSet<>();
    static int sleepTicks;

    abstract static class Probe extends Task {
        @Override
        public boolean run() {
            String name = descriptor().name();
            ran.add(name);
            if (acting.contains(name)) {
                sleep(sleepTicks);
                return true;
            }
            return false;
        }
    }

    @TaskDescriptor(name = "low", priority = 1)
    static class Low extends Probe {
    }

    @TaskDescriptor(name = "blocker", priority = 5, blocking = true)
    static class Blocker extends Probe {
    }

    @TaskDescriptor(name = "high", priority = 9)
    static class High extends Probe {
    }

    public static class LoopPlugin extends SquirePlugin {
        @Override
        protected void onStart() {
        }

        @Override
        protected void onStop() {
        }

        @Override
        protected Class<?>[] tasks() {
            // Listed from low to high on purpose, so the manager's priority sort, not this order,
            // must produce high, blocker, low.
            return new Class<?>[]{Low.class, Blocker.class, High.class};
        }
    }

    private final Injector client = Guice.createInjector();
    private LoopPlugin plugin;

    @BeforeEach
    void start() throws Exception {
        ran.clear();
        acting.clear();
        sleepTicks = 0;
        PluginManager plugins = client.getInstance(PluginManager.class);
        plugin = plugins.loadPlugin(LoopPlugin.class);
        plugins.startPlugin(plugin);
    }

    private String tick() {
        client.getInstance(EventBus.class).post(new GameTick());
        return plugin.getManager().getCurrentTask();
    }

    @Test
    void runsTasksByPriorityAndIdlesWhenNoneActs() {
        // No probe acts, so the manager falls back to its idle task, expected to be named Idling.
        assertEquals("Idling", tick());
        assertEquals(List.of("high", "blocker", "low"), ran);

        acting.add("low");
        assertEquals("low", tick());
        acting.clear();
        assertEquals("Idling", tick());
    }

    @Test
    void aBlockingTaskThatActsEndsTheTick() {
        acting.add("high");
        assertEquals("high", tick());
        assertEquals(List.of("high", "blocker", "low"), ran);

        ran.clear();
        acting.add("blocker");
        acting.add("low");
        assertEquals("blocker", tick());
        // low would also act, but blocker acts first and is blocking, so low never runs that tick.
        assertEquals(List.of("high", "blocker"), ran);
    }

    @Test
    void sleepSkipsTheFollowingTicks() {
        acting.add("high");
        sleepTicks = 2;
        // This tick sets sleeping to 2, so the next two ticks run nothing and ran stays at three
        // entries; the fourth tick runs all three again, making six.
        tick();
        sleepTicks = 0;
        tick();
        tick();
        assertEquals(List.of("high", "blocker", "low"), ran);
        tick();
        assertEquals(6, ran.size());
    }
}
