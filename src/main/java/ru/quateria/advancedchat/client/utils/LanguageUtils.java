/*
 * Static helpers for translations and chat messages. A runtime translation is registered with the
 * same text under both the Russian and English locales and is also added to the RegexUtils cache.
 * Keys can be wrapped in a translate tag or localized into chat components, with or without format
 * arguments. On the client, text can be sent to the server as the player's own chat message.
 */
package ru.quateria.advancedchat.client.utils;

import cpw.mods.fml.common.registry.LanguageRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import lombok.experimental.UtilityClass;

import net.minecraft.client.Minecraft;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.StatCollector;

import ru.quateria.advancedlib.utils.RegexUtils;

@UtilityClass
public class LanguageUtils {
    public static void addTranslation(String key, String value) {
        // Both locales get the same value, so the text appears whichever of the two is selected.
        LanguageRegistry.instance().addStringLocalization(key, "ru_RU", value);
        LanguageRegistry.instance().addStringLocalization(key, "en_US", value);
        RegexUtils.add2Cache(key, value);
    }

    /**
     * For example, "chat.hi" becomes <translate key="chat.hi"/>. The key is inserted as given,
     * with no escaping.
     */
    public static String wrapKey(String key) {
        return String.format("<translate key=\"%s\"/>", key);
    }

    private static String localizeMessage(String key, Object... parameters) {
        return StatCollector.func_74837_a(key, parameters);
    }

    private static String localizeMessage(String key) {
        return StatCollector.func_74838_a(key);
    }

    private static ChatComponentText stringToChatComponent(String text) {
        return new ChatComponentText(text);
    }

    public static ChatComponentText localizeChatComponent(String key) {
        return stringToChatComponent(localizeMessage(key));
    }

    public static ChatComponentText localizeChatComponent(String key, Object... parameters) {
        return stringToChatComponent(localizeMessage(key, parameters));
    }

    /**
     * String.format runs first, so a pattern that doesn't match its parameters throws before
     * anything is sent.
     */
    @SideOnly(Side.CLIENT)
    public static void sendFormattedChatMessageToServer(String message, Object... parameters) {
        sendChatMessageToServer(String.format(message, parameters));
    }

    @SideOnly(Side.CLIENT)
    public static void sendChatMessageToServer(String message) {
        Minecraft.func_71410_x().field_71439_g.func_71165_d(message);
    }
}
