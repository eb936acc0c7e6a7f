// Stand-in for FML's LanguageRegistry: localised strings by language and key.
package cpw.mods.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

public class LanguageRegistry {
    private static final LanguageRegistry INSTANCE = new LanguageRegistry();
    private final Map<String, Map<String, String>> modLanguageData = new HashMap<>();

    public static LanguageRegistry instance() {
        return INSTANCE;
    }

    public void addStringLocalization(String key, String lang, String value) {
        modLanguageData.computeIfAbsent(lang, l -> new HashMap<>()).put(key, value);
    }

    public String getStringLocalization(String key, String lang) {
        return modLanguageData.getOrDefault(lang, new HashMap<>()).getOrDefault(key, "");
    }
}
