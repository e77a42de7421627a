package app.hunter.nettrap;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;

@TaskDescriptor(name = "Looting items from a failed trap", priority = 50, blocking = true)
public class LootTrapItemsTask extends HunterTask {
    private static int[] constants;

    private static String[] strings;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = 0x13 ^ 0x1f;
        constants[1] = "  ".length();
        constants[2] = (0x38 ^ 0xf) & ~(0xbf ^ 0x88);
        constants[3] = ~0x7404 & 0x77be;
        constants[4] = " ".length();
        constants[5] = ~0x4610 & 0x473f;
        constants[6] = 0x5a ^ 5 ^ (0xe0 ^ 0xb7);
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    // Decrypts a Base64 DES payload with a key derived from the digest of the given key
    private static String desDecrypt(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[1], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Inject
    public LootTrapItemsTask(final TrapTracker trapTracker, final SquireHunterConfig hunterConfig) {
        super(trapTracker, hunterConfig, HuntMethod.SALLIES);
    }

    private static void initStrings() {
        strings = new String[constants[4]];
        strings[constants[2]] = desDecrypt("", "");
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    @Override
    public boolean execute() {
        final WorldPoint worldLocation = Players.getLocal().getWorldLocation();
        final int radius = constants[0];
        final int[] itemIds = new int[constants[1]];
        itemIds[constants[2]] = constants[3];
        itemIds[constants[4]] = constants[5];
        final List<TileItem> surrounding = TileItems.getSurrounding(worldLocation, radius, itemIds);
        if (isNotNull(surrounding) && !isNonZero(surrounding.isEmpty() ? 1 : 0)) {
            surrounding.stream().findFirst().ifPresent(item -> item.interact(strings[constants[2]]));
            return constants[4] != 0;
        }
        return constants[2] != 0;
    }
}
