/*
 * A chat line held as symbols and, after calcWords, as space-separated words. calcHex and calcPic
 * each rebuild the symbol list through a helper, merging color specs and picture codes; calcPic
 * passes symbols already flagged hex straight through. calcWords first applies the colors of each
 * hex spec to the symbols after it, then groups the symbols into words. generateList wraps those
 * words into pieces no wider than a given width, each held in a NewRenderLine, and render and
 * getComponent walk the words left to right, adding up their widths.
 */
package ru.quateria.advancedchat.client.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.util.IChatComponent;

public class Line {
    @Getter
    @Setter
    List<Symbol> symbols;
    @Getter
    @Setter
    List<Word> words;

    public void addSymbol(Symbol symbol) {
        if (symbols == null) {
            symbols = new ArrayList<>();
        }
        symbols.add(symbol);
    }

    protected void addWord(Word word) {
        if (words == null) {
            words = new ArrayList<>();
        }
        words.add(word);
    }

    /**
     * Symbols go into the helper by position, and it writes into a fresh list; that list replaces
     * symbols only after finish has flushed any open run.
     */
    public void calcHex() {
        HEXHelper hexHelper = new HEXHelper();
        List<Symbol> newList = new ArrayList<>();
        if (symbols == null) {
            symbols = new ArrayList<>();
        }
        for (int i = 0; i < symbols.size(); i++) {
            Symbol symbol = symbols.get(i);
            hexHelper.insertSymbol(newList, symbol, i);
        }
        hexHelper.finish(newList);
        this.symbols = newList;
    }

    public void calcPic() {
        LinePicHelper picHelper = new LinePicHelper();
        List<Symbol> newList = new ArrayList<>();
        if (symbols == null) {
            symbols = new ArrayList<>();
        }
        for (int i = 0; i < symbols.size(); i++) {
            Symbol symbol = symbols.get(i);
            picHelper.insertSymbol(newList, symbol, i);
        }
        picHelper.finish(newList);
        this.symbols = newList;
    }

    private void postCalcHex() {
        PostHEXHelper hexHelper = new PostHEXHelper();
        // The first pass colors the symbols after each hex spec; the second pass drops symbols
        // flagged hex whose text is empty.
        for (int i = 0; i < symbols.size(); i++) {
            hexHelper.insert(symbols.get(i));
        }
        hexHelper.calcFinish();
        List<Symbol> list = new ArrayList<>();
        for (int j = 0; j < symbols.size(); j++) {
            Symbol symbol = symbols.get(j);
            if (!symbol.isHex() || !symbol.getText().isEmpty()) {
                list.add(symbol);
            }
        }
        symbols = list;
    }

    public void calcWords() {
        postCalcHex();
        words = new ArrayList<>();
        Word word = new Word();
        if (symbols == null) {
            symbols = new ArrayList<>();
        }
        for (int i = 0; i < symbols.size(); i++) {
            Symbol symbol = symbols.get(i);
            // A space that is not an image closes the current word and stays part of it, so "ab c"
            // yields the words "ab " and "c".
            if (!symbol.isImage() && symbol.getText().equals(" ")) {
                word.addSymbol(symbol);
                words.add(word);
                word = new Word();
            } else {
                word.addSymbol(symbol);
            }
        }
        if (word != null && !word.isEmpty())
            words.add(word);
    }

    public double getLength() {
        double length = 0;
        if (words == null)
            return length;
        for (Word word : words) {
            length += word.getLength();
        }
        return length;
    }

    public boolean isEmpty() {
        return words == null || words.isEmpty();
    }

    public String toFormat() {
        if (words == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for (Word word : words) {
            sb.append(word.toFormat());
        }
        return sb.toString();
    }

    public String toUnformat() {
        if (words == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for (Word word : words) {
            sb.append(word.toUnformat());
        }
        return sb.toString();
    }

    /**
     * Fills each line with whole words while the summed width stays within length. With length 100
     * and words of width 60 and 50, the second word overflows, so the first line is closed and the
     * loop steps back to put the 50 on a new line.
     */
    public List<NewRenderLine> generateList(int length, int updateCounterCreated, IChatComponent component, int chatLineID) {
        List<Line> list = new ArrayList<>();
        Line current = new Line();
        nextWord:
        for (int i = 0; i < words.size(); i++) {
            Word word = words.get(i);
            if (current.getLength() + word.getLength() <= length) {
                current.addWord(word);
            } else {
                if (current.isEmpty()) {
                    // a single word wider than the line is split into pieces
                    List<Word> trim = word.trim(length);
                    for (int j = 0; j < trim.size(); j++) {
                        // With more than two pieces the last one stays open so later words can
                        // follow it; with one or two pieces all are closed and the next word
                        // starts a fresh line.
                        if (trim.size() > 2 && j == trim.size() - 1) {
                            current.addWord(trim.get(j));
                            continue nextWord;
                        }
                        current.addWord(trim.get(j));
                        list.add(current);
                        current = new Line();
                    }
                } else {
                    list.add(current);
                    current = new Line();
                    i--;
                }
            }
        }
        if (!current.isEmpty())
            list.add(current);
        List<NewRenderLine> res = new ArrayList<>();
        for (Line l : list) {
            if (l.isEmpty())
                continue;
            // Every piece gets the same counter, component and id, so all rows of one message
            // share one id.
            res.add(new NewRenderLine(updateCounterCreated, component, chatLineID, l));
        }
        return res;
    }

    protected FontRenderer ft() {
        return Minecraft.func_71410_x().field_71466_p;
    }

    public void render(int x, int y, int clr) {
        int skip = 0;
        if (words == null || words.isEmpty())
            return;
        for (Word w : words) {
            // Each word's render returns a width, which is added to the running offset so the next
            // word starts to its right.
            skip += w.render(skip + x, y, clr, ft());
        }
    }

    public void postInit() {
        if (words == null || words.isEmpty())
            return;
        words.forEach(Word::postInit);
    }

    public IChatComponent getComponent(int x) {
        if (words == null || words.isEmpty())
            return null;
        int skip = 0;
        for (Word w : words) {
            int length = (int) w.getLength();
            // The test is strict, so an x exactly at a word's right edge still belongs to that
            // word; an x past the last word yields null.
            if (x - skip > length) {
                skip += length;
            } else {
                return w.getComponent(x - skip);
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and the hash both depend on the two lists, so a Line used as a hash key must
        // not have its lists changed afterwards.
        if (o == this) return true;
        if (!(o instanceof Line)) return false;
        final Line other = (Line) o;
        if (!other.canEqual(this)) return false;
        final Object this$symbols = this.getSymbols();
        final Object other$symbols = other.getSymbols();
        if (this$symbols == null ? other$symbols != null : !this$symbols.equals(other$symbols)) return false;
        final Object this$words = this.getWords();
        final Object other$words = other.getWords();
        if (this$words == null ? other$words != null : !this$words.equals(other$words)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Line;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $symbols = this.getSymbols();
        result = result * PRIME + ($symbols == null ? 43 : $symbols.hashCode());
        final Object $words = this.getWords();
        result = result * PRIME + ($words == null ? 43 : $words.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Line(symbols=" + this.getSymbols() + ", words=" + this.getWords() + ")";
    }
}
