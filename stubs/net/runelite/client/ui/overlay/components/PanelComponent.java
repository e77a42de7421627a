// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * Draws its children top to bottom on a dark background, inside a border whose x, y, width and
 * height are the left, top, right and bottom gaps.
 */
@Setter
public class PanelComponent {
    private static final Color BACKGROUND = new Color(70, 61, 50);
    private static final int GAP = 2;

    @Getter
    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private Rectangle border = new Rectangle();
    private Dimension preferredSize = new Dimension(129, 0);

    public Dimension render(Graphics2D graphics) {
        int width = preferredSize.width;
        int line = graphics.getFontMetrics().getHeight() + GAP;
        int height = border.y + children.size() * line + border.height;
        graphics.setColor(BACKGROUND);
        graphics.fillRect(0, 0, width, height);
        int inner = width - border.x - border.width;
        for (int i = 0; i < children.size(); i++) {
            Graphics2D child = (Graphics2D) graphics.create(border.x, border.y + i * line, inner, line);
            children.get(i).render(child, inner);
            child.dispose();
        }
        return new Dimension(width, height);
    }
}
