// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player {
    private WorldPoint worldLocation;
    private int animation = -1;
    private int animationFrame;
    private boolean moving;

    public Player(WorldPoint worldLocation) {
        this.worldLocation = worldLocation;
    }

    public boolean isAnimating() {
        return animation != -1;
    }

    public int distanceTo(WorldPoint point) {
        return worldLocation.distanceTo(point);
    }
}
