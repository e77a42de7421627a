/*
 * Each constant keeps one center tile, and getTrapSpots passes it to PointSearch.spotsAround, so
 * with count 1 the only spot is the center moved two tiles west.
 */
package app.hunter.nettrap;

import java.util.List;

import net.runelite.api.coords.WorldPoint;

/**
 * Chinchompa hunting areas.
 */
public enum ChinLocation
{
	FELDIP_CARNIVOROUS(new WorldPoint(2557, 2913, 0));

	private final WorldPoint worldPoint;

	ChinLocation(WorldPoint worldPoint)
	{
		this.worldPoint = worldPoint;
	}

	public WorldPoint getWorldPoint()
	{
		return worldPoint;
	}

	public List<WorldPoint> getTrapSpots(int count)
	{
		return PointSearch.spotsAround(worldPoint, count);
	}
}
