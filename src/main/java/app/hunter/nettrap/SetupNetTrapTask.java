package app.hunter.nettrap;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDescriptor(name = "Setting up net trap", priority = 30, blocking = true)
public class SetupNetTrapTask extends HunterTask {
    private static int[] constants;

    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static boolean isLess(final int first, final int second) {
        return first < second;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static int compare(final float first, final float second) {
        return first > second ? 1 : first == second ? 0 : -1;
    }

    @Inject
    public SetupNetTrapTask(final TrapTracker trapTracker, final SquireHunterConfig hunterConfig) {
        super(trapTracker, hunterConfig, HuntMethod.SALLIES);
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = (5 ^ 0x55) & ~(0x33 ^ 0x63);
        constants[1] = " ".length();
        constants[2] = -(~0x10c6 & 0x5ed7) & (~0x10c0 & 0x5fff);
        constants[3] = ~0x2401 & 0x27bb;
        constants[4] = 0x91 ^ 0x9e;
        constants[5] = "  ".length();
    }

    // Decrypts a Base64 payload with a key derived from the digest of the given key
    private static String cipherDecrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[5], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isPositive(final int value) {
        return value > 0;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static void initStrings() {
        strings = new String[constants[5]];
        strings[constants[0]] = xorDecrypt("", "");
        strings[constants[1]] = cipherDecrypt("", "");
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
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
            if ("  ".length() == 0) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    private static boolean isGreater(final int first, final int second) {
        return first > second;
    }

    @Override
    public boolean execute() {
        if (isNonZero(this.getTrapTracker().hasReadyTrapNearby() ? 1 : 0) && !isZero(Movement.shouldWalk() ? 1 : 0)) {
            final int[] requiredIds = new int[constants[1]];
            requiredIds[constants[0]] = constants[2];
            if (isNonZero(Inventory.contains(requiredIds) ? 1 : 0)) {
                final int[] secondRequiredIds = new int[constants[1]];
                secondRequiredIds[constants[0]] = constants[3];
                if (!isZero(Inventory.contains(secondRequiredIds) ? 1 : 0)) {
                    final TileObject trapObject = this.getTrapTracker().findNearestTrapObject();
                    if (isNotNull(trapObject) && !isPositive(compare(trapObject.getWorldLocation()
                            .distanceToHypotenuse(this.getTrapTracker().getLastLocation()), 12.0F))) {
                        if (isZero(Movement.isRunEnabled() ? 1 : 0) && isGreater(Movement.getRunEnergy(), constants[4])) {
                            Movement.toggleRun();
                        }
                        if (isNotNull(Inventory.getFirst(item -> {
                            final String[] actions = new String[constants[1]];
                            actions[constants[0]] = strings[constants[1]];
                            return item.hasAction(actions);
                        }))) {
                            this.getTrapTracker().collectTrap();
                            "".length();
                        }
                        trapObject.interact(strings[constants[0]]);
                        return constants[1] != 0;
                    }
                    return constants[0] != 0;
                }
            }
            return constants[0] != 0;
        }
        return constants[0] != 0;
    }
}
