/*
 * Takes over the chat GUI's line handling so that display lines live in ClientEvent's list, while
 * GuiNewChat keeps only its history of whole messages. Each incoming component is split into
 * per-character symbols that carry their active formatting codes. These are wrapped into pieces
 * and added to ClientEvent under the message's chat type. Redirects in the draw method then take
 * lines from ClientEvent and hand each one to its own render call. Three fields pass state between
 * these redirects within a single line's iteration: the line comes first, then the background
 * rectangle's edge and colour, then the text draw that consumes them. Deleting, clearing,
 * refreshing, scrolling and mouse hit-testing are also pointed at ClientEvent's list.
 */
package ru.quateria.advancedchat.mixins;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ChatLine;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiNewChat;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.MathHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.lwjgl.input.Mouse;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.Slice;

import ru.quateria.advancedchat.client.ClientEvent;
import ru.quateria.advancedchat.client.IChatLine;
import ru.quateria.advancedchat.client.data.ChatType;
import ru.quateria.advancedchat.client.data.Line;
import ru.quateria.advancedchat.client.data.NewRenderLine;
import ru.quateria.advancedchat.client.data.Symbol;

@SuppressWarnings("unused")
@Mixin(GuiNewChat.class)
public abstract class NewChatFixer extends Gui {
    private static final Logger logger = LogManager.getLogger();

    /**
     * History of whole messages. Refresh re-adds from this list, and it is capped at 100 entries.
     */
    @Final
    @Shadow
    private List field_146252_h;
    /**
     * Emptied together with the other lists when the chat is cleared.
     */
    @Shadow
    @Final
    private List field_146248_g;
    @Shadow
    @Final
    private Minecraft field_146247_f;
    /**
     * Scroll offset in display lines; it is added to the hovered row and checked before
     * auto-scrolling.
     */
    @Shadow
    private int field_146250_j;
    /**
     * Set when a new piece arrives while the user is scrolled back.
     */
    @Shadow
    private boolean field_146251_k;

    /**
     * Line currently being drawn, stored by drawLineChatFinished and read by drawLineChat within
     * the same loop pass.
     */
    private ChatLine line;
    /**
     * Right edge of the suppressed background rectangle, handed to the line's render.
     */
    private int finishX;
    private int clrBack;

    /**
     * All of the work happens inside the task passed to func_152344_a, so the caller's arguments
     * are captured and used there.
     */
    @Overwrite
    public void func_146237_a(IChatComponent component, int lineID, int updateCounter, boolean noSpam) {
        Minecraft.func_71410_x().func_152344_a(() -> {
            // A non-zero id replaces the earlier line with that id, so delete it first to keep it
            // from showing twice. Id 0 means no id. A refresh (noSpam) re-adds the history, which
            // already holds one line per id, so it deletes nothing.
            if (lineID != 0 && !noSpam) {
                this.func_146242_c(lineID);
            }

            // Line width in unscaled units, floored. For example, width 320 at scale 0.5 gives
            // 640.
            int wrapWidth = MathHelper.func_76141_d(this.func_146228_f() / this.func_146244_h());

            final Line parsed = new Line();

            final ChatType type = ClientEvent.getType(component);
            // Formats stay active across component parts. A reset code empties the list; every
            // other recognised code is appended to it.
            final List<EnumChatFormatting> currentFormat = new ArrayList<>();

            Iterator<IChatComponent> iterator = component.iterator();
            while (iterator.hasNext()) {
                IChatComponent part = iterator.next();

                // The part's style codes are placed in front of its text, so the style becomes §
                // codes that the loop below parses.
                String text = this.func_146235_b(part.func_150256_b().func_150218_j() + part.func_150261_e());

                for (int index = 0; index < text.length(); index++) {
                    char c = text.charAt(index);
                    // The character after § is always skipped, even when it matches no format. A §
                    // at the very end is kept as a visible symbol. For example, "§cA§rB" gives A
                    // with the 'c' format and B with none.
                    if (c == '§' && index + 1 < text.length()) {
                        EnumChatFormatting f = this.find(text.charAt(index + 1));
                        if (f != null) {
                            if (f == EnumChatFormatting.RESET) {
                                currentFormat.clear();
                            } else {
                                currentFormat.add(f);
                            }
                        }
                        index++;
                    } else {
                        // Each symbol gets its own copy of the format list, so later codes leave
                        // it unchanged. It also takes two values from the part's style.
                        Symbol sym = new Symbol(String.valueOf(c), Lists.newArrayList(currentFormat), null, false, part.func_150256_b().func_150235_h(), part.func_150256_b().func_150210_i());
                        parsed.addSymbol(sym);
                    }
                }
            }

            // These run only once every symbol has been added, before the line is split at
            // wrapWidth.
            parsed.calcHex();
            parsed.calcPic();
            parsed.calcWords();

            final boolean chatOpen = func_146241_e();

            // Each wrapped piece goes into ClientEvent with the message's type. While the chat is
            // open and scrolled back, scrolling by one per piece keeps the same lines in view.
            parsed.generateList(wrapWidth, updateCounter, component, lineID).forEach(piece -> {
                ClientEvent.add(piece, 0, type);
                if (chatOpen && field_146250_j > 0) {
                    field_146251_k = true;
                    func_146229_b(1);
                }
            });

            // Caps the display list at 100 lines by removing from the end.
            while (ClientEvent.getList().size() > 100) {
                ClientEvent.getList().remove(ClientEvent.getList().size() - 1);
            }

            // A refresh re-adds messages that are already in the history, so it skips this step to
            // avoid duplicates.
            if (!noSpam) {
                field_146252_h.add(0, new ChatLine(updateCounter, component, lineID));
                while (field_146252_h.size() > 100) {
                    field_146252_h.remove(field_146252_h.size() - 1);
                }
            }
        });
    }

    /**
     * Linear scan over the format constants by code character; it returns null for a character
     * that has no format.
     */
    private EnumChatFormatting find(char c) {
        for (EnumChatFormatting form : EnumChatFormatting.values()) {
            if (form.func_96298_a() == c) {
                return form;
            }
        }
        return null;
    }

    /**
     * Every read of the drawn-lines field in the draw method now yields ClientEvent's list, so
     * only those lines are drawn.
     */
    @Redirect(method = "func_146230_a", at = @At(value = "FIELD", target = "Lnet/minecraft/client/gui/GuiNewChat;field_146253_i:Ljava/util/List;", opcode = 180), remap = false)
    public List getDrawnLines(GuiNewChat gui) {
        return ClientEvent.getList();
    }

    /**
     * Stores the line so that the later text-draw redirect in the same iteration knows what to
     * render.
     */
    @Redirect(method = "func_146230_a", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/ChatLine;func_151461_a()Lnet/minecraft/util/IChatComponent;"))
    public IChatComponent drawLineChatFinished(ChatLine line) {
        this.line = line;
        return line.func_151461_a();
    }

    /**
     * Replaces the string draw with the line's own render, using the rectangle edge and colour
     * caught earlier. The returned width of 0 isn't measured.
     */
    @Redirect(method = "func_146230_a", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/FontRenderer;func_78261_a(Ljava/lang/String;III)I"))
    public int drawLineChat(FontRenderer font, String text, int x, int y, int alpha) {
        ((IChatLine) this.line).render(font, x, y, this.finishX, alpha, this.clrBack);
        return 0;
    }

    /**
     * Only the rectangle calls between func_74540_b and the text draw are caught. The rectangle is
     * not drawn; its right edge and colour are kept for the line's render.
     */
    @Redirect(method = "func_146230_a", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/GuiNewChat;func_73734_a(IIIII)V"), slice = @Slice(from = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/ChatLine;func_74540_b()I"), to = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/FontRenderer;func_78261_a(Ljava/lang/String;III)I")), remap = false)
    public void drawRectMixin(int left, int top, int right, int bottom, int color) {
        this.finishX = right;
        this.clrBack = color;
    }

    /**
     * Returns the component under the mouse, or null if the chat is closed, if the mouse is over a
     * GuiChat button, or if it is outside the lines.
     */
    @Overwrite
    public IChatComponent func_146236_a(int mouseX, int mouseY) {
        if (!this.func_146241_e()) {
            return null;
        }
        if (Minecraft.func_71410_x().field_71462_r instanceof GuiChat) {
            GuiChat chat = (GuiChat) Minecraft.func_71410_x().field_71462_r;
            // Converts raw mouse coordinates to GUI coordinates. Y is flipped because the mouse
            // origin is at the bottom of the window.
            int guiX = Mouse.getEventX() * chat.field_146294_l / chat.field_146297_k.field_71443_c;
            int guiY = chat.field_146295_m - Mouse.getEventY() * chat.field_146295_m / chat.field_146297_k.field_71440_d - 1;
            for (Object button : chat.field_146292_n) {
                if (button instanceof GuiButton) {
                    GuiButton guibutton = (GuiButton) button;
                    if (guibutton.func_146116_c(chat.field_146297_k, guiX, guiY)) {
                        return null;
                    }
                }
            }
        }
        ScaledResolution scaledresolution = new ScaledResolution(this.field_146247_f, this.field_146247_f.field_71443_c, this.field_146247_f.field_71440_d);
        int scaleFactor = scaledresolution.func_78325_e();
        float scale = this.func_146244_h();
        // For example, mouseY 60 with scale factor 2 gives 30 - 27 = 3, then 3 at chat scale 1.
        int x = mouseX / scaleFactor - 3;
        int y = mouseY / scaleFactor - 27;
        x = MathHelper.func_76141_d(x / scale);
        y = MathHelper.func_76141_d(y / scale);

        if (x >= 0 && y >= 0) {
            int visibleLines = Math.min(this.func_146232_i(), ClientEvent.getList().size());
            if (x <= MathHelper.func_76141_d(this.func_146228_f() / this.func_146244_h()) && y < this.field_146247_f.field_71466_p.field_78288_b * visibleLines + visibleLines) {
                // The hit row is counted from the bottom and shifted by the scroll offset. With a
                // line height of 9, y 20 and offset 2 give row 4.
                int row = y / this.field_146247_f.field_71466_p.field_78288_b + this.field_146250_j;
                if (row >= 0 && row < ClientEvent.getList().size()) {
                    ChatLine chatline = ClientEvent.getList().get(row);

                    // NewRenderLine resolves x itself. For other lines, text pieces are measured
                    // in order and the first whose running width passes x is returned.
                    if (chatline instanceof NewRenderLine) {
                        return ((NewRenderLine) chatline).getComponent(x);
                    }

                    // Running pixel width of text parts. Parts that are not ChatComponentText add
                    // nothing and can't be returned.
                    int width = 0;

                    for (IChatComponent part : chatline.func_151461_a()) {
                        if (part instanceof ChatComponentText) {
                            width += this.field_146247_f.field_71466_p.func_78256_a(this.func_146235_b(((ChatComponentText) part).func_150265_g()));

                            if (width > x) {
                                return part;
                            }
                        }
                    }
                    return null;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Removes the id both from the display lines and from the history.
     */
    @Overwrite
    public void func_146242_c(int id) {
        // Removed from the history too, so a refresh does not bring the line back.
        ClientEvent.deleteLine(id);
        field_146252_h.removeIf(l -> ((ChatLine) l).func_74539_c() == id);
    }

    /**
     * Inside the refresh method, the list clear empties ClientEvent's lines instead of the list
     * the call was made on.
     */
    @Redirect(method = "func_146245_b", at = @At(value = "INVOKE", target = "Ljava/util/List;clear()V"), remap = false)
    public void refresh(List list) {
        ClientEvent.clearChat();
    }

    /**
     * Clears the display lines, the history and the list in field_146248_g.
     */
    @Overwrite
    public void func_146231_a() {
        ClientEvent.clearChat();
        this.field_146252_h.clear();
        this.field_146248_g.clear();
    }

    /**
     * Scroll limits are computed from the number of display lines in ClientEvent.
     */
    @Redirect(method = "func_146229_b", at = @At(value = "INVOKE", target = "Ljava/util/List;size()I"), remap = false)
    public int scrollPatch(List list) {
        return ClientEvent.getList().size();
    }

    /**
     * Adds the component as a new message, not a refresh, stamped with the current value from
     * func_73834_c.
     */
    @Overwrite
    public void func_146234_a(IChatComponent component, int lineID) {
        this.func_146237_a(component, lineID, this.field_146247_f.field_71456_v.func_73834_c(), false);
    }

    @Shadow
    public abstract boolean func_146241_e();

    @Shadow
    public abstract int func_146228_f();

    @Shadow
    public abstract float func_146244_h();

    @Shadow
    public abstract void func_146229_b(int amount);

    @Shadow
    protected abstract String func_146235_b(String text);

    @Shadow
    public abstract int func_146232_i();
}
