// Stand-in for the game's ChatLine: one line of the chat with its creation tick and id.
package net.minecraft.client.gui;

import net.minecraft.util.IChatComponent;

public class ChatLine {
    private final int updateCounterCreated;
    private final IChatComponent lineString;
    private final int chatLineID;

    public ChatLine(int updateCounterCreated, IChatComponent lineString, int chatLineID) {
        this.updateCounterCreated = updateCounterCreated;
        this.lineString = lineString;
        this.chatLineID = chatLineID;
    }

    public IChatComponent func_151461_a() {
        return lineString;
    }

    public int func_74540_b() {
        return updateCounterCreated;
    }

    public int func_74539_c() {
        return chatLineID;
    }
}
