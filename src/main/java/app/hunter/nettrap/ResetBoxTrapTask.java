package app.hunter.nettrap;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

/**
 * Resets full or empty traps for the chins method. Returns true only when an interaction was
 * issued.
 */
@TaskDescriptor(name = "Resetting box trap", priority = 15)
public class ResetBoxTrapTask extends HunterTask {

    // Action names, stored encrypted and decrypted when the class loads.
    private static String[] strings;

    static {
        strings = new String[3];
        // Each entry is null if its decryption fails.
        strings[0] = decryptDes("L+Dno0mxS/I=", "UqZoc");
        strings[1] = decryptBlowfish("Ok5f7lr6jzA8bWjudJV33Q==", "iONIQ");
        strings[2] = decryptDes("rSieIC/hwb0=", "QpGsz");
    }

    @Inject
    public ResetBoxTrapTask(final TrapTracker trapTracker, final SquireHunterConfig config) {
        super(trapTracker, config, HuntMethod.CHINS);
    }

    @Override
    public boolean execute() {
        // Nothing is done while the local player's animation is 5212, and the method returns false
        // then.
        if (!intEquals(Players.getLocal().getAnimation(), 5212)) {
            // Only traps that are full or empty need resetting.
            final Trap oldestTrap = this.getTrapTracker().getTraps().values().stream()
                    .filter(trap -> !notEquals(trap.getState(), BoxState.FULL) || refEquals(trap.getState(), BoxState.EMPTY))
                    .min(Comparator.comparing(trap -> -trap.getAgeRatio()))
                    .orElse(null);

            // This is the full or empty trap with the highest age ratio, because the comparator
            // negates it, so 0.9 wins over 0.4. It is null when no trap qualifies.
            if (!isNull(oldestTrap)) {
                // Only an object on the trap's tile that offers action strings[2] can be used.
                // Without one the task reports false.
                final TileObject firstAt = TileObjects.getFirstAt(oldestTrap.getPosition(),
                    object -> object.hasAction(strings[2])
                );
                if (!isNull(firstAt)) {
                    // The filter left only two states: a full trap gets action strings[0] and an
                    // empty one gets strings[1].
                    firstAt.interact(refEquals(oldestTrap.getState(), BoxState.FULL) ? strings[0] : strings[1]);
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * The DES key is the first 8 bytes of the MD5 of the key string. Any failure is printed and
     * yields null.
     */
    private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blowfish takes the whole 16-byte MD5 as its key. Failures yield null, as in decryptDes.
     */
    private static String decryptBlowfish(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }

    private static boolean notEquals(final Object object, final Object other) {
        return object != other;
    }

    private static boolean refEquals(final Object object, final Object other) {
        return object == other;
    }

    private static boolean intEquals(final int i, final int other) {
        return i == other;
    }

}
