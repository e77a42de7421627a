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

@TaskDescriptor(
        name = "Looting bird snare",
        priority = 1
)
public class LootBirdSnareTask extends HunterTask {

    private static final String[] ACTIONS = { decrypt("", "") };

    @Inject
    public LootBirdSnareTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, HuntMethod.BIRDS);
    }

    @Override
    public boolean execute() {
        WorldPoint worldLocation = Players.getLocal().getWorldLocation();
        List<TileItem> loot = TileItems.getSurrounding(worldLocation, 3, SetupBirdSnare.BIRD_SNARE);
        if (loot == null || loot.isEmpty()) {
            return false;
        }

        if (Players.getLocal().isAnimating()) {
            return false;
        }

        loot.stream().findFirst().ifPresent(birdSnare -> birdSnare.interact(ACTIONS[0]));
        return true;
    }

    // Decodes a Base64 DES string, keyed by the first 8 bytes of the key's digest
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
