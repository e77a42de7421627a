package app.hunter.nettrap;

import gg.normetro.hunter.SquireHunter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;
import net.runelite.api.GameObject;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.Angle;
import net.runelite.api.coords.Direction;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameObjectSpawned;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.scene.Tiles;

@Singleton
public class TrapTracker
{
	@Getter
	private WorldPoint lastLocation;
	@Getter
	private Instant lastChange = Instant.ofEpochMilli(0);
	private final Map<WorldPoint, Trap> traps = new HashMap<>();
	private final SquireHunter hunter;
	@Getter
	private final AtomicLong tickCount = new AtomicLong(4);

	@Inject
	public TrapTracker(SquireHunter hunter)
	{
		this.hunter = hunter;
	}

	public WorldPoint findFreeSpot(PointSearch pointSearch)
	{
		return pointSearch.getSpots(getMaxTraps()).stream()
				.filter(point -> !traps.containsKey(point))
				.min(Comparator.comparing(point -> point.distanceTo(Players.getLocal().getWorldLocation())))
				.orElse(null);
	}

	public Map<WorldPoint, Trap> getTraps()
	{
		return traps;
	}

	public boolean collectTrap()
	{
		int carriedTraps = 8;
		for (Item trap : Inventory.getAll(i -> i.hasAction(action -> stringTable[2].equals(action))))
		{
			trap.interact(stringTable[1]);
			if (carriedTraps-- <= 0)
			{
				return true;
			}
		}
		return carriedTraps < 8;
	}

	@Subscribe
	public void onGameTick(final GameTick e)
	{
		tickCount.set(tickCount.get() + 1);

		Iterator<Map.Entry<WorldPoint, Trap>> it = traps.entrySet().iterator();
		Instant timeout = Instant.now().minus(Trap.TRAP_LIFETIME.multipliedBy(2));
		while (it.hasNext())
		{
			Map.Entry<WorldPoint, Trap> entry = it.next();
			Trap trap = entry.getValue();
			WorldPoint trapLoc = entry.getKey();

			if (trap.getPlacedAt().isBefore(timeout))
			{
				it.remove();
				continue;
			}
			boolean objFoundAt = false;
			boolean shouldClear = false;
			for (GameObject obj : Tiles.getAt(trapLoc).getGameObjects())
			{
				if (obj != null)
				{
					objFoundAt = true;
					if (obj.getId() == 8732
							|| obj.getId() == 8990
							|| obj.getId() == 9000
							|| obj.getId() == 9341)
					{
						shouldClear = true;
					}
				}
			}

			if (!objFoundAt || shouldClear)
			{
				it.remove();
			}
		}

		lastLocation = Players.getLocal().getWorldLocation();
	}

	public List<TileObject> findTrapObjects()
	{
		return TileObjects.getAll(8732,
				8990,
				9000,
				9341);
	}

	public Trap findNearestTrap(WorldPoint origin, int distance)
	{
		return traps.values().stream()
				.filter(t -> t.getPosition().distanceTo(origin) <= distance)
				.min(Comparator.comparing(t -> t.getPosition().distanceTo(origin)))
				.orElse(null);
	}

	public boolean hasReadyTrapNearby()
	{
		List<TileObject> trapObjects = findTrapObjects();
		if (!hasCapacityForTrap())
		{
			return false;
		}
		for (TileObject trapObject : trapObjects)
		{
			if (trapObject.distanceTo(Players.getLocal()) > 12)
			{
				continue;
			}
			if (trapObject.hasAction(stringTable[0]))
			{
				return true;
			}
		}
		return false;
	}

	public TileObject findNearestTrapObject()
	{
		return TileObjects.getNearest(8732,
				8990,
				9000,
				9341);
	}

	public WorldPoint findFreeSpot(ChinLocation chin)
	{
		return chin.getTrapSpots(getMaxTraps()).stream()
				.filter(point -> !traps.containsKey(point))
				.min(Comparator.comparing(point -> point.distanceTo(Players.getLocal().getWorldLocation())))
				.orElse(null);
	}

	private int getMaxTraps()
	{
		return 1 + Skills.getLevel(Skill.HUNTER) / 20 + (Game.getWildyLevel() > 0 ? 1 : 0);
	}

	@Subscribe
	public void onGameObjectSpawned(final GameObjectSpawned e)
	{
		GameObject obj = e.getGameObject();

		WorldPoint wp = obj.getWorldLocation();
		Trap trap = traps.get(wp);
		switch (obj.getId())
		{
			case 721:
			case 8734:
			case 8986:
			case 8996:
			case 9004:
			case 9348:
			case 9373:
			case 9375:
			case 9377:
			case 9379:
			case 9382:
			case 9383:
			case 9384:
			case 19226:
			case 20648:
			case 20649:
			case 20650:
			case 20651:
				if (trap != null)
				{
					trap.setState(BoxState.FULL);
					trap.resetPlacedAt();
					lastChange = Instant.now();
				}
				break;
			case 2025:
			case 2026:
			case 2028:
			case 2029:
			case 8972:
			case 8974:
			case 8985:
			case 8987:
			case 8993:
			case 8997:
			case 9003:
			case 9005:
			case 9346:
			case 9347:
			case 9349:
			case 9374:
			case 9376:
			case 9378:
			case 9381:
			case 9386:
			case 9387:
			case 9388:
			case 9390:
			case 9391:
			case 9392:
			case 9393:
			case 9394:
			case 9396:
			case 9397:
			case 19218:
			case 19225:
			case 19851:
			case 20128:
			case 20129:
			case 20130:
			case 20131:
				if (trap != null)
				{
					trap.setState(BoxState.TRANSITION);
				}
				break;
			case 9344:
			case 9385:
			case 19224:
				if (trap != null)
				{
					trap.setState(BoxState.EMPTY);
					trap.resetPlacedAt();
					lastChange = Instant.now();
				}
				break;
			case 9345:
			case 9380:
				if (lastLocation != null && wp.distanceTo(lastLocation) == 0)
				{
					traps.put(wp, new Trap(obj));
					lastChange = Instant.now();
				}
				break;
			case 8731:
			case 8992:
			case 9002:
			case 9343:
				if (lastLocation != null && wp.distanceTo(lastLocation) == 0)
				{
					Direction dir = new Angle(obj.getOrientation()).getNearestDirection();
					// south- and west-facing traps are tracked one tile over
					WorldPoint modifiedTrapLoc = wp;
					switch (dir)
					{
						case SOUTH:
							modifiedTrapLoc = wp.dy(-1);
							break;
						case WEST:
							modifiedTrapLoc = wp.dx(-1);
							break;
					}
					traps.put(modifiedTrapLoc, new Trap(obj));
					lastChange = Instant.now();
				}
				break;
		}
	}

	public boolean hasCapacityForTrap()
	{
		return getMaxTraps() > traps.size();
	}

	public void removeTrap(Trap trap)
	{
		traps.remove(trap.getPosition());
	}
	static
	{
		initStringTable();
	}

	private static String[] stringTable;
	private static void initStringTable() {
		stringTable = new String[3];
		stringTable[0] = decodeXorString("", "");
		stringTable[1] = decryptDes("", "");
		stringTable[2] = decodeXorString("", "");

	}

	private static String decryptDes(String encrypted, String password) {
		try {
			MessageDigest md = MessageDigest.getInstance("");
			byte[] digest = md.digest(password.getBytes(StandardCharsets.UTF_8));
			digest = Arrays.copyOf(digest, 8);
			SecretKeySpec sks = new SecretKeySpec(digest, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, sks);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String decodeXorString(String encodedString, String key) {
		encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		char[] chars = encodedString.toCharArray();
		int counter = 0;
		for (char c : chars) {
			result.append((char) (c ^ keyChars[counter % keyChars.length]));
			counter++;
		}
		return String.valueOf(result);
	}
}
