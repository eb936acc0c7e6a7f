// Stand-in for the maker's advancedlib: the client's options by key, kept in memory.
package ru.quateria.advancedlib.handlers.options;

import java.util.HashMap;
import java.util.Map;

public class OptionsHandler {
    private static final Map<String, OptionValue> options = new HashMap<>();

    /** The stored value, or the default, which is stored when the key is absent. */
    public static OptionValue getOrCreate(String key, OptionValue defaultValue) {
        return options.computeIfAbsent(key, k -> defaultValue);
    }

    public static void setOption(String key, String value) {
        options.put(key, OptionValue.of(value));
    }
}
