/*
 * Static helpers shared by the test classes. mc and chat reach the running client and its chat,
 * reset puts the shared state back, and the other helpers feed input (JSON chat, keys, clicks),
 * draw a frame and capture output. All of them work on the same single client, so each test
 * depends on reset having run first.
 */
package ru.quateria.advancedchat;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiNewChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.main.Main;

import org.lwjgl.input.Mouse;

import ru.quateria.advancedchat.client.ClientEvent;
import ru.quateria.advancedchat.client.data.ChatType;
import ru.quateria.advancedlib.handlers.options.OptionsHandler;

/**
 * The client that the session listener started, driven as the game drives it.
 */
public class Host {
    /**
     * Returns the instance that the Minecraft constructor stored; it is null until the client has
     * been built.
     */
    public static Minecraft mc() {
        return Minecraft.func_71410_x();
    }

    public static GuiNewChat chat() {
        return mc().field_71456_v.func_146158_b();
    }

    /**
     * Undoes what tests change: it closes any open screen, clears the chat, returns to the ALL
     * tab, parks the cursor at the origin and turns timestamps back on.
     */
    public static void reset() {
        mc().func_147108_a(null);
        chat().func_146231_a();
        chat().func_146240_d();
        ClientEvent.current = ChatType.ALL;
        Mouse.setCursorPosition(0, 0);
        OptionsHandler.setOption("chat.timestamp", "true");
    }

    public static void receive(String json) throws Exception {
        Main.receiveChat(mc(), json);
    }

    /** The texts of one frame, or of the open screen only, joined. */
    public static String draw(boolean screenOnly) {
        // The font keeps every text it draws, so clearing it first leaves only this frame's texts;
        // screenOnly needs an open screen.
        mc().field_71466_p.drawn.clear();
        if (screenOnly) {
            mc().field_71462_r.func_73863_a(0, 0, 0);
        } else {
            Main.drawFrame(mc(), 0, 0);
        }
        return mc().field_71466_p.drawn.stream().map(t -> t.text).collect(Collectors.joining());
    }

    /**
     * Each character goes in with key code 0, then each key code goes in with character 0, so the
     * text is typed before keys such as Tab or Return.
     */
    public static void type(GuiScreen screen, String text, int... keys) {
        for (char c : text.toCharArray()) {
            screen.keyTyped(c, 0);
        }
        for (int key : keys) {
            screen.keyTyped((char) 0, key);
        }
    }

    /**
     * A press and then a release at the same point with button 0; a screen must be open.
     */
    public static void click(int x, int y) {
        mc().field_71462_r.func_73864_a(x, y, 0);
        mc().field_71462_r.func_146286_b(x, y, 0);
    }

    /** What the server receives while the action runs. */
    public static String sent(Action action) throws Exception {
        // System.out is swapped for a buffer and restored in finally, so output after an action
        // that throws is not lost.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    public interface Action {
        void run() throws Exception;
    }
}
