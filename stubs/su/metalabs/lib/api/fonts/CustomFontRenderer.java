// Stand-in for the fonts library: draws through the game's font, scaled so its line is size high.
package su.metalabs.lib.api.fonts;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

import org.lwjgl.opengl.GL11;

public class CustomFontRenderer {
    public static void drawString(FontTypes font, String text, float x, float y, float size, int color, PlaceType place) {
        FontRenderer renderer = Minecraft.func_71410_x().field_71466_p;
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 0);
        GL11.glScalef(size / renderer.field_78288_b, size / renderer.field_78288_b, 1);
        renderer.func_78276_b(text, 0, 0, color);
        GL11.glPopMatrix();
    }
}
