/*
 * Chat screen that passes tab completion, key presses and per-frame drawing through a ToolTipChat
 * helper. It prefixes sent messages with the current tab's marker.
 */
package ru.quateria.advancedchat.client;

import java.awt.Color;

import net.minecraft.client.gui.GuiChat;
import net.minecraft.network.play.client.C14PacketTabComplete;
import net.minecraftforge.client.ClientCommandHandler;

import ru.quateria.advancedchat.client.data.ToolTipChat;

public class NewGuiChat extends GuiChat {
    ToolTipChat helper;

    public NewGuiChat() {
        this("");
    }

    public NewGuiChat(String defaultText) {
        super(defaultText);
        this.helper = new ToolTipChat(this);
    }

    public void tabAndReq(String[] args) {
        super.func_146406_a(args);
        // After vanilla handling of the completions, a space is typed and a new request goes out
        // for the next word.
        field_146415_a.func_146191_b(" ");
        this.reqAgain();
    }

    @Override
    public void func_146406_a(String[] args) {
        // Responses reach the helper only while a request is pending; reqAgain sets that flag when
        // it sends one.
        if (!this.field_146414_r) {
            return;
        }
        helper.res(args);
    }

    public void reqAgain() {
        // lastWord runs from the start of the word before the cursor to the end of the text.
        int wordStart = this.field_146415_a.func_146197_a(-1, this.field_146415_a.func_146198_h(), false);
        // Old suggestions and their index are reset so the coming reply starts a fresh cycle.
        this.field_146412_t.clear();
        this.field_146413_s = 0;
        String lastWord = this.field_146415_a.func_146179_b().substring(wordStart).toLowerCase();
        String beforeCursor = this.field_146415_a.func_146179_b().substring(0, this.field_146415_a.func_146198_h());

        // With the cursor at the start nothing is sent, and the pending flag stays as it was.
        if (!beforeCursor.isEmpty()) {
            ClientCommandHandler.instance.autoComplete(beforeCursor, lastWord);
            field_146297_k.field_71439_g.field_71174_a.func_147297_a(new C14PacketTabComplete(beforeCursor));
            this.field_146414_r = true;
        }
    }

    /**
     * The message goes out with the current tab's channel marker.
     */
    @Override
    public void func_146403_a(String msg) {
        super.func_146403_a(ClientEvent.current.replaceAndCheckMessage(msg));
    }

    public String getCurrentWord() {
        // Unlike lastWord in reqAgain, this ends at the cursor rather than at the end of the text.
        return field_146415_a.func_146179_b().substring(field_146415_a.func_146197_a(-1, field_146415_a.func_146198_h(), false), field_146415_a.func_146198_h());
    }

    protected void func_73869_a(char key, int code) {
        // The helper decides whether vanilla key handling runs; postKeyTyped runs either way.
        if (helper.keyTyped(key, code)) {
            super.func_73869_a(key, code);
        }
        helper.postKeyTyped(key, code);
    }

    public void func_73863_a(int x, int y, float partialTicks) {
        super.func_73863_a(x, y, partialTicks);
        // The pixel width of the text before the cursor, which lets the helper be placed at the
        // cursor.
        int pos = field_146297_k.field_71466_p.func_78256_a(field_146415_a.func_146179_b().substring(0, field_146415_a.func_146198_h()));
        helper.onRender(pos);
    }

    public void drawRect(int x, int y, int w, int h) {
        // Black fill with 2-pixel cut corners: a full-height middle band plus side strips
        // shortened by 2 at the top and bottom.
        func_73734_a(x + 2, y, x + w - 2, y + h, Color.black.getRGB());
        func_73734_a(x, y + 2, x + 2, y + h - 2, Color.black.getRGB());
        func_73734_a(x + w - 2, y + 2, x + w, y + h - 2, Color.black.getRGB());
    }

}
