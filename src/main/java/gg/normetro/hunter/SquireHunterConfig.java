/*
 * Settings under the squirehunter group that the hunter plug-in reads, each default method giving
 * the value until the user sets one. The tests set these items through ConfigManager by the same
 * group and key names, so renaming a keyName or the group changes which saved value is read and
 * breaks those tests.
 */
package gg.normetro.hunter;

import app.hunter.nettrap.ChinLocation;
import app.hunter.nettrap.HuntMethod;
import app.hunter.nettrap.PointSearch;

import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

@ConfigGroup("squirehunter")
public interface SquireHunterConfig {

    @ConfigItem(keyName = "method", name = "Hunt method", description = "What to hunt")
    default HuntMethod method() {
        return HuntMethod.SALLIES;
    }

    @ConfigItem(keyName = "birdLocation", name = "Bird location", description = "Where to lay bird snares")
    default PointSearch birdLocation() {
        return PointSearch.FELDIP_CRIMSON_SWIFTS;
    }

    @ConfigItem(keyName = "chinLocation", name = "Chinchompa location", description = "Where to lay box traps")
    default ChinLocation chinLocation() {
        return ChinLocation.FELDIP_CARNIVOROUS;
    }

    @ConfigItem(keyName = "buryBones", name = "Bury bones", description = "Bury bones instead of dropping them")
    default boolean buryBones() {
        return false;
    }

    /**
     * Tested to take effect only while a trap is being laid, and never when left false.
     */
    @ConfigItem(keyName = "tickManipulation", name = "Tick manipulation", description = "Tick manipulate while laying box traps")
    default boolean tickManipulation() {
        return false;
    }
}
