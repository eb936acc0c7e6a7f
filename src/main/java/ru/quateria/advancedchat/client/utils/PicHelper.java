package ru.quateria.advancedchat.client.utils;

import java.util.HashMap;
import java.util.Map;

import lombok.experimental.UtilityClass;

import ru.quateria.advancedchat.client.ChatPic;

/**
 * The chat pictures known by their token, for example "${smile}", and the glyphs that pad a
 * picture's placeholder.
 */
@UtilityClass
public class PicHelper {
    private static final Map<String, ChatPic> pics = new HashMap<>();

    public static void addPic(ChatPic pic) {
        pics.put(pic.getOriginal(), pic);
    }

    public static boolean hasPic(String text) {
        return pics.containsKey(text);
    }

    /**
     * A glyph that takes width but draws nothing.
     */
    public static String getCharEmpty() {
        return " ";
    }

    /**
     * A glyph that takes width and is visible.
     */
    public static String getCharNonEmpty() {
        return "\u2588";
    }
}
