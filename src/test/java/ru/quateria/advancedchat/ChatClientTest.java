/*
 * Drives the started client end to end: JSON chat goes in through the client's receive path, and
 * the tests then read ChatType's static per-tab line lists, the texts the font recorded for a
 * frame, the screens opened through the game and what was printed as sent to the server. Every
 * test shares one client and that static state, so each begins from Host.reset. The tab order,
 * button positions and pixel offsets asserted here follow the current layout and must change with
 * it.
 */
package ru.quateria.advancedchat;

import static org.junit.jupiter.api.Assertions.*;
import static ru.quateria.advancedchat.Host.*;

import java.awt.Color;
import java.awt.Dimension;
import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScreenChatOptions;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Mouse;

import ru.quateria.advancedchat.client.ChatPic;
import ru.quateria.advancedchat.client.ClientEvent;
import ru.quateria.advancedchat.client.NewGuiChat;
import ru.quateria.advancedchat.client.button.ButtonChat;
import ru.quateria.advancedchat.client.data.ChatType;
import ru.quateria.advancedchat.client.utils.LanguageUtils;
import ru.quateria.advancedchat.client.utils.PicHelper;
import ru.quateria.advancedlib.handlers.options.OptionValue;
import ru.quateria.advancedlib.handlers.options.OptionsHandler;

/**
 * Each feature of the mod, from the client started as the game starts it.
 */
class ChatClientTest {
    /**
     * Without this, a screen, tab, cursor position or timestamp setting left by an earlier test
     * would change what later tests see, since all of them share one client.
     */
    @BeforeEach
    void setUp() {
        reset();
    }

    /**
     * Reads the plain text of one stored line of a tab; index 0 is the newest line, as
     * ChatTypeTest shows.
     */
    private static String text(ChatType type, int index) {
        return type.lines.get(index).func_151461_a().func_150260_c();
    }

    @Test
    void startLoadsTheModAndWeavesTheChat() throws Exception {
        assertNotNull(AdvancedChat.instance);
        // The [T] prefix files the message under TRADE, and the same message is also stored in
        // ALL, so each list holds exactly one line.
        receive("{\"text\":\"[T] selling wood\"}");
        assertEquals(1, ChatType.TRADE.lines.size());
        assertEquals(1, ChatType.ALL.lines.size());
    }

    @Test
    void chatPacketIsReadWithItsCap() throws Exception {
        S02PacketChat packet = new S02PacketChat();
        PacketBuffer buffer = new PacketBuffer();
        String json = "{\"text\":\"hi\",\"extra\":[\"!\"]}";
        buffer.func_150785_a(json);
        // Reading the packet prints the JSON it read, which sent captures; the extra part is
        // appended, so "hi" plus "!" reads as "hi!".
        assertEquals(json, sent(() -> packet.func_148837_a(buffer)).trim());
        assertEquals("hi!", packet.func_148915_c().func_150260_c());

        PacketBuffer tooLong = new PacketBuffer();
        // This string is 32768 copies of 'a', and the test expects the read to throw IOException
        // for it rather than accept it.
        tooLong.func_150785_a(new String(new char[32768]).replace('\0', 'a'));
        assertThrows(IOException.class, () -> new S02PacketChat().func_148837_a(tooLong));
    }

    @Test
    void incomingMessageIsTranslatedUnlessItHasEvents() throws Exception {
        // The translate tag inside incoming text is replaced by the registered translation, and
        // the gold colour becomes a §6 prefix with §r closing the line.
        LanguageUtils.addTranslation("test.greet", "Привет");
        receive("{\"text\":\"<translate key=\\\"test.greet\\\"/> all\",\"color\":\"gold\"}");
        assertEquals("§6Привет all§r", text(ChatType.ALL, 0));

        // A message that carries a click event is not translated: its "<b>" stays literal, and the
        // click event survives on the stored component.
        receive("{\"text\":\"site <b>\",\"clickEvent\":{\"action\":\"open_url\",\"value\":\"http://example.org\"}}");
        IChatComponent kept = ChatType.ALL.lines.get(0).func_151461_a();
        assertEquals("site <b>", kept.func_150260_c());
        assertNotNull(kept.func_150256_b().func_150235_h());
    }

    @Test
    void longMessagesWrapIntoTheirTabAndSameIdReplaces() throws Exception {
        // Sixty copies of "word " make 300 characters, which is too wide for one line, so the
        // message wraps into several GLOBAL lines, ALL receives the same number of lines, and
        // TRADE stays empty.
        receive("{\"text\":\"[G] " + new String(new char[60]).replace("\0", "word ") + "\"}");
        assertTrue(ChatType.GLOBAL.lines.size() > 1);
        assertEquals(ChatType.GLOBAL.lines.size(), ChatType.ALL.lines.size());
        assertTrue(ChatType.TRADE.lines.isEmpty());

        // Both calls use id 7, so the second message replaces the first instead of adding a line.
        chat().func_146234_a(new ChatComponentText("[T] first"), 7);
        chat().func_146234_a(new ChatComponentText("[T] second"), 7);
        assertEquals(1, ChatType.TRADE.lines.size());
        assertEquals("[T] second", text(ChatType.TRADE, 0));
        // A hundred more messages with the same id, followed by func_146245_b, still leave one
        // TRADE line, and the earlier GLOBAL lines remain.
        for (int i = 0; i < 100; i++) {
            chat().func_146234_a(new ChatComponentText("[T] second"), 7);
        }
        chat().func_146245_b();
        assertEquals(1, ChatType.TRADE.lines.size());
        assertFalse(ChatType.GLOBAL.lines.isEmpty());
    }

    @Test
    void drawShowsTheTimestampWhileTheOptionIsOn() throws Exception {
        receive("{\"text\":\"[L] near\"}");
        // With the option on, each drawn line starts with a dark-grey §8 HH:MM time and a §r
        // reset; turning the option off drops that prefix on the next draw.
        assertTrue(draw(false).matches("§8\\d\\d:\\d\\d §r\\[L] near"));
        OptionsHandler.setOption("chat.timestamp", "false");
        assertEquals("[L] near", draw(false));
    }

    @Test
    void tabButtonsSwitchWhatIsDrawn() throws Exception {
        receive("{\"text\":\"[G] global\"}");
        receive("{\"text\":\"[T] trade\"}");
        // Opening the game's own GuiChat leaves a NewGuiChat as the current screen, and its
        // buttons are one ButtonChat per ChatType, labelled with display, in enum order.
        mc().func_147108_a(new GuiChat());
        GuiScreen screen = mc().field_71462_r;
        assertTrue(screen instanceof NewGuiChat);
        List<String> labels = ((List<?>) screen.field_146292_n).stream().map(b -> ((ButtonChat) b).field_146126_j).collect(Collectors.toList());
        assertEquals(java.util.Arrays.stream(ChatType.values()).map(t -> t.display).collect(Collectors.toList()), labels);

        // The point (110, 22) lies on the TRADE button. After the click only TRADE lines are
        // drawn, so the global line is missing from the frame. Moving the buttons means updating
        // this point.
        click(110, 22);
        assertEquals(ChatType.TRADE, ClientEvent.current);
        String frame = draw(false);
        assertTrue(frame.contains("[T] trade"));
        assertFalse(frame.contains("global"));
    }

    @Test
    void timestampButtonTogglesOptionAndLabel() {
        // The first button on the options screen is the timestamp toggle. A click one pixel inside
        // its corner turns the option off and changes the label from the green §a text to the red
        // §c text.
        mc().func_147108_a(new ScreenChatOptions());
        GuiButton button = (GuiButton) mc().field_71462_r.field_146292_n.get(0);
        assertEquals("§aВремя в чате: вкл", button.field_146126_j);
        click(button.field_146128_h + 1, button.field_146129_i + 1);
        assertFalse(OptionsHandler.getOrCreate("chat.timestamp", OptionValue.of(true)).getBoolean());
        assertEquals("§cВремя в чате: выкл", button.field_146126_j);
    }

    @Test
    void componentUnderTheMouse() throws Exception {
        receive("{\"text\":\"[L] \",\"extra\":[{\"text\":\"link\",\"clickEvent\":{\"action\":\"open_url\",\"value\":\"http://example.org\"}}]}");
        mc().func_147108_a(new GuiChat());
        // display pixels: x = (chat x + 3) * 2, y from the bottom = (27 + row pixel) * 2
        assertTrue(chat().func_146236_a(10, 56).func_150256_b().func_150210_i().toString().matches(".*\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d.*"));
        assertTrue(chat().func_146236_a(150, 56).func_150256_b().func_150235_h().toString().contains("http://example.org"));
        // The lookup also depends on the real cursor: after the cursor moves to (220, 434), the
        // same arguments give null.
        Mouse.setCursorPosition(220, 434);
        assertNull(chat().func_146236_a(10, 56));
    }

    @Test
    void deleteClearRefreshAndScroll() throws Exception {
        // Id 5 tags the first message so it can be deleted later; after func_146245_b, ALL still
        // holds both lines.
        chat().func_146234_a(new ChatComponentText("[T] gone"), 5);
        receive("{\"text\":\"[T] stays\"}");
        chat().func_146245_b();
        assertEquals(2, ChatType.ALL.lines.size());

        // Deleting id 5 removes its line from both TRADE and ALL, and the following func_146245_b
        // does not bring it back.
        chat().func_146242_c(5);
        assertEquals(1, ChatType.TRADE.lines.size());
        assertEquals(1, ChatType.ALL.lines.size());
        chat().func_146245_b();
        assertEquals(1, ChatType.ALL.lines.size());

        // func_146231_a empties every tab's list.
        chat().func_146231_a();
        for (ChatType type : ChatType.values()) {
            assertTrue(type.lines.isEmpty());
        }

        for (int i = 0; i < 30; i++) {
            receive("{\"text\":\"[T] t" + i + "\"}");
            receive("{\"text\":\"[G] g" + i + "\"}");
        }
        // In the TRADE tab, which holds 30 lines, scrolling by 100 brings the oldest line, t0,
        // into view and pushes the newest, t29, out of view.
        ClientEvent.changeTab(ChatType.TRADE);
        chat().func_146229_b(100);
        String frame = draw(false);
        assertTrue(frame.contains("t0") && !frame.contains("t29"));
    }

    @Test
    void tabShowsTheCompletionList() throws Exception {
        mc().func_147108_a(new GuiChat());
        GuiChat screen = (GuiChat) mc().field_71462_r;
        // Key 15 is LWJGL's Tab; with "/gi" typed, it sends a tab-complete request for "/gi".
        assertTrue(sent(() -> type(screen, "/gi", 15)).contains("tab-complete /gi"));
        // The three results are drawn as rows to the right of x = 4; the first one drawn sits
        // above the third and is orange.
        screen.func_146406_a(new String[]{"/give", "/gift", "/gimme"});
        draw(true);
        List<FontRenderer.Text> rows = mc().field_71466_p.drawn.stream().filter(t -> t.text.startsWith("/gi") && t.x > 4).collect(Collectors.toList());
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).y < rows.get(2).y);
        assertEquals(Color.ORANGE.getRGB(), rows.get(0).color);
    }

    @Test
    void sentMessageCarriesTheTabMarker() throws Exception {
        // In the TRADE tab, typing "hi" and then key 28 (LWJGL's Return) sends "$hi", the TRADE
        // marker checked in ChatTypeTest.
        ClientEvent.changeTab(ChatType.TRADE);
        mc().func_147108_a(new GuiChat());
        assertTrue(sent(() -> type(mc().field_71462_r, "hi", 28)).contains("chat $hi"));
    }

    @Test
    void registeredPictureIsDrawnAsOneSymbol() throws Exception {
        // A 16×16 picture registered as "smile" makes "${smile}" reach the font as one piece,
        // while the unregistered "${nope}" never reaches it whole.
        PicHelper.addPic(new ChatPic(new Dimension(16, 16), "smile"));
        receive("{\"text\":\"[L] ${smile} ${nope}\"}");
        draw(false);
        List<String> texts = mc().field_71466_p.drawn.stream().map(t -> t.text).collect(Collectors.toList());
        assertTrue(texts.contains("${smile}"));
        assertFalse(texts.contains("${nope}"));
    }

    @Test
    void languageUtilsLocalisesAndSends() throws Exception {
        // localizeChatComponent fills %s from its arguments. wrapKey's output, passed through
        // RegexUtils.translate, becomes the raw translation with %s unfilled.
        // sendFormattedChatMessageToServer turns "%d%%" with 5 into "5%" before sending.
        LanguageUtils.addTranslation("test.bye", "Пока, %s");
        assertEquals("Пока, Bob", LanguageUtils.localizeChatComponent("test.bye", "Bob").func_150265_g());
        assertEquals("x Пока, %s", ru.quateria.advancedlib.utils.RegexUtils.translate("x " + LanguageUtils.wrapKey("test.bye")));
        assertTrue(sent(() -> LanguageUtils.sendFormattedChatMessageToServer("%d%%", 5)).contains("chat 5%"));
    }
}
