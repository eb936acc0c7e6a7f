// Stand-in for the maker's advancedlib: <translate key="..."/> tags in text become the cached text for
// the key, else the key's localisation.
package ru.quateria.advancedlib.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.util.StatCollector;

public class RegexUtils {
    private static final Pattern TRANSLATE = Pattern.compile("<translate key=\"([^\"]*)\"/>");
    private static final Map<String, String> cache = new HashMap<>();

    public static void add2Cache(String key, String value) {
        cache.put(key, value);
    }

    public static String translate(String text) {
        Matcher matcher = TRANSLATE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String key = matcher.group(1);
            matcher.appendReplacement(sb, Matcher.quoteReplacement(cache.containsKey(key) ? cache.get(key) : StatCollector.func_74838_a(key)));
        }
        return matcher.appendTail(sb).toString();
    }
}
