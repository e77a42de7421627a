package gg.normetro.client.plugins.fw;

public abstract class Task {

    private int sleepTicks;

    /**
     * @return true when the task acted this tick
     */
    public abstract boolean run();

    /**
     * Asks the manager to run no task for the given number of following ticks.
     */
    protected void sleep(int ticks) {
        sleepTicks = ticks;
    }

    int takeSleep() {
        int ticks = sleepTicks;
        sleepTicks = 0;
        return ticks;
    }

    TaskDescriptor descriptor() {
        return getClass().getAnnotation(TaskDescriptor.class);
    }
}
