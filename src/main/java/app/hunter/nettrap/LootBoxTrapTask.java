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

/**
 * Picks up ground item 10008 within 3 tiles of the player, one item per call.
 */
@TaskDescriptor(name = "Looting box trap", priority = 1)
public class LootBoxTrapTask extends HunterTask {

    // Action name, stored encrypted and decrypted when the class loads.
    private static String[] strings;

    static {
        strings = new String[1];
        strings[0] = decryptDes("EkX/BTfzE0s=", "fbJen");
    }

    @Inject
    public LootBoxTrapTask(final TrapTracker trapTracker, final SquireHunterConfig config) {
        super(trapTracker, config, HuntMethod.CHINS);
    }

    @Override
    public boolean execute() {
        final WorldPoint worldLocation = Players.getLocal().getWorldLocation();

        final List<TileItem> surrounding = TileItems.getSurrounding(worldLocation, 3, 10008);
        // The double negation means the list is non-empty. Only the first item is acted on, and
        // true means an interaction was issued.
        if (notNull(surrounding) && !nonZero(surrounding.isEmpty() ? 1 : 0)) {
            surrounding.stream().findFirst().ifPresent(item -> item.interact(strings[0]));
            return true;
        }

        return false;
    }

    /**
     * The key is the first 8 bytes of the MD5 of the key string. Any failure is printed and yields
     * null.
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

    private static boolean notNull(final Object object) {
        return object != null;
    }

    private static boolean nonZero(final int i) {
        return i != 0;
    }

}
