package gg.normetro.hunter;

import com.google.inject.Provides;

import app.hunter.nettrap.CheckNetTrapTask;
import app.hunter.nettrap.CheckingSnareTask;
import app.hunter.nettrap.DropItemsTask;
import app.hunter.nettrap.LootBirdSnareTask;
import app.hunter.nettrap.LootBoxTrapTask;
import app.hunter.nettrap.LootTrapItemsTask;
import app.hunter.nettrap.ResetBirdSnareTask;
import app.hunter.nettrap.ResetBoxTrapTask;
import app.hunter.nettrap.SetupBirdSnare;
import app.hunter.nettrap.SetupBoxTrapTask;
import app.hunter.nettrap.SetupNetTrapTask;
import app.hunter.nettrap.TrapTracker;
import app.hunter.nettrap.WalkToNetTrapTask;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.hunter.overlay.HunterInfoBox;

import javax.inject.Inject;

import lombok.Getter;

import net.runelite.api.Skill;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;

@PluginDescriptor(
        name = "Squire Hunter"
)
public class SquireHunter extends SquirePlugin {

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private EventBus eventBus;

    @Inject
    private TrapTracker trapTracker;

    @Provides
    SquireHunterConfig provideConfig(ConfigManager manager) {
        return manager.getConfig(SquireHunterConfig.class);
    }

    @Getter
    private int experience = 0;

    @Inject
    private HunterInfoBox infoBox;

    private final Class<?>[] taskClasses = new Class<?>[]{
            CheckNetTrapTask.class,
            SetupNetTrapTask.class,
            LootTrapItemsTask.class,
            WalkToNetTrapTask.class,
            SetupBirdSnare.class,
            LootBirdSnareTask.class,
            ResetBirdSnareTask.class,
            DropItemsTask.class,
            CheckingSnareTask.class,
            SetupBoxTrapTask.class,
            ResetBoxTrapTask.class,
            LootBoxTrapTask.class,
    };

    @Override
    protected void onStart() {
        experience = 0;
        overlayManager.add(infoBox);
        eventBus.register(trapTracker);
    }

    @Override
    protected void onStop() {
        overlayManager.remove(infoBox);
        eventBus.unregister(trapTracker);
    }

    @Override
    protected Class<?>[] tasks() {
        return taskClasses;
    }

    @Subscribe
    public void onExperienceGained(ExperienceGained gained) {
        if (gained.getSkill() == Skill.HUNTER) {
            experience += 1;
        }
    }
}
