// Stand-in for the game's chat style: colour, flags and events, each falling back to the parent style.
package net.minecraft.util;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.event.ClickEvent;
import net.minecraft.event.HoverEvent;

public class ChatStyle {
    static final EnumChatFormatting[] FLAGS = {EnumChatFormatting.BOLD, EnumChatFormatting.ITALIC,
            EnumChatFormatting.UNDERLINE, EnumChatFormatting.STRIKETHROUGH, EnumChatFormatting.OBFUSCATED};

    ChatStyle parent;
    EnumChatFormatting color;
    final Map<EnumChatFormatting, Boolean> flags = new EnumMap<>(EnumChatFormatting.class);
    private ClickEvent clickEvent;
    private HoverEvent hoverEvent;

    private EnumChatFormatting color() {
        return color != null || parent == null ? color : parent.color();
    }

    private boolean flag(EnumChatFormatting format) {
        Boolean value = flags.get(format);
        return value != null ? value : parent != null && parent.flag(format);
    }

    public ClickEvent func_150235_h() {
        return clickEvent != null || parent == null ? clickEvent : parent.func_150235_h();
    }

    public HoverEvent func_150210_i() {
        return hoverEvent != null || parent == null ? hoverEvent : parent.func_150210_i();
    }

    public ChatStyle func_150241_a(ClickEvent event) {
        this.clickEvent = event;
        return this;
    }

    public ChatStyle func_150209_a(HoverEvent event) {
        this.hoverEvent = event;
        return this;
    }

    public String func_150218_j() {
        StringBuilder sb = new StringBuilder();
        if (color() != null) {
            sb.append(color());
        }
        for (EnumChatFormatting format : FLAGS) {
            if (flag(format)) {
                sb.append(format);
            }
        }
        return sb.toString();
    }
}
