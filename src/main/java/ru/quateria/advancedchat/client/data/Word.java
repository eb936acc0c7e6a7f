/*
 * Groups Symbols into one word, sums their widths, builds its formatted strings, splits itself
 * into narrower pieces and renders the symbols left to right. It also finds the click or hover
 * component at an x offset. getLength caches the total width, and when every symbol shares the
 * same event objects it takes the first symbol's component for the whole word. The list is null
 * until the first addSymbol; most methods treat null as empty, but trim needs it set.
 */
package ru.quateria.advancedchat.client.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.IChatComponent;

@Data
public class Word {
    @Getter
    List<Symbol> list;
    /**
     * -1 means not yet measured; reset only by making a new Word.
     */
    double cacheLength = -1;
    IChatComponent component;
    /**
     * True only after getLength found one shared style; getComponent then skips the per-symbol
     * search.
     */
    boolean initComponent = false;

    public void addSymbol(Symbol symbol) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.add(symbol);
    }

    // When every symbol shares the same style, the whole word uses the first symbol's component
    public double getLength() {
        if (cacheLength == -1) {
            cacheLength = _getLength();
            // An empty word caches 0 and keeps initComponent false.
            if (list == null || list.isEmpty()) return cacheLength;
            Symbol first = list.get(0);
            for (Symbol s : list) {
                if (!s.equalsStyle(first)) return cacheLength;
            }
            initComponent = true;
            // _getLength already called getLength on every symbol, so first's component has been
            // built by now.
            component = first.getComponent(0);
        }
        return cacheLength;
    }

    public double _getLength() {
        double i = 0;
        if (list == null) return i;
        for (Symbol s : list) {
            i += s.getLength();
        }
        return i;
    }

    /**
     * The compound += narrows the running double sum back to int on each step.
     */
    public int getLengthTrim() {
        int i = 0;
        if (list == null) return i;
        for (Symbol s : list) {
            i += s.getLength();
        }
        return i;
    }

    public boolean isEmpty() {
        return list == null || list.isEmpty();
    }

    public String toFormat() {
        StringBuilder sb = new StringBuilder();
        // A null list gives one space, while an empty list gives "".
        if (list == null) return " ";
        for (Symbol symbol : list) {
            sb.append(symbol.toFormat());
        }
        return sb.toString();
    }

    public String toUnformat() {
        StringBuilder sb = new StringBuilder();
        if (list == null) return " ";
        for (Symbol symbol : list) {
            sb.append(symbol.toUnformat());
        }
        return sb.toString();
    }

    /**
     * Greedy split: a symbol joins the current piece only if the piece's width plus its own is
     * strictly below length. With length 10 and widths 4, 4, 4 it gives [4, 4] and [4], since 8 +
     * 4 is not below 10. A symbol wider than length still gets a piece of its own. The pieces
     * share the same Symbol objects.
     */
    public List<Word> trim(int length) {
        List<Word> res = new ArrayList<Word>();
        Word current = new Word();
        for (int i = 0; i < list.size(); i++) {
            if (current.getLengthTrim() + list.get(i).getLength() < length) {
                current.addSymbol(list.get(i));
            } else {
                if (!current.isEmpty()) {
                    res.add(current);
                }
                current = new Word();
                current.addSymbol(list.get(i));
            }
        }
        if (!current.isEmpty()) {
            res.add(current);
        }
        return res;
    }

    public int render(int x, int y, int clr, FontRenderer font) {
        int length = 0;
        if (list == null || list.isEmpty()) return length;
        for (Symbol symbol : list) {
            length += symbol.render(x + length, y, clr, font);
        }
        return length;
    }
    public void postInit() {
        if (list == null || list.isEmpty()) return;
        list.forEach(Symbol::postInit);
    }

    /**
     * x is measured from the word's start. With widths 5 and 7, x = 9 gives 9 > 5, so skip becomes
     * 5, and 4 ≤ 7 picks the second symbol. x = 5 stays on the first symbol, and x past the end
     * returns null.
     */
    public IChatComponent getComponent(int x) {
        if (list == null || list.isEmpty()) return null;
        if (initComponent) {
            return component;
        }
        int skip = 0;
        for (Symbol s: list){
            int length = (int) s.getLength();
            if (x - skip > length) {
                skip += length;
                continue;
            }
            return s.getComponent(x - skip);
        }
        return null;
    }
}
