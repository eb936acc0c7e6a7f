/*
 * Holds one piece of chat text with its formatting codes, an optional hex colour string and
 * optional click and hover events, and turns it into strings with or without those prefixes. The
 * width is measured once by getLength and cached. That same first call also builds the component
 * that carries the click and hover events. getComponent therefore returns null until getLength has
 * run, and also when neither event is set.
 */
package ru.quateria.advancedchat.client.data;

import java.util.List;

import lombok.Data;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.event.ClickEvent;
import net.minecraft.event.HoverEvent;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;

@Data
public class Symbol {
    String text;
    List<EnumChatFormatting> formats;
    String hex;
    boolean image;

    ClickEvent clickEvent;
    HoverEvent hoverEvent;

    /**
     * -1 marks "not yet measured"; getLength replaces it on its first call and nothing resets it,
     * so text and formats must be set before that call.
     */
    private double cacheLength = -1;

    /**
     * Stays null unless getLength saw a click or hover event.
     */
    private IChatComponent component;

    public Symbol(String text, List<EnumChatFormatting> formats, String hex, boolean image, ClickEvent click, HoverEvent hover) {
        this.text = text;
        this.formats = formats;
        this.hex = hex;
        this.image = image;
        this.clickEvent = click;
        this.hoverEvent = hover;
    }

    /**
     * The component is built only inside this guard, so render and Word.getLength, which call this
     * first, are what make getComponent useful.
     */
    public double getLength() {
        if (cacheLength == -1) {
            cacheLength = _getLength();
            if (clickEvent != null || hoverEvent != null) {
                component = new ChatComponentText("");
                component.func_150256_b().func_150241_a(clickEvent);
                component.func_150256_b().func_150209_a(hoverEvent);
            }
        }
        return cacheLength;
    }

    public double _getLength() {
        // Measured, not drawn; the shadow adds one pixel.
        return Minecraft.func_71410_x().field_71466_p.func_78256_a(toFormat()) + 1;
    }

    public boolean hasReset() {
        return getFormats().contains(EnumChatFormatting.RESET);
    }

    /**
     * Order is formats, then hex, then text; image symbols return their text with no prefixes at
     * all.
     */
    public String toFormat() {
        if (isImage()) return getText();
       StringBuilder sb = new StringBuilder();
       getFormats().forEach(sb::append);
       if (getHex() != null) sb.append(getHex());
       sb.append(getText());
       return sb.toString();
    }

    /**
     * Same as toFormat but leaves out the hex string.
     */
    public String toFormatNotHEX() {
        if (isImage()) return getText();
        StringBuilder sb = new StringBuilder();
        getFormats().forEach(sb::append);
        sb.append(getText());
        return sb.toString();
    }

    public boolean isHex() {
        return getHex() != null;
    }

    public String toUnformat() {
        if (isImage()) return getText();
        StringBuilder sb = new StringBuilder();
        if (getHex() != null) sb.append(getHex());
        sb.append(getText());
        return sb.toString();
    }

    /**
     * Plain text only; an image contributes nothing here although it still has width.
     */
    public String clear() {
        if (isImage()) return "";
        return getText();
    }

    /**
     * Draws with shadow enabled and returns the cached width as an int, which Word.render adds to
     * x for the next symbol.
     */
    public int render(int x, int y, int clr, FontRenderer font) {
        font.func_85187_a(toFormat(), x, y, clr, true);
        return (int) getLength();
    }

    public void postInit() {

    }

    /**
     * x is ignored: the one component covers the whole symbol.
     */
    public IChatComponent getComponent(int x) {
        return component;
    }

    /**
     * Compares event references, not contents, so two equal but separate event objects count as
     * different styles; both null counts as the same.
     */
    public boolean equalsStyle(Symbol symbol) {
        if (symbol == null) return false;
        return symbol.getHoverEvent() == getHoverEvent() && symbol.getClickEvent() == getClickEvent();
    }
}
