package app.hunter.nettrap;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.coords.WorldPoint;

/**
 * Bird hunting areas.
 */
public enum PointSearch
{
	FELDIP_CRIMSON_SWIFTS(new WorldPoint(2609, 2927, 0));

	private final WorldPoint location;

	PointSearch(WorldPoint location)
	{
		this.location = location;
	}

	public WorldPoint getLocation()
	{
		return location;
	}

	public List<WorldPoint> getSpots(int count)
	{
		return spotsAround(location, count);
	}

	/**
	 * Count distinct trap tiles about the center, in rows of three with a free tile between them.
	 */
	static List<WorldPoint> spotsAround(WorldPoint center, int count)
	{
		List<WorldPoint> spots = new ArrayList<>();
		for (int i = 0; i < count; i++)
		{
			spots.add(center.dx((i % 3 - 1) * 2).dy(i / 3 * 2));
		}
		return spots;
	}
}
