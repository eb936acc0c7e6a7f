/*
 * Chat tabs, each with a label, a width, one or two regexes that classify messages and a prefix
 * added to typed messages. Each tab keeps its own list of at most 200 chat lines. Matching first
 * strips formatting codes from a message's text, then succeeds if either regex finds a match
 * anywhere; ALL's empty regex finds a match in any text. correctStart and replaceAndCheckMessage
 * add the tab's prefix to a typed message unless it already has it or starts as a command.
 */
package ru.quateria.advancedchat.client.data;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import net.minecraft.client.gui.ChatLine;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;

public enum ChatType {
    ALL("ВСЕ", 22, "", ""),
    GLOBAL("ГЛОБАЛ", 38, "^\\[G] *", "!"),
    LOCAL("ЛОКАЛ", 34, "^\\[L] *", ""),
    TRADE("ТОРГОВЫЙ", 52, "^\\[T] *", "$"),
    MESSAGE("ЛС", 16, "^\\[(?:\\w+\\s?->\\s?Я|Я\\s?->\\s?\\w+)?\\]\\s?.*", "/r "),
    /**
     * SERVER is the only tab with a second pattern, which also accepts any bracketed tag of two or
     * more letters.
     */
    SERVER("СЕРВЕР", 38, "^\\[A] *", "^\\[[a-zA-Zа-яА-Я]{2,}] *", "@");

    /**
     * deleteLine always replaces this list, and add replaces it once it passes 200 entries, so a
     * reference taken earlier through getLines can go stale.
     */
    public List<ChatLine> lines = new ArrayList<>();

    private final Pattern pattern;
    private final Pattern second;
    public final String display;
    public final int width;
    public final String start;

    ChatType(String display, int width, String regEx, String start) {
        this(display, width, regEx, null, start);
    }

    ChatType(String display, int width, String regEx, String secondRegEx, String start) {
        this.pattern = Pattern.compile(regEx);
        if (secondRegEx != null)
            this.second = Pattern.compile(secondRegEx);
        else
            this.second = null;
        this.display = display;
        this.width = width;
        this.start = start;
    }

    private boolean isCurrent(ChatLine chatLine) {
        String text = clear(chatLine);
        return pattern.matcher(text).find() || (second != null && second.matcher(text).find());
    }

    public boolean isCurrent(IChatComponent component) {
        String text = clear(component);
        return pattern.matcher(text).find() || (second != null && second.matcher(text).find());
    }

    public void add(ChatLine chatLine, int index) {
        lines.add(index, chatLine);
        // Entries past the first 200 are dropped, so inserting at index 0 into a full list
        // discards the last entry.
        if (lines.size() > 200)
            lines = lines.stream().limit(200).collect(Collectors.toCollection(ArrayList::new));
    }

    public String clear(ChatLine chatLine) {
        String text = chatLine.func_151461_a().func_150260_c();
        for (EnumChatFormatting format : EnumChatFormatting.values()) {
            // Removes the string form of each formatting value, leaving plain characters for the
            // regexes to test.
            text = text.replaceAll(format.toString(), "");
        }
        return text;
    }

    public String clear(IChatComponent component) {
        String text = component.func_150260_c();
        for (EnumChatFormatting format : EnumChatFormatting.values()) {
            text = text.replaceAll(format.toString(), "");
        }
        return text;
    }

    public void deleteLine(int id) {
        lines = lines.stream().filter(e -> e.func_74539_c() != id).collect(Collectors.toCollection(ArrayList::new));
    }

    public boolean correctStart(String msg) {
        if (start.isEmpty())
            return true;
        // commands are never prefixed with the channel marker
        if (msg.startsWith(".") || msg.startsWith("/"))
            return true;
        if (start.length() == 1) {
            return msg.startsWith(start);
        }
        // For a longer prefix only its first character is compared. With "/r " a plain "hi" fails
        // and becomes "/r hi", while any text starting with "/" has already passed above.
        return msg.startsWith(start.substring(0, 1));
    }

    public String replaceMessage(String msg) {
        return start + msg;
    }

    public String replaceAndCheckMessage(String msg) {
        return !correctStart(msg) ? replaceMessage(msg) : msg;
    }

    public List<ChatLine> getLines() {
        return lines;
    }

    public int getWidth() {
        return width;
    }
}
