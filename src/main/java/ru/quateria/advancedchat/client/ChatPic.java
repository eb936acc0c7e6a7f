/*
 * Describes an inline chat picture: a texture sized to the chat line height, a string of font
 * characters that reserves its width in the text, and the GL code that draws it. The constructors
 * derive a scale from the source Dimension height over the line height, and a scaled width w from
 * it; rebaseSize redoes this for another height. createTemp builds the reserving string and may
 * widen w to that string's exact width, so it has to run before rendering for the picture and the
 * gap to line up. render and renderWidthScale both draw through commonRender, at the offset set by
 * setxPos.
 */
package ru.quateria.advancedchat.client;

import java.awt.Dimension;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.util.MathHelper;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;

import ru.quateria.Utils.gui.drawmodule.ScaleGui;
import ru.quateria.advancedchat.AdvancedChat;
import ru.quateria.advancedchat.client.utils.PicHelper;

public class ChatPic {
    int w;
    int h;
    ResourceLocation location;
    float sizeX;
    float sizeY;
    int xPos;

    public ResourceLocation getLocation() {
        return location;
    }

    String name;

    Dimension dimension;

    public ChatPic(Dimension dimension, String name) {
        this.dimension = dimension;
        // The target height is the font's line height minus one pixel.
        this.h = Minecraft.func_71410_x().field_71466_p.field_78288_b - 1;

        if (dimension.height != this.h) {
            // The exact ratio, so a picture lower than a line is scaled up. For example, height 32
            // over h 8 gives 4, height 20 gives 2.5 and height 4 gives 0.5.
            this.sizeX = this.sizeY = (float) dimension.height / this.h;
        } else {
            // Exactly as high as a chat line: drawn unscaled.
            this.sizeX = this.sizeY = 1;
        }
        // The width shrinks by the same factor, rounded up: a 64 by 32 source with h 8 has scale 4
        // and w 16.
        this.w = (int) Math.ceil(dimension.width / sizeX);
        this.location = new ResourceLocation(AdvancedChat.MODID, "textures/chat/" + name);
        this.name = name;
    }

    public ChatPic(Dimension dimension, String name, String dir) {
        this(dimension, name);
        // The two-argument constructor has already done the sizing; only the texture path set
        // there is replaced.
        this.location = new ResourceLocation(AdvancedChat.MODID, "textures/chat/" + dir + "/" + name);
        this.name = name;
    }

    public ChatPic(Dimension dimension, String name, String path, String modid) {
        this(dimension, name);
        this.location = new ResourceLocation(modid, path + name);
        this.name = name;
    }

    /**
     * Copies every field but xPos, which starts at 0 in the copy; the Dimension instance is
     * shared, not copied.
     */
    private ChatPic(ChatPic original) {
        this.sizeY = this.sizeX = original.sizeY;
        this.w = original.w;
        this.h = original.h;
        this.location = original.location;
        this.name = original.name;
        this.dimension = original.dimension;
    }

    /**
     * Recomputes the scale and width for a new target height, using the same ratio as the
     * constructor.
     */
    public void rebaseSize(int origin) {
        this.h = origin;
        if (dimension.height != this.h) {
            this.sizeX = this.sizeY = (float) dimension.height / this.h;
        } else {
            this.sizeX = this.sizeY = 1;
        }
        this.w = (int) Math.ceil(dimension.width / sizeX);
    }

    public String getOriginal() {
        // Gives the picture in its ${name} token form.
        return "${" + name + "}";
    }

    public void setxPos(int xPos) {
        this.xPos = xPos;
    }

    private void commonRender(float x, float y, float scaleW, float scaleH, boolean clr) {
        Minecraft mc = Minecraft.func_71410_x();
        // The push and pop pair undoes the translate and scale, so later chat drawing is
        // unaffected.
        GL11.glPushMatrix();
        GL11.glEnable(GL13.GL_MULTISAMPLE);
        if (clr) {
            GL11.glColor4f(1, 1, 1, 1);
        }
        mc.func_110434_K().func_110577_a(location);
        // Nearest filtering keeps the scaled pixels sharp instead of blurred.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);

        GL11.glTranslatef(x + xPos, y, 0);
        // The quad is 256 units square, so scaling by w/256 and h/256 makes it w by h on screen;
        // for w 16 the factor is 0.0625.
        GL11.glScalef(scaleW, scaleH, 1);

        this.drawTexturedModalRect(0, 0, 0, 0, 256, 256, 0);

        GL11.glPopMatrix();
    }

    public void render(float x, float y, FontRenderer fontRenderer, boolean clr) {
        commonRender(x, y, w / 256f, h / 256f, clr);
    }

    public void renderWidthScale(float x, float y, FontRenderer fontRenderer, boolean clr, float scale) {
        commonRender(x, y, ScaleGui.get(w * scale) / 256f, ScaleGui.get(h * scale) / 256f, clr);
    }

    public int getW() {
        return w;
    }

    public String createTemp(FontRenderer ft) {
        StringBuilder sb = new StringBuilder();
        // Appends characters until the text is at least w wide: with w 10 and 4-pixel characters
        // that takes 3, making the string 12 wide.
        while (ft.func_78256_a(sb.toString()) < w) {
            sb.append(PicHelper.getCharNonEmpty());
        }
        // In that case w becomes 12, so the picture fills exactly the gap the string reserves.
        if (ft.func_78256_a(sb.toString()) != w) {
            w = ft.func_78256_a(sb.toString());
        }
        return sb.toString();
    }

    public String createTempEmpty(FontRenderer ft) {
        StringBuilder sb = new StringBuilder();
        // Unlike createTemp, this leaves w as is even when the string overshoots it.
        while (ft.func_78256_a(sb.toString()) < w) {
            sb.append(PicHelper.getCharEmpty());
        }
        return sb.toString();
    }

    public String createTempEmpty(FontRenderer ft, float scale) {
        StringBuilder sb = new StringBuilder();
        int max = MathHelper.func_76141_d(w * scale);
        int fmax = max;

        // Small scaled widths get extra padding: under 40 adds 5 or 2 and under 70 adds 3 or 1,
        // picked by ScaleGui.get(10f); from 70 on none is added. For w 16 at scale 2, max 32
        // becomes 34 or 37.
        if (max < 40) {
            fmax += ScaleGui.get(10f) < 5f ? 5 : 2;
        } else if (max < 70) {
            fmax += ScaleGui.get(10f) < 5f ? 3 : 1;
        }
        while (ft.func_78256_a(sb.toString()) < fmax) {
            sb.append(PicHelper.getCharEmpty());
        }
        return sb.toString();
    }


    public void drawTexturedModalRect(int x, int y, int stX, int stY, int sizeX, int sizeY, int zLevel) {
        // This is one texel of a 256-wide texture, so texel coordinates map onto UV 0 to 1.
        float texelToUv = 0.00390625F;
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        // The vertices run bottom-left, bottom-right, top-right, top-left, with texture
        // coordinates in matching order.
        tessellator.func_78374_a(x, y + sizeY, zLevel, stX * texelToUv, (stY + sizeY) * texelToUv);
        tessellator.func_78374_a(x + sizeX, y + sizeY, zLevel, (stX + sizeX) * texelToUv, (stY + sizeY) * texelToUv);
        tessellator.func_78374_a(x + sizeX, y, zLevel, (stX + sizeX) * texelToUv, stY * texelToUv);
        tessellator.func_78374_a(x, y, zLevel, stX * texelToUv, stY * texelToUv);
        tessellator.func_78381_a();
    }

    @Override
    public ChatPic clone() {
        return new ChatPic(this);
    }

}
