/*
 * Checks the Line model on its own. Symbols are added one character at a time, then the hex colour
 * runs, pictures and words are worked out, and the tests read the result back through toUnformat,
 * wrapping and pixel lookups.
 */
package ru.quateria.advancedchat.client.data;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;
import java.util.ArrayList;

import net.minecraft.event.ClickEvent;
import net.minecraft.util.ChatComponentText;

import org.junit.jupiter.api.Test;

import ru.quateria.advancedchat.client.ChatPic;
import ru.quateria.advancedchat.client.utils.PicHelper;
import ru.quateria.advancedlib.handlers.options.OptionsHandler;

/**
 * Lines built as NewChatFixer builds them; each character is 7 px wide with its shadow.
 */
class LineTest {
    /**
     * Each character becomes a symbol carrying the same click event; the word pass runs last,
     * after the hex and picture passes have changed the symbols.
     */
    private static Line line(String text, ClickEvent click) {
        Line line = new Line();
        for (char c : text.toCharArray()) {
            line.addSymbol(new Symbol(String.valueOf(c), new ArrayList<>(), null, false, click, null));
        }
        line.calcHex();
        line.calcPic();
        line.calcWords();
        return line;
    }

    @Test
    void validHexRunColoursWhatFollowsAndInvalidStaysText() {
        // A from-to run colours the following characters in steps: a gets #ff0000, b gets the
        // midpoint #7f007f (0xff / 2 = 0x7f), and c gets #0000ff. Four hex digits are not a
        // colour, so "#ff00" stays text.
        assertEquals("#ff0000a#7f007fb#0000ffc", line("#ff0000-0000ffabc", null).toUnformat());
        assertEquals("#ff00 x", line("#ff00 x", null).toUnformat());
        assertEquals("#ff0000 #000abcx", line("#ff0000-abc x", null).toUnformat());
    }

    @Test
    void knownPictureIsOneImageSymbolThatWrappingKeeps() {
        // Only the registered "${cat}" becomes an image symbol, and trimming its word to 10 px
        // keeps the token whole in the first piece.
        PicHelper.addPic(new ChatPic(new Dimension(16, 16), "cat"));
        Line line = line("${cat} ${dog}", null);
        assertEquals(1, line.getSymbols().stream().filter(Symbol::isImage).count());
        assertEquals("${cat}", line.getWords().get(0).trim(10).get(0).toUnformat());
        assertEquals("${dog}", line.getWords().get(1).toUnformat());
    }

    @Test
    void generateListWraps() {
        // At 7 px a character, "ab cd" is 35 px and fits in 35. "aaa bbb" is 49 px, so it breaks
        // at the space into 2 lines. Ten a's are 70 px and only 4 fit in each 30 px line, so 4 + 4
        // + 2 gives 3 lines.
        assertEquals(1, line("ab cd", null).generateList(35, 0, null, 0).size());
        assertEquals(2, line("aaa bbb", null).generateList(40, 0, null, 0).size());
        assertEquals(3, line("aaaaaaaaaa", null).generateList(30, 0, null, 0).size());
    }

    @Test
    void componentAtWordBoundaries() {
        ClickEvent first = new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/a");
        Line line = line("ab ", first);
        ClickEvent second = new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/b");
        line.getWords().addAll(line("cd", second).getWords());
        line.generateList(100, 0, null, 0);
        // At x 21, the right edge of "ab ", the lookup still returns the first event; x 22 lands
        // in "cd", and x 36 is past the 35 px of text, so it gives null.
        assertSame(first, line.getComponent(21).func_150256_b().func_150235_h());
        assertSame(second, line.getComponent(22).func_150256_b().func_150235_h());
        assertNull(line.getComponent(36));
    }

    @Test
    void renderLineComponentFollowsTheTimestampOption() {
        ClickEvent click = new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/a");
        Line line = line("ab", click);
        line.generateList(100, 0, null, 0);
        NewRenderLine render = new NewRenderLine(0, new ChatComponentText("ab"), 0, line);
        // With timestamps on, x 5 falls on the time prefix; with them off, the same x hits "ab"
        // and its click event. The option is left off afterwards.
        OptionsHandler.setOption("chat.timestamp", "true");
        assertNotNull(render.getComponent(5).func_150256_b().func_150210_i());
        OptionsHandler.setOption("chat.timestamp", "false");
        assertSame(click, render.getComponent(5).func_150256_b().func_150235_h());
    }
}
