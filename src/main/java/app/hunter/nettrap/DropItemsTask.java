package app.hunter.nettrap;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ItemID;
import net.unethicalite.api.items.Inventory;

@TaskDescriptor(
        name = "Dropping Items",
        priority = 1
)
public class DropItemsTask extends HunterTask {

    private static final String[] ACTIONS = { decrypt("", ""), xorDecode("", ""), xorDecode("", "") };

    @Inject
    public DropItemsTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, HuntMethod.BIRDS);
    }

    @Override
    protected boolean execute() {

        if (Inventory.contains(9978)) {
            Inventory.getFirst(9978).interact(ACTIONS[0]);
            return true;
        }

        if (Inventory.contains(ItemID.BONES)) {
            if (getConfig().buryBones()) {
                Inventory.getFirst(ItemID.BONES).interact(ACTIONS[1]);
            } else {
                Inventory.getFirst(ItemID.BONES).interact(ACTIONS[2]);
            }
            return true;
        }
        return false;
    }

    // Decodes a Base64 string encrypted with a key derived from the digest of the key
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string and XORs each char with the repeating key
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder()
                .decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }
}
