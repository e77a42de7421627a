package app.hunter.nettrap;

import java.time.Duration;
import java.time.Instant;

import net.runelite.api.GameObject;
import net.runelite.api.coords.WorldPoint;

public class Trap
{
	public static final Duration TRAP_LIFETIME = Duration.ofMinutes(1);
	private final WorldPoint position;
	private int objectId;
	private BoxState state = BoxState.OPEN;
	private Instant placedAt = Instant.now();

	public Trap(GameObject object)
	{
		this.objectId = object.getId();
		this.position = object.getWorldLocation();
	}

	public WorldPoint getPosition()
	{
		return position;
	}

	public void setObjectId(int objectId)
	{
		this.objectId = objectId;
	}

	public BoxState getState()
	{
		return state;
	}

	public Instant getPlacedAt()
	{
		return placedAt;
	}

	public int getObjectId()
	{
		return objectId;
	}

	public void setState(BoxState state)
	{
		this.state = state;
	}

	public double getAgeRatio()
	{
		Duration d = Duration.between(placedAt, Instant.now());
		return d.compareTo(TRAP_LIFETIME) < 0 ? (double) d.toMillis() / TRAP_LIFETIME.toMillis() : 1;
	}

	public void resetPlacedAt()
	{
		placedAt = Instant.now();
	}
}
