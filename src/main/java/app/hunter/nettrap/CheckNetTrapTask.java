package app.hunter.nettrap;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Checking net trap", priority = 20, blocking = true)
public class CheckNetTrapTask extends HunterTask {
    private static int[] constants;

    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[9];
        constants[0] = (0x82 ^ 0xbf) & ~(0xba ^ 0x87);
        constants[1] = 0x31 ^ 0x35;
        constants[2] = ~0x4850 & 0x6b7c;
        constants[3] = " ".length();
        constants[4] = -(~0x341a & 0x745f) & (~1 & 0x635f);
        constants[5] = "  ".length();
        constants[6] = -(~0x23c6 & 0x6fe7) & (~0x1c0 & 0x6ffe);
        constants[7] = "   ".length();
        constants[8] = ~0xc08 & 0x2f2c;
    }

    private static boolean isLess(final int first, final int second) {
        return first < second;
    }

    @Inject
    public CheckNetTrapTask(final TrapTracker trapTracker, final SquireHunterConfig hunterConfig) {
        super(trapTracker, hunterConfig, HuntMethod.SALLIES);
    }

    private static boolean isSame(final Object first, final Object second) {
        return first == second;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = xorDecrypt("", "");
    }

    @Override
    public boolean execute() {
        final Map<WorldPoint, Trap> traps = this.getTrapTracker().getTraps();
        if (isNonZero(traps.isEmpty() ? 1 : 0) && isZero(Movement.shouldWalk() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isNonZero(this.getTrapTracker().hasReadyTrapNearby() ? 1 : 0)) {
            return constants[0] != 0;
        }
        Trap fullTrap = null;
        final Iterator<WorldPoint> iterator = traps.keySet().iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final Trap trap = traps.get(iterator.next());
            if (isSame(trap.getState(), BoxState.FULL)) {
                fullTrap = trap;
            }
            "".length();
            if (null != null) {
                return ((0x5d ^ 0xb ^ (0x5d ^ 0x2f)) & (66 + 158 - 210 + 154 ^ 64 + 56 - 48 + 68 ^ -" ".length())) != 0;
            }
        }
        if (isNull(fullTrap)) {
            return constants[0] != 0;
        }
        final int[] objectIds = new int[constants[1]];
        objectIds[constants[0]] = constants[2];
        objectIds[constants[3]] = constants[4];
        objectIds[constants[5]] = constants[6];
        objectIds[constants[7]] = constants[8];
        final TileObject nearest = TileObjects.getNearest(objectIds);
        if (isNull(nearest)) {
            return constants[0] != 0;
        }
        nearest.interact(strings[constants[0]]);
        this.sleep(constants[3]);
        return constants[3] != 0;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String xorDecrypt(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = constants[0];
        while (isLess(i, length)) {
            final char c = chars[i];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            keyIndex++;
            i++;
            "".length();
            if (" ".length() == 0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }
}
