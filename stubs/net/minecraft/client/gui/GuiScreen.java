// Stand-in for the game's GuiScreen with Forge's InitGuiEvent.Post after initGui. Key and mouse input
// come from the console (keyTyped, func_73864_a press, func_146286_b release).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    public List field_146292_n = new ArrayList();
    public FontRenderer field_146289_q;
    private GuiButton field_146290_a;

    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        this.func_73866_w_();
        MinecraftForge.EVENT_BUS.post(new GuiScreenEvent.InitGuiEvent.Post(this, this.field_146292_n));
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (Object button : field_146292_n) {
            ((GuiButton) button).func_146112_a(field_146297_k, mouseX, mouseY);
        }
    }

    public void keyTyped(char character, int key) {
        func_73869_a(character, key);
    }

    protected void func_73869_a(char character, int key) {
        if (key == 1) {
            field_146297_k.func_147108_a(null);
        }
    }

    public void func_73864_a(int mouseX, int mouseY, int mouseButton) {
        for (Object button : field_146292_n) {
            if (mouseButton == 0 && ((GuiButton) button).func_146116_c(field_146297_k, mouseX, mouseY)) {
                // Unlike the game, a press only marks the button: no click sound plays and
                // actionPerformed is not called.
                field_146290_a = (GuiButton) button;
            }
        }
    }

    public void func_146286_b(int mouseX, int mouseY, int state) {
        if (field_146290_a != null && state == 0) {
            field_146290_a.func_146118_a(mouseX, mouseY);
            field_146290_a = null;
        }
    }

    public void func_146403_a(String message) {
        // The game also records the message in the sent history and lets Forge client commands
        // take it instead of sending.
        field_146297_k.field_71439_g.func_71165_d(message);
    }
}
