/*
 * One wrapped chat row: it draws its Line after an optional timestamp and maps an x offset back to
 * a component. The timestamp is created once, at construction. The "chat.timestamp" option is read
 * on every render and getComponent call, so toggling it takes effect on the next frame.
 */
package ru.quateria.advancedchat.client.data;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ChatLine;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.IChatComponent;

import org.lwjgl.opengl.GL11;

import ru.quateria.advancedchat.client.ClientEvent;
import ru.quateria.advancedchat.client.IChatLine;
import ru.quateria.advancedlib.handlers.options.OptionValue;
import ru.quateria.advancedlib.handlers.options.OptionsHandler;

public class NewRenderLine extends ChatLine implements IChatLine {
    private final IChatComponent original;
    private final Line line;
    private final IChatComponent time;
    private final int timeWidth;

    public NewRenderLine(int updateCounterCreated, IChatComponent component, int chatLineID, Line line) {
        super(updateCounterCreated, component, chatLineID);
        this.original = component;
        this.line = line;
        // Prepares the line's words when the row is built, before any render.
        this.line.postInit();
        time = ClientEvent.createTime();
        // Measured, not drawn; the shadow adds one pixel.
        timeWidth = Minecraft.func_71410_x().field_71466_p.func_78256_a(time.func_150254_d()) + 1;
    }

    @Override
    public void render(FontRenderer ft, int x, int y, int finishX, int clr, int clrBack) {
        boolean enableTime = OptionsHandler.getOrCreate("chat.timestamp", OptionValue.of(true)).getBoolean();
        // The background runs from one pixel above y down to y + 8 and is widened by the timestamp
        // width when timestamps are shown.
        Gui.func_73734_a(x, y - 1, finishX + (enableTime ? timeWidth : 0), y + 8, clrBack);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glPushMatrix();
        GL11.glTranslatef(x + 2, y, 0);
        int offset = 0;
        if (enableTime) {
            offset += timeWidth;
            ft.func_85187_a(time.func_150254_d(), 0, 0, clr, true);
        }
        // The line text starts after the timestamp, shifted by offset.
        line.render(offset, 0, clr);
        GL11.glDisable(GL11.GL_SCISSOR_TEST);
        // Popping the matrix undoes the x + 2 shift so it does not carry over into the next row.
        GL11.glPopMatrix();
        GL11.glDisable(GL11.GL_ALPHA_TEST);
    }

    @Override
    public IChatComponent original() {
        return original;
    }

    public IChatComponent getComponent(int x) {
        boolean enableTime = OptionsHandler.getOrCreate("chat.timestamp", OptionValue.of(true)).getBoolean();
        // With timestamps on and timeWidth 30, an x of 20 hits the timestamp, while an x of 40 is
        // passed to the line as 10.
        if (x <= timeWidth && enableTime)
            return time;
        return line.getComponent(x - (enableTime ? timeWidth : 0));
    }
}
