/*
 * Connects the chat to Forge client events and keeps the per-tab line lists held by ChatType.
 * Incoming messages with no click or hover action are flattened to text and passed through
 * RegexUtils.translate. The plain chat screen is swapped for NewGuiChat, tab buttons go above the
 * chat, and the chat options screen gains a timestamp toggle. The static field current is shared
 * state: NewGuiChat reads it when sending, getList serves its lines, and changeTab sets it. add
 * files each line under its own tab and also under ALL, which is why deleteLine and clearChat
 * sweep every tab.
 */
package ru.quateria.advancedchat.client;

import cpw.mods.fml.common.ObfuscationReflectionHelper;
import cpw.mods.fml.common.eventhandler.SubscribeEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ChatLine;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.ScreenChatOptions;
import net.minecraft.event.HoverEvent;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.IChatComponent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.GuiScreenEvent;

import ru.quateria.Utils.eventhandler.RegistryEvent;
import ru.quateria.advancedchat.client.button.ButtonChat;
import ru.quateria.advancedchat.client.data.ChatType;
import ru.quateria.advancedlib.handlers.options.OptionValue;
import ru.quateria.advancedlib.handlers.options.OptionsHandler;
import ru.quateria.advancedlib.utils.RegexUtils;

@RegistryEvent
public class ClientEvent {
    /**
     * Starts on ALL, so every line is visible until another tab is chosen.
     */
    public static ChatType current = ChatType.ALL;
    private static DateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static DateFormat timeFormatHover = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");

    @SubscribeEvent
    public void chatEvent(ClientChatReceivedEvent event) {

        boolean hasClickOrHover = false;

        // The iterator walks the message and all of its sibling components, so a click or hover
        // action on any part is found.
        Iterator<IChatComponent> iter = event.message.iterator();
        while (iter.hasNext()) {
            IChatComponent comp = iter.next();
            if (comp.func_150256_b().func_150235_h() != null || comp.func_150256_b().func_150210_i() != null) {
                hasClickOrHover = true;
            }
        }


        if (!hasClickOrHover) {
            // Flattening to formatted text would drop click and hover actions, which is why only
            // messages without them are rewritten.
            event.message = new ChatComponentText(RegexUtils.translate(event.message.func_150254_d()));
        }
    }

    /**
     * A plain GuiChat (not a subclass) is replaced by a NewGuiChat with the same default text.
     */
    @SubscribeEvent
    public void openChat(GuiOpenEvent event) {
        // The exact-class test leaves subclasses alone, NewGuiChat among them, so an opened
        // NewGuiChat is never wrapped again.
        if (event.gui != null && event.gui.getClass() == GuiChat.class) {
            event.gui = new NewGuiChat(ObfuscationReflectionHelper.getPrivateValue(GuiChat.class, (GuiChat) event.gui, "field_146409_v"));
        }
    }

    public static IChatComponent createTime() {
        Date d = new Date();

        String time = timeFormat.format(d);
        // The inline stamp shows hours and minutes in dark gray, followed by a space that
        // separates it from the message.
        ChatComponentText timestamp = new ChatComponentText(EnumChatFormatting.DARK_GRAY + time + " ");

        // The hover text adds the full date, the seconds and the default time zone id.
        String hover = timeFormatHover.format(d) + " " + TimeZone.getDefault().getID();
        timestamp.func_150256_b().func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ChatComponentText(hover)));

        return timestamp;
    }

    @SubscribeEvent
    public void drawChat(GuiScreenEvent.InitGuiEvent.Post event) {
        if (event.gui instanceof GuiChat) {
            // The tab row's bottom lies 30 pixels above the chat area, measured up from the screen
            // height by the chat's height.
            int tabsBottom = event.gui.field_146295_m - Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146246_g() - 30;
            int skipW = 2;

            for (int i = 0; i < ChatType.values().length; i++) {

                event.buttonList.add(new ButtonChat(i, skipW, tabsBottom - 12, ChatType.values()[i].getWidth(), 12, ChatType.values()[i].display, ChatType.values()[i]));
                // Each tab is 12 high, starting at x 2 and 2 pixels after the previous one: widths
                // 30 and 40 put tabs at x 2 and x 34. Button ids equal the ChatType ordinals.
                skipW += 2 + ChatType.values()[i].getWidth();
            }
        } else if (event.gui instanceof ScreenChatOptions) {
            // The option defaults to true when not yet stored, and the label shows green for on
            // and red for off.
            String time = OptionsHandler.getOrCreate("chat.timestamp", OptionValue.of(true)).getBoolean() ? EnumChatFormatting.GREEN + "Время в чате: вкл" : EnumChatFormatting.RED + "Время в чате: выкл";
            event.buttonList.add(new GuiButton(1001, event.gui.field_146294_l / 2 - 155 + 160, event.gui.field_146295_m / 6 + 96, 150, 20, time) {
                @Override
                public void func_146118_a(int mouseX, int mouseY) {
                    super.func_146118_a(mouseX, mouseY);
                    // On mouse release the stored option is written as the inverse of its current
                    // value, and the label is then rebuilt from it.
                    OptionsHandler.setOption("chat.timestamp", OptionsHandler.getOrCreate("chat.timestamp", OptionValue.of(true)).getBoolean() ? "false" : "true");

                    this.field_146126_j = OptionsHandler.getOrCreate("chat.timestamp", OptionValue.of(true)).getBoolean() ? EnumChatFormatting.GREEN + "Время в чате: вкл" : EnumChatFormatting.RED + "Время в чате: выкл";
                }
            });
        }
    }

    public static void deleteLine(int id) {
        // A line may sit both in its own tab and in ALL, so every tab is asked to drop the id.
        for (ChatType ct : ChatType.values()) {
            ct.deleteLine(id);
        }
    }

    public static void clearChat() {
        for (ChatType ct : ChatType.values()) {
            // Each tab gets a fresh empty list rather than a cleared one.
            ct.lines = new ArrayList<>();
        }
    }

    public static void changeTab(ChatType type) {
        ClientEvent.current = type;
        // After switching, the in-game chat view is reset so it redraws from the new tab's list.
        Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146240_d();
    }

    public static void add(ChatLine cl, int index, ChatType type) {
        type.add(cl, index);
        // Lines of ALL are stored once; any other type is also copied into ALL.
        if (type != ChatType.ALL) {
            ChatType.ALL.add(cl, index);
        }
    }

    public static ChatType getType(IChatComponent text) {
        // The first non-ALL type in declaration order whose test matches wins, so constant order
        // decides overlaps; with no match the line falls back to ALL.
        for (ChatType ct : ChatType.values()) {
            if (ct != ChatType.ALL) {
                if (ct.isCurrent(text)) {
                    return ct;
                }
            }
        }
        return ChatType.ALL;
    }

    public static List<ChatLine> getList() {
        return current.getLines();
    }
}
