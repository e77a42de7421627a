package gg.normetro.client.plugins.fw;

import app.hunter.nettrap.IdleTask;

import com.google.inject.Injector;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Runs the tasks once a tick, from the highest priority down. A task that acts becomes the current
 * task, and a blocking one that acts ends the tick; a tick in which no task acts is idle.
 */
public class TaskManager {

    private final Task idle = new IdleTask();
    private final List<Task> tasks = new ArrayList<>();
    private Task current = idle;
    private int sleeping;

    public void create(Injector injector, Class<?>[] classes) {
        tasks.clear();
        for (Class<?> type : classes) {
            tasks.add((Task) injector.getInstance(type));
        }
        tasks.sort(Comparator.comparingInt((Task task) -> task.descriptor().priority()).reversed());
    }

    public void run() {
        if (sleeping > 0) {
            sleeping--;
            return;
        }
        boolean acted = false;
        for (Task task : tasks) {
            boolean ran = task.run();
            sleeping = Math.max(sleeping, task.takeSleep());
            if (ran) {
                acted = true;
                current = task;
                if (task.descriptor().blocking()) {
                    break;
                }
            }
        }
        if (!acted) {
            current = idle;
        }
    }

    public String getCurrentTask() {
        return current.descriptor().name();
    }
}
