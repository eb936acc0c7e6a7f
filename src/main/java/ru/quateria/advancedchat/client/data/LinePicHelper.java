/*
 * Turns a picture code of the form "$", "{", letters or digits, "}" into one image Symbol when
 * PicHelper.hasPic accepts its text, and otherwise writes the collected symbols back unchanged.
 * Symbols go in one by one through insertSymbol, and finish must be called at the end to flush a
 * pending code.
 */
package ru.quateria.advancedchat.client.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.quateria.advancedchat.client.utils.PicHelper;

public class LinePicHelper {
    boolean started = false;
    boolean canStart = false;
    private static final List<String> picText = Arrays.asList("q,w,e,r,t,y,u,i,o,p,a,s,d,f,g,h,j,k,l,z,x,c,v,b,n,m,1,2,3,4,5,6,7,8,9,0,{,}".split(","));
    private final List<Symbol> temp = new ArrayList<>();
    private int startIndex = -1;

    public void insertSymbol(List<Symbol> list, Symbol symbol, int index) {
        if (symbol.isHex()) {
            _insert(list, symbol);
            return;
        }
        if (symbol.getText().equals("$")) {
            // A new "$" first writes out whatever is pending, then starts a new candidate.
            if (canStart || started) {
                finishPic(list);
            }
            canStart = true;
            temp.add(symbol);
            return;
        }
        if (symbol.getText().equals("{")) {
            // "{" opens the code only directly after "$"; anywhere else it closes any pending code
            // and is kept as a plain symbol.
            if (!started && canStart) {
                canStart = false;
                started = true;
                temp.add(symbol);
                return;
            } else {
                finishPic(list);
                _insert(list, symbol);
                return;
            }
        }
        // The "}" closes the run, so letters right after it stay text.
        if (picText.contains(symbol.getText().toLowerCase()) && started) {
            temp.add(symbol);
            if (symbol.getText().equals("}")) {
                finishPic(list);
            }
        } else {
            // Any symbol outside the allowed set closes the pending code, which is written out
            // before this symbol.
            finish(list);
            _insert(list, symbol);
        }
    }

    public void finish(List<Symbol> list) {
        if (started || canStart) {
            finishPic(list);
        }
    }

    private void finishPic(List<Symbol> list) {
        if (PicHelper.hasPic(getText())) {
            Symbol s = new Symbol(getText(), new ArrayList<>(), null, true, null, null);
            list.add(s);
        } else {
            list.addAll(temp);
        }
        temp.clear();
        canStart = false;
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
}
