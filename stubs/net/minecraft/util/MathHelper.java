// Stand-in for the game's MathHelper: the two roundings the chat uses.
package net.minecraft.util;

public class MathHelper {
    public static int func_76141_d(float value) {
        return (int) Math.floor(value);
    }

    public static int func_76123_f(float value) {
        return (int) Math.ceil(value);
    }
}
