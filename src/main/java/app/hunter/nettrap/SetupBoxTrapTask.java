package app.hunter.nettrap;

import gg.normetro.client.plugins.fw.TaskDescriptor;
import gg.normetro.hunter.SquireHunterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Tile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.scene.Tiles;

/**
 * Lays a trap at a free spot near the configured chin location. While animation 5212 or 5208
 * plays, it only runs tick manipulation, if that is enabled.
 */
@TaskDescriptor(name = "Setup Box Trap", priority = 20, blocking = true)
public class SetupBoxTrapTask extends HunterTask {

    // Action names, stored encrypted and decrypted when the class loads.
    private static String[] strings;

    static {
        strings = new String[2];
        strings[0] = decryptDes("05Qxke0z2X0=", "JhndC");
        strings[1] = decryptBlowfish("Jtajc/w6zpo=", "ZXpQE");
    }

    private final ChinLocation chinLocation;
    private final int[] primaryItemIds = new int[]{ 249, 251, 253, 255 };
    private final int[] secondaryItemIds = new int[]{ 6333, 6332 };
    private long lastInteractTick;

    @Inject
    public SetupBoxTrapTask(final TrapTracker trapTracker, final SquireHunterConfig config) {
        super(trapTracker, config, HuntMethod.CHINS);
        // The location is read once here, so a later config change does not reach this instance.
        this.chinLocation = this.getConfig().chinLocation();
        this.lastInteractTick = 0L;
    }

    @Override
    public boolean execute() {
        final Player player = Players.getLocal();
        // Without capacity the task stops, except while animation 5212 plays. That case falls
        // through to the tick-manipulation branch.
        if (isZero(this.getTrapTracker().hasCapacityForTrap() ? 1 : 0)) {
            if (notEquals(player.getAnimation(), 5212)) {
                return false;
            }
        }

        if (notEquals(player.getAnimation(), 5212)
            && !intEquals(player.getAnimation(), 5208)) {
            // This is true only when the stored tick is more than 2 ahead of the tracker's count,
            // for example stored 10 against count 7. The initial 0 never triggers it for a
            // non-negative count.
            if (isPositive(compareLong(this.lastInteractTick - 2L, this.getTrapTracker().getTickCount().get()))) {
                Movement.walkTo(this.chinLocation.getWorldPoint());
                return true;
            }

            // Any other hunt method reaches the final return true without acting.
            if (refEquals(this.getConfig().method(), HuntMethod.CHINS)) {
                final WorldPoint free = this.getTrapTracker().findFreeSpot(this.chinLocation);
                if (isNull(free)) {
                    return false;
                }

                final Tile freeTile = Tiles.getAt(free);
                if (notNull(freeTile) && notNull(freeTile.getGroundItems())) {
                    // A box trap lying on the spot is picked up and laid again.
                    final List<TileItem> list = freeTile.getGroundItems().stream()
                        .filter(item -> intEquals(item.getId(), 10008))
                        .collect(Collectors.toList());
                    // The list is non-empty here, and only its first match is used.
                    if (isZero(list.isEmpty() ? 1 : 0)) {
                        list.get(0).interact(strings[0]);
                        // The stored tick is backdated by half the walking distance, using integer
                        // division: count 100 and distance 5 store 98.
                        this.lastInteractTick = this.getTrapTracker().getTickCount().get() - player.distanceTo(free) / 2;
                        return true;
                    }
                }

                // The player must stand on the free spot before laying, so the walk happens first
                // and the lay waits for a later call.
                if (isZero(player.getWorldLocation().equals(free) ? 1 : 0)) {
                    Movement.walkTo(free, false);
                    return true;
                }

                // Without item 10008 in the inventory nothing can be laid, so the task reports
                // false.
                final Item boxTrap = Inventory.getFirst(10008);
                if (isNull(boxTrap)) {
                    return false;
                }

                boxTrap.interact(strings[1]);
                // Stamping the current count makes the walk-back check above measure from this
                // lay.
                this.lastInteractTick = this.getTrapTracker().getTickCount().get();
                return true;
            }
            return true;
        }

        if (nonZero(this.getConfig().tickManipulation() ? 1 : 0)) {
            this.tickManipulation();
        }

        return true;
    }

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

    private static boolean isZero(final int i) {
        return i == 0;
    }

    private boolean isBusy() {
        final int animation = Players.getLocal().getAnimation();
        return !(notEquals(animation, 5249) && !intEquals(animation, 1248));
    }

    /**
     * Uses item 946 on the first of 6333 or 6332. Failing that, it uses the first of 249, 251, 253
     * or 255 on 1939. Returns whether either pair was found.
     */
    private boolean tickManipulation() {
        final Item baitItem = Inventory.getFirst(946);
        final Item tinderboxItem = Inventory.getFirst(this.secondaryItemIds);
        if (notNull(tinderboxItem) && notNull(baitItem)) {
            Inventory.getFirst(baitItem.getId()).useOn(tinderboxItem);
            return true;
        }

        final Item tempBaitItem = Inventory.getFirst(this.primaryItemIds);
        final Item tempTinderboxItem = Inventory.getFirst(1939);
        if (notNull(tempBaitItem) && notNull(tempTinderboxItem)) {
            Inventory.getFirst(tempBaitItem.getId()).useOn(tempTinderboxItem);
            return true;
        }
        return false;
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }

    /**
     * Same ordering as Long.compare, returning -1, 0 or 1.
     */
    private static int compareLong(final long x, final long y) {
        return x < y ? -1 : x == y ? 0 : 1;
    }

    private static boolean refEquals(final Object object, final Object other) {
        return object == other;
    }

    private static boolean isPositive(final int i) {
        return i > 0;
    }

    private static boolean nonZero(final int i) {
        return i != 0;
    }

    private static boolean notNull(final Object object) {
        return object != null;
    }

    private static boolean notEquals(final int i, final int other) {
        return i != other;
    }

    private static boolean intEquals(final int i, final int other) {
        return i == other;
    }

}
