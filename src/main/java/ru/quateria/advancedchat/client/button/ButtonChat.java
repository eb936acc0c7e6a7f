/*
 * A chat tab button tied to one ChatType. It paints its own background and label in place of the
 * stock button look, and highlights itself while its type equals ClientEvent.current. On release
 * it hands its type to ClientEvent.changeTab.
 */
package ru.quateria.advancedchat.client.button;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

import org.lwjgl.opengl.GL11;

import ru.quateria.advancedchat.client.ClientEvent;
import ru.quateria.advancedchat.client.data.ChatType;

import su.metalabs.lib.api.fonts.CustomFontRenderer;
import su.metalabs.lib.api.fonts.FontTypes;
import su.metalabs.lib.api.fonts.PlaceType;

public class ButtonChat extends GuiButton {

    private final ChatType type;

    /**
     * Built with the alpha flag, so the 0xB2 high byte makes this a translucent black; the other
     * colors are opaque.
     */
    private static Color back = new Color(0xB2000000, true);
    private static Color backActive = new Color(0x153F15);
    private static Color textDef = new Color(0xFFFFFF);
    private static Color textHover = new Color(0xFFFF55);
    private static Color textActive = new Color(0x55FF55);

    public ButtonChat(int id, int x, int y, int w, int h, String displayString, ChatType type) {
        super(id, x, y, w, h, displayString);
        this.type = type;
    }

    @Override
    public void func_146112_a(Minecraft mc, int mx, int my) {
        boolean active = ClientEvent.current == type;
        Color background = active ? backActive : back;
        // Fills the whole button rectangle, passing the background color as both color arguments.
        func_73733_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g, background.getRGB(), background.getRGB());
        // Recomputes the hovered flag from the mouse position every frame; the right and bottom
        // edges are exclusive.
        field_146123_n = mx >= this.field_146128_h && my >= this.field_146129_i && mx < this.field_146128_h + this.field_146120_f && my < this.field_146129_i + this.field_146121_g;
        boolean hover = func_146114_a(field_146123_n) != 1;
        // The active color takes precedence over hover, so the current tab never shows the hover
        // color.
        Color colorText = active ? textActive : hover ? textHover : textDef;
        GL11.glPushMatrix();
        GL11.glTranslatef(field_146128_h + 2, field_146129_i, 0);
        float size = 0.2f;
        // Scaling by 0.2 shrinks the drawn text to a fifth, and the push/pop pair keeps this
        // translate and scale away from later drawing.
        GL11.glScalef(size, size, size);
        CustomFontRenderer.drawString(FontTypes.minecraftFive, this.field_146126_j, 0, 0, 36, colorText.getRGB(), PlaceType.DEFAULT);
        GL11.glPopMatrix();
    }

    @Override
    public void func_146118_a(int mouseX, int mouseY) {
        super.func_146118_a(mouseX, mouseY);
        // The tab switch happens on release, after the base handler has run.
        ClientEvent.changeTab(type);
    }
}
