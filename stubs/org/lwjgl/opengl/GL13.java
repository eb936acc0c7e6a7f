// Stand-in for LWJGL 2's OpenGL 1.3 constants.
package org.lwjgl.opengl;

public class GL13 {
    public static final int GL_MULTISAMPLE = 32925;
}
