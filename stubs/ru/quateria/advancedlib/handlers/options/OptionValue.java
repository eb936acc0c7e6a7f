// Stand-in for the maker's advancedlib: one option value, kept as text.
package ru.quateria.advancedlib.handlers.options;

public class OptionValue {
    private final String value;

    private OptionValue(String value) {
        this.value = value;
    }

    public static OptionValue of(Object value) {
        return new OptionValue(String.valueOf(value));
    }

    public boolean getBoolean() {
        return Boolean.parseBoolean(value);
    }
}
