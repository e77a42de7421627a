// Stand-in for the game client and the game (no registry serves them): only the members the plug-in calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

public class Item {
    private final int id;
    private final List<String> actions;

    public Item(int id, String... actions) {
        this.id = id;
        this.actions = Arrays.asList(actions);
    }

    public int getId() {
        return id;
    }

    public boolean hasAction(String... wanted) {
        return Arrays.stream(wanted).anyMatch(actions::contains);
    }

    public boolean hasAction(Predicate<String> wanted) {
        return actions.stream().anyMatch(wanted);
    }

    public void interact(String action) {
        Scene.record("interact", this, action);
    }

    public void useOn(Item other) {
        Scene.record("useOn", List.of(this, other), null);
    }

    @Override
    public String toString() {
        return "Item " + id;
    }
}
