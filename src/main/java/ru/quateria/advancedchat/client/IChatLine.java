/*
 * Contract for a chat line that draws itself between x and finishX and gives back its component.
 */
package ru.quateria.advancedchat.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.IChatComponent;

public interface IChatLine {
    public void render(FontRenderer fontRenderer, int x, int y, int finishX, int clr, int clrBack);

    public IChatComponent original();
}
