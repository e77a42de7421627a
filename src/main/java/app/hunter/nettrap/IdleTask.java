package app.hunter.nettrap;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDescriptor;

@TaskDescriptor(name = "Idling")
public class IdleTask extends Task
{
    @Override
    public boolean run()
    {
        return false;
    }
}
