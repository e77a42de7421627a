package app.hunter.nettrap;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

@TaskDescriptor(
        name = "Resetting bird snare",
        priority = 15,
        blocking = true
)
public class ResetBirdSnareTask extends HunterTask {

    private static final String[] ACTIONS = { decrypt("", "") };

    @Inject
    public ResetBirdSnareTask(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, HuntMethod.BIRDS);
    }

    @Override
    public boolean execute() {
        Map<WorldPoint, Trap> traps = getTrapTracker().getTraps();
        if (traps.isEmpty() || Players.getLocal().isAnimating() || Players.getLocal().isMoving()) {
            return false;
        }
        Trap emptyTrap = null;
        for (WorldPoint point : traps.keySet()) {
            Trap trap = traps.get(point);
            if (trap.getState() == BoxState.EMPTY) {
                emptyTrap = trap;
            }
        }
        if (emptyTrap == null) {
            return false;
        }

        TileObject unsetSnare = TileObjects.getNearest(9344);
        if (unsetSnare == null) {
            return false;
        }

        unsetSnare.interact(ACTIONS[0]);
        return true;
    }

    // Decodes a Base64 Blowfish string, keyed by the digest of the key
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
