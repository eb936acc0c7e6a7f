// Stand-in for the game's Gui base class. Filled rectangles need a renderer, so they draw nothing here.
package net.minecraft.client.gui;

public class Gui {
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {
    }

    protected void func_73733_a(int left, int top, int right, int bottom, int startColor, int endColor) {
    }
}
