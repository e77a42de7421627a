package app.hunter.nettrap;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Walking to net trap that is changing", priority = -1)
public class WalkToNetTrapTask extends HunterTask {
    private static String[] strings;

    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = (0x3f ^ 0x1b ^ (0x3a ^ 0x4e)) & (0x15 ^ 0x5a ^ (0x50 ^ 0x4f) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
    }

    @Inject
    public WalkToNetTrapTask(final TrapTracker trapTracker, final SquireHunterConfig hunterConfig) {
        super(trapTracker, hunterConfig, HuntMethod.SALLIES);
    }

    private static void initStrings() {
        strings = new String[constants[1]];
        strings[constants[0]] = blowfishDecrypt("", "");
    }

    @Override
    public boolean execute() {
        final Map<WorldPoint, Trap> traps = this.getTrapTracker().getTraps();
        if (isNonZero(traps.isEmpty() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isZero(Movement.shouldWalk() ? 1 : 0)) {
            return constants[0] != 0;
        }
        Trap changingTrap = null;
        final Iterator<WorldPoint> iterator = traps.keySet().iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final Trap trap = traps.get(iterator.next());
            if (isSame(trap.getState(), BoxState.TRANSITION)) {
                changingTrap = trap;
                "".length();
                if ("  ".length() == 0) {
                    return ((42 + 169 - 112 + 113 ^ 51 + 73 - 23 + 58)
                            & (66 + 158 - 161 + 168 ^ 17 + 105 - -24 + 26 ^ -" ".length()) & 1) != 0;
                }
            } else if (isSame(trap.getState(), BoxState.FULL)) {
                return constants[0] != 0;
            }
            "".length();
            if (null != null) {
                return ((0xb7 ^ 0x91) & ~(0x18 ^ 0x3e) & 1) != 0;
            }
        }
        if (isNull(changingTrap)) {
            return constants[0] != 0;
        }
        final TileObject nearest = TileObjects.getNearest(changingTrap.getPosition(),
                object -> object.getName().toLowerCase().contains(strings[constants[0]]));
        if (isNull(nearest)) {
            return constants[0] != 0;
        }
        final LocalPoint localLocation = nearest.getLocalLocation();
        Movement.setDestination(localLocation.getSceneX(), localLocation.getSceneY());
        return constants[1] != 0;
    }

    private static boolean isSame(final Object first, final Object second) {
        return first == second;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    // Decrypts a Base64 Blowfish payload with a key derived from the digest of the given key
    private static String blowfishDecrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
