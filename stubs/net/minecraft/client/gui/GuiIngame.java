// Stand-in for the game's in-game overlay: holds the chat overlay and the tick counter.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiIngame extends Gui {
    private final GuiNewChat field_73840_e;
    private int field_73837_f;

    public GuiIngame(Minecraft mc) {
        this.field_73840_e = new GuiNewChat(mc);
    }

    public GuiNewChat func_146158_b() {
        return field_73840_e;
    }

    public int func_73834_c() {
        return field_73837_f;
    }
}
