// Stand-in for the game's GuiButton: its text is drawn centred; pressed inside its bounds.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    protected int field_146120_f;
    protected int field_146121_g;
    public int field_146128_h;
    public int field_146129_i;
    public String field_146126_j;
    public int field_146127_k;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;
    protected boolean field_146123_n;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.field_146128_h = x;
        this.field_146129_i = y;
        this.field_146120_f = width;
        this.field_146121_g = height;
        this.field_146126_j = text;
    }

    public int func_146114_a(boolean hovered) {
        return !field_146124_l ? 0 : hovered ? 2 : 1;
    }

    public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
        if (field_146125_m) {
            field_146123_n = func_146116_c(mc, mouseX, mouseY);
            // Unlike the game, no button texture is drawn, and a disabled button keeps the normal
            // text colour instead of the game's grey.
            int textWidth = mc.field_71466_p.func_78256_a(field_146126_j);
            mc.field_71466_p.func_78261_a(field_146126_j, field_146128_h + (field_146120_f - textWidth) / 2, field_146129_i + (field_146121_g - 8) / 2, field_146123_n ? 16777120 : 14737632);
        }
    }

    public void func_146118_a(int mouseX, int mouseY) {
    }

    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY) {
        return field_146124_l && field_146125_m && mouseX >= field_146128_h && mouseY >= field_146129_i
                && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
    }
}
