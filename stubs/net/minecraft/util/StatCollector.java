// Stand-in for the game's StatCollector: localises through the FML LanguageRegistry stand-in, en_US,
// and gives the key back when it has no text.
package net.minecraft.util;

import cpw.mods.fml.common.registry.LanguageRegistry;

public class StatCollector {
    public static String func_74838_a(String key) {
        String text = LanguageRegistry.instance().getStringLocalization(key, "en_US");
        return text.isEmpty() ? key : text;
    }

    public static String func_74837_a(String key, Object... parameters) {
        return String.format(func_74838_a(key), parameters);
    }
}
