/*
 * Checks ChatPic's sizing: the width a picture takes in a chat line for a given image size, and
 * the placeholder strings that reserve that width.
 */
package ru.quateria.advancedchat.client;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.time.Duration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;

import org.junit.jupiter.api.Test;

class ChatPicTest {
    private final FontRenderer font = Minecraft.func_71410_x().field_71466_p;

    @Test
    void widthComesFromTheHeightRatio() {
        // The expected widths fit scaling to a height of 8 and rounding up: 41·8/32 = 10.25 gives
        // 11, and 40·8/20 gives 16.
        assertEquals(11, new ChatPic(new Dimension(41, 32), "a").getW());
        assertEquals(16, new ChatPic(new Dimension(40, 20), "a").getW());
    }

    @Test
    void placeholdersAreAtLeastThePictureWide() {
        ChatPic pic = new ChatPic(new Dimension(41, 32), "a");
        // The placeholder is made of whole glyphs at least as wide as the picture, and building it
        // widens W from 11 to 12 to match; the empty variant has the same glyph count.
        assertEquals("\u2588\u2588", pic.createTemp(font));
        assertEquals(12, pic.getW());
        assertEquals("  ", pic.createTempEmpty(font));
    }

    @Test
    void pictureAsHighAsALineOrLowerIsScaledUp() {
        ChatPic pic = new ChatPic(new Dimension(20, 8), "a");
        assertEquals(20, pic.getW());
        // The time limit fails a placeholder loop that never ends instead of hanging the run.
        assertEquals(4, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> pic.createTemp(font)).length());
        ChatPic low = new ChatPic(new Dimension(20, 4), "a");
        assertEquals(40, low.getW());
        assertEquals(7, assertTimeoutPreemptively(Duration.ofSeconds(5), () -> low.createTemp(font)).length());
        ChatPic tall = new ChatPic(new Dimension(20, 16), "a");
        tall.rebaseSize(16);
        assertEquals(20, tall.getW());
    }
}
