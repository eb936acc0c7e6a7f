// Stand-in for the game's chat screen: the input line, Enter sends, Esc closes, Tab asks the client
// commands and the server for completions, and an answer's common prefix completes the current word.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.play.client.C14PacketTabComplete;
import net.minecraftforge.client.ClientCommandHandler;

public class GuiChat extends GuiScreen {
    private String field_146409_v = "";
    protected GuiTextField field_146415_a;
    protected boolean field_146414_r;
    protected List<String> field_146412_t = new ArrayList<>();
    protected int field_146413_s;

    public GuiChat() {
    }

    public GuiChat(String defaultText) {
        this.field_146409_v = defaultText;
    }

    @Override
    public void func_73866_w_() {
        // The game also limits this field to 100 characters.
        field_146415_a = new GuiTextField(field_146289_q, 4, field_146295_m - 12, field_146294_l - 4, 12);
        field_146415_a.func_146180_a(field_146409_v);
    }

    @Override
    protected void func_73869_a(char character, int key) {
        field_146414_r = false;
        if (key == 15) {
            func_146404_p_();
        } else if (key == 1) {
            field_146297_k.func_147108_a(null);
        } else if (key == 28) {
            String message = field_146415_a.func_146179_b().trim();
            if (!message.isEmpty()) {
                func_146403_a(message);
            }
            field_146297_k.func_147108_a(null);
        } else {
            field_146415_a.func_146201_a(character, key);
        }
    }

    public void func_146404_p_() {
        int wordStart = field_146415_a.func_146197_a(-1, field_146415_a.func_146198_h(), false);
        field_146412_t.clear();
        field_146413_s = 0;
        String beforeCursor = field_146415_a.func_146179_b().substring(0, field_146415_a.func_146198_h());
        if (!beforeCursor.isEmpty()) {
            ClientCommandHandler.instance.autoComplete(beforeCursor, field_146415_a.func_146179_b().substring(wordStart).toLowerCase());
            field_146297_k.field_71439_g.field_71174_a.func_147297_a(new C14PacketTabComplete(beforeCursor));
            field_146414_r = true;
        }
    }

    /**
     * Unlike the game, answers are not kept for later Tab presses to cycle through, and Forge's
     * client-command completions are not merged in.
     */
    public void func_146406_a(String[] completions) {
        if (!field_146414_r || completions.length == 0) {
            return;
        }
        String prefix = completions[0];
        for (String completion : completions) {
            while (!completion.startsWith(prefix)) {
                prefix = prefix.substring(0, prefix.length() - 1);
            }
        }
        int wordStart = field_146415_a.func_146197_a(-1, field_146415_a.func_146198_h(), false);
        if (!prefix.isEmpty() && !field_146415_a.func_146179_b().substring(wordStart).equalsIgnoreCase(prefix)) {
            field_146415_a.func_146175_b(wordStart - field_146415_a.func_146198_h());
            field_146415_a.func_146191_b(prefix);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_73734_a(2, field_146295_m - 14, field_146294_l - 2, field_146295_m - 2, Integer.MIN_VALUE);
        field_146415_a.func_146194_f();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }
}
