// Stand-in for the game's chat overlay, with the vanilla members and call shapes that the mod's
// NewChatFixer mixin shadows, overwrites and redirects. Chat settings are the game's defaults.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;

import org.lwjgl.opengl.GL11;

public class GuiNewChat extends Gui {
    private final Minecraft field_146247_f;
    private final List field_146248_g = new ArrayList();
    private final List field_146252_h = new ArrayList();
    private final List field_146253_i = new ArrayList();
    private int field_146250_j;
    private boolean field_146251_k;

    public GuiNewChat(Minecraft mc) {
        this.field_146247_f = mc;
    }

    public void func_146230_a(int updateCounter) {
        int lines = this.func_146232_i();
        boolean open = this.func_146241_e();
        if (this.field_146253_i.size() > 0) {
            float scale = this.func_146244_h();
            int width = MathHelper.func_76123_f((float) this.func_146228_f() / scale);
            GL11.glPushMatrix();
            GL11.glTranslatef(2.0F, 20.0F, 0.0F);
            GL11.glScalef(scale, scale, 1.0F);
            for (int i = 0; i + this.field_146250_j < this.field_146253_i.size() && i < lines; ++i) {
                ChatLine chatline = (ChatLine) this.field_146253_i.get(i + this.field_146250_j);
                int age = updateCounter - chatline.func_74540_b();
                if (age < 200 || open) {
                    double fade = Math.min(1.0D, Math.max(0.0D, (1.0D - age / 200.0D) * 10.0D));
                    int alpha = open ? 255 : (int) (255.0D * fade * fade);
                    if (alpha > 3) {
                        int y = -i * 9;
                        func_73734_a(0, y - 9, width + 4, y, alpha / 2 << 24);
                        String text = chatline.func_151461_a().func_150254_d();
                        this.field_146247_f.field_71466_p.func_78261_a(text, 0, y - 8, 16777215 + (alpha << 24));
                    }
                }
            }
            // The game also draws a scroll bar here while the chat is open.
            GL11.glPopMatrix();
        }
    }

    public void func_146231_a() {
        this.field_146253_i.clear();
        this.field_146252_h.clear();
        this.field_146248_g.clear();
    }

    public void func_146227_a(IChatComponent component) {
        this.func_146234_a(component, 0);
    }

    public void func_146234_a(IChatComponent component, int id) {
        this.func_146237_a(component, id, this.field_146247_f.field_71456_v.func_73834_c(), false);
    }

    private void func_146237_a(IChatComponent component, int id, int updateCounter, boolean refresh) {
        if (id != 0) {
            this.func_146242_c(id);
        }
        // Unlike the game, the message is stored as one line rather than wrapped to the chat
        // width, neither list is capped at 100 lines, nothing is logged, and an open, scrolled-up
        // chat does not scroll to keep its place.
        this.field_146253_i.add(0, new ChatLine(updateCounter, component, id));
        if (!refresh) {
            this.field_146252_h.add(0, new ChatLine(updateCounter, component, id));
        }
    }

    public void func_146245_b() {
        this.field_146253_i.clear();
        this.func_146240_d();
        for (int i = this.field_146252_h.size() - 1; i >= 0; --i) {
            ChatLine chatline = (ChatLine) this.field_146252_h.get(i);
            this.func_146237_a(chatline.func_151461_a(), chatline.func_74539_c(), chatline.func_74540_b(), true);
        }
    }

    public void func_146240_d() {
        this.field_146250_j = 0;
        this.field_146251_k = false;
    }

    public void func_146229_b(int amount) {
        this.field_146250_j += amount;
        int size = this.field_146253_i.size();
        if (this.field_146250_j > size - this.func_146232_i()) {
            this.field_146250_j = size - this.func_146232_i();
        }
        if (this.field_146250_j <= 0) {
            this.field_146250_j = 0;
            this.field_146251_k = false;
        }
    }

    public IChatComponent func_146236_a(int mouseX, int mouseY) {
        // This stub never finds anything, whereas the game returns the chat component under the
        // given mouse position.
        return null;
    }

    public boolean func_146241_e() {
        return this.field_146247_f.field_71462_r instanceof GuiChat;
    }

    public void func_146242_c(int id) {
        this.field_146253_i.removeIf(line -> ((ChatLine) line).func_74539_c() == id);
        this.field_146252_h.removeIf(line -> ((ChatLine) line).func_74539_c() == id);
    }

    public int func_146228_f() {
        return MathHelper.func_76141_d(1.0F * 280.0F + 40.0F);
    }

    public int func_146246_g() {
        return MathHelper.func_76141_d((this.func_146241_e() ? 1.0F : 0.44366196F) * 160.0F + 20.0F);
    }

    public float func_146244_h() {
        return 1.0F;
    }

    public int func_146232_i() {
        return this.func_146246_g() / 9;
    }

    protected String func_146235_b(String text) {
        return text;
    }
}
