// Stand-in for the game's one-line text field: text, cursor, typing, Backspace, and drawing its text.
package net.minecraft.client.gui;

public class GuiTextField {
    private final FontRenderer font;
    private final int x;
    private final int y;
    private String text = "";
    private int cursor;

    public GuiTextField(FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.x = x;
        this.y = y;
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146180_a(String newText) {
        text = newText;
        cursor = text.length();
    }

    public int func_146198_h() {
        return cursor;
    }

    public void func_146191_b(String added) {
        text = text.substring(0, cursor) + added + text.substring(cursor);
        cursor += added.length();
    }

    /** Deletes count characters after the cursor, or before it when count is negative. */
    public void func_146175_b(int count) {
        int from = Math.max(0, Math.min(cursor, cursor + count));
        int to = Math.min(text.length(), Math.max(cursor, cursor + count));
        text = text.substring(0, from) + text.substring(to);
        cursor = from;
    }

    /** The start of the word -n words back from pos (the callers pass -1), optionally skipping spaces. */
    public int func_146197_a(int n, int pos, boolean skipSpaces) {
        for (int i = 0; i < -n; i++) {
            while (skipSpaces && pos > 0 && text.charAt(pos - 1) == ' ') pos--;
            while (pos > 0 && text.charAt(pos - 1) != ' ') pos--;
        }
        return pos;
    }

    public boolean func_146201_a(char character, int key) {
        if (key == 14) {
            func_146175_b(-1);
        } else if (character >= ' ' && character != 127 && character != '\u00a7') {
            func_146191_b(String.valueOf(character));
        } else {
            return false;
        }
        return true;
    }

    public void func_146194_f() {
        font.func_78261_a(text, x, y, 14737632);
    }
}
