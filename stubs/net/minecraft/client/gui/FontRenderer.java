// Stand-in for the game's font renderer: 6 px a character (formatting and #rrggbb codes take none),
// and every text drawn is kept, placed on the screen by the GL11 stand-in's matrix.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class FontRenderer {
    public int field_78288_b = 9;
    /** What was drawn, in order, since the list was last cleared. */
    public final List<Text> drawn = new ArrayList<>();

    public int func_78256_a(String text) {
        return text == null ? 0 : text.replaceAll("\u00a7.|#[0-9a-fA-F]{6}", "").length() * 6;
    }

    /** Draws text at x, y and gives the x where it ends; the shadow reaches one pixel further. */
    public int func_85187_a(String text, int x, int y, int color, boolean shadow) {
        int width = func_78256_a(text);
        float[] at = GL11.transform(x, y);
        drawn.add(new Text(at[0], at[1], at[0] + width * at[2], color, text));
        return x + width + (shadow ? 1 : 0);
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return func_85187_a(text, x, y, color, false);
    }

    public int func_78261_a(String text, int x, int y, int color) {
        return func_85187_a(text, x, y, color, true);
    }

    public static class Text {
        public final float x;
        public final float y;
        public final float endX;
        public final int color;
        public final String text;

        Text(float x, float y, float endX, int color, String text) {
            this.x = x;
            this.y = y;
            this.endX = endX;
            this.color = color;
            this.text = text;
        }
    }
}
