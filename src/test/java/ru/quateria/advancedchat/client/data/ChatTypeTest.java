/*
 * Checks ChatType's three jobs: picking a tab from a message's opening tag, adding a tab's marker
 * to outgoing text, and keeping each tab's static line list.
 */
package ru.quateria.advancedchat.client.data;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.gui.ChatLine;
import net.minecraft.util.ChatComponentText;

import org.junit.jupiter.api.Test;

import ru.quateria.advancedchat.client.ClientEvent;

class ChatTypeTest {
    private static ChatType type(String text) {
        return ClientEvent.getType(new ChatComponentText(text));
    }

    @Test
    void patternsPickTheChannelAndAllIsTheFallback() {
        // A leading colour code is skipped, and [L] needs no space after it; both [A] and [Admin]
        // mean SERVER, and a tag that is not at the start falls back to ALL.
        assertEquals(ChatType.GLOBAL, type("§6[G] hi"));
        assertEquals(ChatType.LOCAL, type("[L]hi"));
        assertEquals(ChatType.TRADE, type("[T] wood"));
        assertEquals(ChatType.MESSAGE, type("[Bob -> Я] hi"));
        assertEquals(ChatType.SERVER, type("[A] restart"));
        assertEquals(ChatType.SERVER, type("[Admin] restart"));
        assertEquals(ChatType.ALL, type("hello [T]"));
    }

    @Test
    void markerIsAddedOnlyWhereMissing() {
        // TRADE adds "$" once, MESSAGE adds "/r " once, and ALL adds nothing; TRADE leaves
        // "/spawn" and GLOBAL leaves ".home" as they are.
        assertEquals("hi", ChatType.ALL.replaceAndCheckMessage("hi"));
        assertEquals("$hi", ChatType.TRADE.replaceAndCheckMessage("hi"));
        assertEquals("$hi", ChatType.TRADE.replaceAndCheckMessage("$hi"));
        assertEquals("/spawn", ChatType.TRADE.replaceAndCheckMessage("/spawn"));
        assertEquals(".home", ChatType.GLOBAL.replaceAndCheckMessage(".home"));
        assertEquals("/r hi", ChatType.MESSAGE.replaceAndCheckMessage("hi"));
        assertEquals("/r hi", ChatType.MESSAGE.replaceAndCheckMessage("/r hi"));
    }

    @Test
    void tabKeepsTwoHundredLinesAndDeletesEveryLineOfAnId() {
        // LOCAL's list is static and shared by every test, so it is emptied first.
        ChatType.LOCAL.lines.clear();
        for (int i = 0; i < 201; i++) {
            ChatType.LOCAL.add(new ChatLine(0, new ChatComponentText("l" + i), i % 2), 0);
        }
        // With 201 lines added and a cap of 200, the oldest line, l0, is dropped and the newest
        // sits at index 0. Ids alternate with i % 2, so deleting id 1 removes the 100 odd lines l1
        // to l199 and leaves the 100 even ones.
        assertEquals(200, ChatType.LOCAL.lines.size());
        assertEquals("l200", ChatType.LOCAL.lines.get(0).func_151461_a().func_150260_c());
        assertEquals("l1", ChatType.LOCAL.lines.get(199).func_151461_a().func_150260_c());
        ChatType.LOCAL.deleteLine(1);
        assertEquals(100, ChatType.LOCAL.lines.size());
        assertTrue(ChatType.LOCAL.lines.stream().allMatch(l -> l.func_74539_c() == 0));
    }
}
