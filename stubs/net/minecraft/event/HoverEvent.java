// Stand-in for the game's chat hover event.
package net.minecraft.event;

import net.minecraft.util.IChatComponent;

public class HoverEvent {
    private final Action action;
    private final IChatComponent value;

    public HoverEvent(Action action, IChatComponent value) {
        this.action = action;
        this.value = value;
    }

    @Override
    public String toString() {
        // The game prints the value's toString here, not its plain text.
        return "HoverEvent{action=" + action + ", value='" + value.func_150260_c() + "'}";
    }

    public enum Action {
        SHOW_TEXT, SHOW_ACHIEVEMENT, SHOW_ITEM
    }
}
