package app.hunter.nettrap;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.hunter.SquireHunterConfig;

public abstract class HunterTask extends Task
{
    private final TrapTracker trapTracker;
    private final SquireHunterConfig config;
    private HuntMethod method;

    public SquireHunterConfig getConfig()
    {
        return this.config;
    }

    public TrapTracker getTrapTracker()
    {
        return this.trapTracker;
    }

    public boolean run()
    {
        if (isNotSame(this.config.method(), this.method))
        {
            return false;
        }
        return execute();
    }

    private static boolean isNotSame(Object obj1, Object obj2)
    {
        return obj1 != obj2;
    }

    public HunterTask(TrapTracker trapTracker, SquireHunterConfig config, HuntMethod method)
    {
        this.trapTracker = trapTracker;
        this.config = config;
        this.method = method;
    }

    protected abstract boolean execute();
}
