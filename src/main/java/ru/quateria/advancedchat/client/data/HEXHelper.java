/*
 * Merges a run of symbols spelling a color spec such as #ff0000-00ff00 into one new Symbol, and
 * passes every other symbol through in order. Failed runs are written back as their original
 * symbols. Callers feed symbols in order through insertSymbol and must then call finish, because
 * an open run is only written out when a non-matching symbol, a new "#" or finish arrives.
 */
package ru.quateria.advancedchat.client.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class HEXHelper {
    boolean started = false;
    private static final List<String> hexText = Arrays.asList("a,b,c,d,e,f,0,1,2,3,4,5,6,7,8,9,0,A,B,C,D,E,F".split(","));
    private static final Pattern patternHEX = Pattern.compile("(#[0-9A-Fa-f]{6}(?:-[0-9A-Fa-f]{6}){0,})");
    boolean needDash = false;
    private final List<Symbol> temp = new ArrayList<>();
    private int startIndex = -1;

    public  void insertSymbol(List<Symbol> list, Symbol symbol, int index) {
        if (symbol.getText().equals("#")) {
            if (started)
                finishHex(list);
            started = true;
            startIndex = index;
            temp.add(symbol);
            return;
        }

        // While a run is open, a "-" is accepted only right after a full group of six digits, and
        // a digit only when no dash is due.
        if (started && ((needDash && symbol.getText().equals("-")) || (!needDash && hexText.contains(symbol.getText())))) {
            temp.add(symbol);
            updateNeedDash();
        } else {
            if (started) {
                finishHex(list);
            }
            _insert(list, symbol);
        }
    }

    public void finish(List<Symbol> list) {
        if (!started)
            return;
        finishHex(list);
    }

    private void finishHex(List<Symbol> list) {
        // find() needs the pattern only somewhere in the run, so #ff0000- with a trailing dash is
        // still merged whole, while a short run such as #ff0 goes back as its original symbols.
        if (patternHEX.matcher(getText()).find()) {
            Symbol s = new Symbol("", new ArrayList<>(), getText(), false, null, null);
            list.add(s);
        } else {
            list.addAll(temp);
        }
        needDash = false;
        temp.clear();
        started = false;
    }

    private void _insert(List<Symbol> list, Symbol symbol) {
        list.add(symbol);
    }

    private String getText() {
        StringBuilder sb = new StringBuilder();
        temp.forEach(symbol -> sb.append(symbol.getText()));
        return sb.toString();
    }

    // a "-" separator is expected after every complete group of six hex digits
    private void updateNeedDash() {
        // For #ff0000 the digit count is 6, so a dash is due; after #ff0000- the text ends with
        // "-", so it is not.
        int size = getText().replace("#", "").replace("-", "").length();
        needDash = size % 6 == 0 && !getText().endsWith("-");
    }
}
