// Stand-in for the game client's entry point, the launcher's target: starts the client stand-in, loads
// the mods through the FML stand-in, then reads console commands from standard input, one a line.
package net.minecraft.client.main;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.google.gson.JsonObject;

import cpw.mods.fml.common.Loader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.gui.ScreenChatOptions;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.util.IChatComponent;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

import ru.quateria.advancedchat.client.ChatPic;
import ru.quateria.advancedchat.client.utils.LanguageUtils;
import ru.quateria.advancedchat.client.utils.PicHelper;

public class Main {
    /**
     * The args are ignored, unlike the game's Main, which parses them as launch options.
     */
    public static void main(String[] args) throws Exception {
        Minecraft mc = start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            GuiScreen before = mc.field_71462_r;
            try {
                run(mc, line.trim());
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            if (mc.field_71462_r != before) {
                printScreen(mc.field_71462_r);
            }
        }
    }

    /** An 854x480 client with its mods loaded. */
    public static Minecraft start() throws Exception {
        // The size is fixed at the game's default window size, which the real Main takes from
        // --width and --height.
        Minecraft mc = new Minecraft(854, 480);
        Loader.loadMods();
        return mc;
    }

    /** What the server sends as one chat packet, read and handled as the game does. */
    public static void receiveChat(Minecraft mc, String json) throws Exception {
        PacketBuffer buffer = new PacketBuffer();
        buffer.func_150785_a(json);
        S02PacketChat packet = new S02PacketChat();
        packet.func_148837_a(buffer);
        mc.field_71439_g.field_71174_a.func_147251_a(packet);
    }

    /** Draws one frame, the in-game chat then the open screen, as the game places them. */
    public static void drawFrame(Minecraft mc, int mouseX, int mouseY) {
        ScaledResolution resolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
        GL11.glPushMatrix();
        GL11.glTranslatef(0, resolution.func_78328_b() - 48, 0);
        mc.field_71456_v.func_146158_b().func_146230_a(mc.field_71456_v.func_73834_c());
        GL11.glPopMatrix();
        if (mc.field_71462_r != null) {
            // Partial ticks are always 0 here, where the game passes the fraction of a tick since
            // the last one.
            mc.field_71462_r.func_73863_a(mouseX, mouseY, 0);
        }
    }

    private static void run(Minecraft mc, String line) throws Exception {
        String[] words = line.split(" ");
        String rest = line.substring(words[0].length()).trim();
        GuiScreen screen = mc.field_71462_r;
        ScaledResolution resolution = new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d);
        int factor = resolution.func_78325_e();
        switch (words[0]) {
            case "chat":
                if (!rest.startsWith("{") && !rest.startsWith("[\"") && !rest.startsWith("[{")) {
                    JsonObject text = new JsonObject();
                    text.addProperty("text", rest);
                    rest = text.toString();
                }
                receiveChat(mc, rest);
                break;
            case "open":
                mc.func_147108_a("options".equals(rest) ? new ScreenChatOptions() : new GuiChat());
                break;
            case "close":
                mc.func_147108_a(null);
                break;
            case "type":
                for (char c : rest.toCharArray()) {
                    // Each character arrives with key code 0, where the game passes the pressed
                    // key's code.
                    screen.keyTyped(c, 0);
                }
                break;
            case "key":
                screen.keyTyped((char) 0, Integer.parseInt(rest));
                break;
            case "complete":
                ((GuiChat) screen).func_146406_a(Arrays.copyOfRange(words, 1, words.length));
                break;
            case "click":
            case "hover":
                int x = Integer.parseInt(words[1]);
                int y = Integer.parseInt(words[2]);
                Mouse.setCursorPosition(x * factor, (resolution.func_78328_b() - 1 - y) * factor);
                if (words[0].equals("click")) {
                    // Press and release arrive together, not through the game's per-event mouse
                    // input handling.
                    screen.func_73864_a(x, y, 0);
                    screen.func_146286_b(x, y, 0);
                } else {
                    IChatComponent component = mc.field_71456_v.func_146158_b().func_146236_a(Mouse.getX(), Mouse.getY());
                    System.out.println(component == null ? "hover: nothing" : "hover: '" + component.func_150260_c() + "' "
                            + component.func_150256_b().func_150235_h() + " " + component.func_150256_b().func_150210_i());
                }
                break;
            case "draw":
                mc.field_71466_p.drawn.clear();
                drawFrame(mc, 0, 0);
                printDrawn(mc.field_71466_p);
                break;
            case "translate":
                LanguageUtils.addTranslation(words[1], line.substring(line.indexOf(words[1]) + words[1].length()).trim());
                break;
            case "pic":
                PicHelper.addPic(new ChatPic(new Dimension(Integer.parseInt(words[2]), Integer.parseInt(words[3])), words[1]));
                break;
            default:
                System.out.println("unknown command");
        }
    }

    /** One row per line of text: pieces drawn end to end at the same height are joined. */
    private static void printDrawn(FontRenderer font) {
        StringBuilder row = null;
        float y = 0;
        float end = 0;
        for (FontRenderer.Text text : font.drawn) {
            if (row != null && text.y == y && text.x >= end - 1 && text.x <= end + 2) {
                row.append(text.text);
            } else {
                if (row != null) {
                    System.out.println(row);
                }
                row = new StringBuilder(String.format("draw %d,%d #%08x ", Math.round(text.x), Math.round(text.y), text.color)).append(text.text);
                y = text.y;
            }
            end = text.endX;
        }
        if (row != null) {
            System.out.println(row);
        }
    }

    private static void printScreen(GuiScreen screen) {
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) {
            for (Object o : screen.field_146292_n) {
                GuiButton button = (GuiButton) o;
                System.out.println("button " + button.field_146127_k + " '" + button.field_146126_j + "' at " + button.field_146128_h + "," + button.field_146129_i);
            }
        }
    }
}
