// Stand-in for LWJGL 2's keyboard: only the key codes the chat reads.
package org.lwjgl.input;

public class Keyboard {
    public static final int KEY_UP = 200;
    public static final int KEY_DOWN = 208;
}
