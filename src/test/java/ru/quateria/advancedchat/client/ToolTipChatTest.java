/*
 * Checks NewGuiChat's completion list: which results are kept for the current word, how the
 * highlight moves, and how a single result completes the input. Each test starts after Host.reset,
 * with a fresh chat screen, "/gi" typed and Tab (15) pressed.
 */
package ru.quateria.advancedchat.client;

import static org.junit.jupiter.api.Assertions.*;
import static ru.quateria.advancedchat.Host.*;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiChat;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ToolTipChatTest {
    private NewGuiChat screen;

    @BeforeEach
    void open() {
        reset();
        mc().func_147108_a(new GuiChat());
        screen = (NewGuiChat) mc().field_71462_r;
        type(screen, "/gi", 15);
    }

    /** The suggestion rows drawn, the highlighted one in capitals. */
    private List<String> rows() {
        // Only texts right of x 4 and below y 100 count as rows; the orange one is upper-cased, so
        // one list shows both the order and the highlight.
        draw(true);
        return mc().field_71466_p.drawn.stream().filter(t -> t.x > 4 && t.y > 100)
                .map(t -> t.color == Color.ORANGE.getRGB() ? t.text.toUpperCase() : t.text).collect(Collectors.toList());
    }

    @Test
    void noneSeveralOrOneResultFilteredByTheCurrentWord() throws Exception {
        screen.helper.res(null);
        assertTrue(rows().isEmpty());
        // Of the three results, only those starting with "/gi" are kept, and the first is
        // highlighted; typing "m" narrows the list to "/gimme".
        screen.helper.res(new String[]{"/give", "/home", "/gimme"});
        assertEquals(Arrays.asList("/GIVE", "/gimme"), rows());
        type(screen, "m");
        assertEquals(Arrays.asList("/gimme"), rows());
        type(screen, "", 15);
        // With a single result after Tab, the input becomes "/gimme " with a trailing space, a new
        // request is sent for it, and the list closes.
        assertTrue(sent(() -> screen.helper.res(new String[]{"/gimme"})).contains("tab-complete /gimme "));
        assertTrue(rows().isEmpty());
        assertTrue(draw(true).startsWith("/gimme "));
    }

    @Test
    void arrowsMoveTheHighlightOverKeptEntriesOnly() {
        screen.helper.res(new String[]{"/give", "/home", "/gimme"});
        // Down (208) skips the filtered-out "/home"; a second Down stays on the last row, and Up
        // (200) moves back.
        type(screen, "", 208);
        assertEquals(Arrays.asList("/give", "/GIMME"), rows());
        type(screen, "", 208);
        assertEquals(Arrays.asList("/give", "/GIMME"), rows());
        type(screen, "", 200);
        assertEquals(Arrays.asList("/GIVE", "/gimme"), rows());
    }
}
