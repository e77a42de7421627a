package app.hunter.nettrap;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

@TaskDescriptor(
        name = "Setup Bird Snare",
        priority = 20,
        blocking = true
)
public class SetupBirdSnare extends HunterTask {
    static final int BIRD_SNARE = 10006;
    private static final String[] ACTIONS = {
            decrypt("", ""),
            decrypt("", "")
    };

    private final PointSearch birdLocation = getConfig().birdLocation();
    private long lastInteractTick = 0;
    @Inject
    public SetupBirdSnare(TrapTracker trapTracker, SquireHunterConfig config) {
        super(trapTracker, config, HuntMethod.BIRDS);
    }

    @Override
    public boolean execute() {
        if (!getTrapTracker().hasCapacityForTrap()) {
            return false;
        }
        var local = Players.getLocal();
        if (lastInteractTick - 2 > getTrapTracker().getTickCount().get()) {
            // Still waiting after the last interaction; only walk toward the bird location if needed
            if (!Movement.shouldWalk()) {
                return false;
            }
            Movement.walkTo(birdLocation.getLocation());
            return true;
        }

        WorldPoint spot = getTrapTracker().findFreeSpot(birdLocation);
        if (spot == null) {
            // There are no free spots available
            return false;
        }

        if (local.isAnimating() && local.getAnimationFrame() < 10) {
            // Wait until the animation is nearly finished before setting up a new trap
            return false;
        }

        var tile = Tiles.getAt(spot);
        if (tile != null && tile.getGroundItems() != null) {
            var items = tile.getGroundItems().stream().filter(item -> item.getId() == BIRD_SNARE).collect(Collectors.toList());
            if (!items.isEmpty()) {
                // A bird snare lies on the chosen spot
                items.get(0).interact(ACTIONS[0]);
                lastInteractTick = getTrapTracker().getTickCount().get() - local.distanceTo(spot) / 2;
                return true;
            }
        }
        if (!local.getWorldLocation().equals(spot)) {
            // Walk onto the chosen spot
            Movement.walkTo(spot);
            return true;
        }

        var birdSnare = Inventory.getFirst(BIRD_SNARE);

        if (birdSnare == null) {
            // No bird snare in the inventory
            return false;
        }

        birdSnare.interact(ACTIONS[1]);
        lastInteractTick = getTrapTracker().getTickCount().get();
        return true;
    }

    // Decodes a Base64 Blowfish-encrypted string; returns null on failure
    private static String decrypt(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
