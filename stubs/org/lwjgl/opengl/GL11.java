// Stand-in for LWJGL 2's OpenGL 1.1 bindings (no GL context here): keeps only the 2D translate/scale
// matrix and its stack, which the font stand-in reads to place text. Every other call does nothing.
package org.lwjgl.opengl;

import java.util.ArrayDeque;
import java.util.Deque;

public class GL11 {
    public static final int GL_TEXTURE_2D = 3553;
    public static final int GL_TEXTURE_MAG_FILTER = 10240;
    public static final int GL_TEXTURE_MIN_FILTER = 10241;
    public static final int GL_NEAREST = 9728;
    public static final int GL_BLEND = 3042;
    public static final int GL_SCISSOR_TEST = 3089;
    public static final int GL_ALPHA_TEST = 3008;

    /** translate x, translate y, scale x, scale y */
    private static float[] matrix = {0, 0, 1, 1};
    private static final Deque<float[]> stack = new ArrayDeque<>();

    public static void glPushMatrix() {
        stack.push(matrix.clone());
    }

    public static void glPopMatrix() {
        matrix = stack.pop();
    }

    public static void glTranslatef(float x, float y, float z) {
        matrix[0] += matrix[2] * x;
        matrix[1] += matrix[3] * y;
    }

    public static void glScalef(float x, float y, float z) {
        matrix[2] *= x;
        matrix[3] *= y;
    }

    /** Where a point drawn at x, y lands on the screen: {x, y, scale x}. */
    public static float[] transform(float x, float y) {
        return new float[]{matrix[0] + matrix[2] * x, matrix[1] + matrix[3] * y, matrix[2]};
    }

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }

    public static void glTexParameteri(int target, int name, int param) {
    }
}
