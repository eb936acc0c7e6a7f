// Stand-in for LWJGL 2's mouse: a position in display pixels (origin bottom left), set by the console.
package org.lwjgl.input;

public class Mouse {
    private static int x;
    private static int y;

    public static void setCursorPosition(int newX, int newY) {
        x = newX;
        y = newY;
    }

    public static int getX() {
        return x;
    }

    public static int getY() {
        return y;
    }

    public static int getEventX() {
        return x;
    }

    public static int getEventY() {
        return y;
    }
}
