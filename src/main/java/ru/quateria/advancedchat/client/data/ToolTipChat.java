/*
 * Keeps the suggestions passed to res, shows those whose text starts with the chat's current word
 * (ignoring case), and moves a highlighted entry with the up and down arrows. A single suggestion
 * goes straight to chat.tabAndReq and nothing is shown; null or empty input only clears. The host
 * chat calls keyTyped to ask whether a key may pass, then postKeyTyped to move the highlight, and
 * onRender to draw. The highlight is stored as the entry's position in the original array, not in
 * the filtered list, so it can point at an entry the current word hides.
 */
package ru.quateria.advancedchat.client.data;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.Getter;

import org.lwjgl.input.Keyboard;

import ru.quateria.advancedchat.client.NewGuiChat;

public class ToolTipChat {
    private List<TextIndex> response = new ArrayList<>();
    @Getter
    private final NewGuiChat chat;
    private boolean show = false;
    /**
     * Index into the original suggestion array; 0 highlights the first suggestion after each res
     * call.
     */
    private int currentIndex = 0;

    public ToolTipChat(NewGuiChat chat) {
        this.chat = chat;
    }

    /**
     * Every call drops the previous list and highlight before looking at the new input.
     */
    public void res(String[] res) {
        response.clear();
        currentIndex = 0;
        show = false;
        if (res == null || res.length == 0) return;
        if (res.length == 1) {chat.tabAndReq(res); return;}
        List<String> list = Arrays.asList(res);
        for (int i = 0; i < list.size(); i++) {
            response.add(new TextIndex(list.get(i), i));
        }
        show = true;
    }

    private void changeCursorPos(boolean down) {
        if (down) {
            changeCursorPosDown();
            return;
        }
        // Up moves to the previous entry that the filter keeps.
        List<TextIndex> list = filter();
        // filter keeps the original order, so walking backwards finds the nearest smaller index:
        // with visible indices 0, 2, 5 and current 2, up goes to 0; at 0 nothing is smaller and
        // the highlight stays.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).index < currentIndex) {
                currentIndex = list.get(i).index;
                return;
            }
        }
    }

    private void changeCursorPosDown() {
        // First visible index above the current one: with 0, 2, 5 and current 2, down goes to 5;
        // at 5 it stays.
        for (TextIndex e : filter()) {
            if (e.index > currentIndex) {
                currentIndex = e.index;
                return;
            }
        }
    }

    /**
     * Recomputed on every call from the chat's current word; an empty word keeps every entry,
     * since every string starts with "".
     */
    private List<TextIndex> filter() {
        String word = getChat().getCurrentWord();
        return response.stream()
                .filter(e -> e.startWith(word))
                .collect(Collectors.toList());
    }

    public void onRender(int startX) {
        if (!show) return;
        List<TextIndex> toShow = filter();
        if (toShow.isEmpty())
            return;
        // Box height is the entry count times field_78288_b plus 4 of padding.
        int height = (toShow.size() * chat.field_146297_k.field_71466_p.field_78288_b) + 4;
        chat.drawRect(startX - 2, chat.field_146295_m -  18 - height, getMaxWidth(toShow) + 6, height + 4);
        for (int ind = 0; ind < toShow.size(); ind++) {
            // Text starts at 16 + height above field_146295_m, two pixels below the box top at 18
            // + height, so rows sit inside the box.
            int y = chat.field_146295_m -  16 - height;
            y += ((ind) * chat.field_146297_k.field_71466_p.field_78288_b);
            toShow.get(ind).render(startX, y, this);
        }
    }

    private int getMaxWidth(List<TextIndex> list) {
        // An AtomicInteger is used because the lambda cannot assign a local; an empty list gives
        // 0, but onRender returns before that case.
        AtomicInteger ai = new AtomicInteger(0);
        list.forEach(str -> {
            int w = str.getWidth(this);
            if (w > ai.get()) {
                ai.set(w);
            }
        });
        return ai.get();
    }

    // Up/down arrows are swallowed while suggestions are shown
    public boolean keyTyped(char key, int keyCode) {
        if ((keyCode == Keyboard.KEY_UP || keyCode == Keyboard.KEY_DOWN) && show) {
            return false;
        }
        return true;
    }

    /**
     * Runs after the key was handled, with the same condition as keyTyped, so only swallowed
     * arrows move the highlight.
     */
    public void postKeyTyped(char key, int keyCode) {
        if ((keyCode == Keyboard.KEY_UP || keyCode == Keyboard.KEY_DOWN) && show) {
            changeCursorPos(keyCode == Keyboard.KEY_DOWN);
        }
    }

    @Data
    public class TextIndex {
        String text;
        int index;

        public TextIndex(String text, int index) {
            this.text = text;
            this.index = index;
        }

        public int getWidth(ToolTipChat helper) {
            return helper.getChat().field_146297_k.field_71466_p.func_78256_a(getText());
        }

        /**
         * Both sides are lower-cased, so "Ab" matches the word "a".
         */
        public boolean startWith(String word) {
            return getText().toLowerCase().startsWith(word.toLowerCase());
        }

        public void render(int x, int y, ToolTipChat helper) {
            // The highlighted entry is drawn orange and the others white.
            helper.getChat().field_146297_k.field_71466_p.func_78276_b(getText(), x, y, helper.currentIndex == index ? Color.ORANGE.getRGB() : 0xFFFFFF);
        }
    }
}
