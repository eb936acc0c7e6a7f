// Stand-in for FML's reflection helper: reads a private field by the first of its names that exists.
package cpw.mods.fml.common;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper {
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String... fieldNames) {
        for (String name : fieldNames) {
            try {
                Field field = classToAccess.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(instance);
            } catch (ReflectiveOperationException ignored) {
                // try the next name
            }
        }
        throw new RuntimeException("No field " + String.join(", ", fieldNames) + " in " + classToAccess.getName());
    }
}
