// Stand-in for the game's plain-text chat component, with its siblings and style.
package net.minecraft.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.common.collect.Iterators;

public class ChatComponentText implements IChatComponent {
    private final String text;
    private final List<IChatComponent> siblings = new ArrayList<>();
    private final ChatStyle style = new ChatStyle();

    public ChatComponentText(String text) {
        this.text = text;
    }

    public String func_150265_g() {
        return text;
    }

    @Override
    public ChatStyle func_150256_b() {
        return style;
    }

    @Override
    public IChatComponent func_150257_a(IChatComponent sibling) {
        sibling.func_150256_b().parent = style;
        siblings.add(sibling);
        return this;
    }

    @Override
    public String func_150261_e() {
        return text;
    }

    /**
     * This component, then each sibling with its own siblings, depth first.
     */
    @Override
    public Iterator<IChatComponent> iterator() {
        // Yields the live components, while the game's iterator yields the siblings as copies with
        // copied styles.
        Iterator<IChatComponent> it = Iterators.singletonIterator(this);
        for (IChatComponent sibling : siblings) {
            it = Iterators.concat(it, sibling.iterator());
        }
        return it;
    }

    @Override
    public String func_150260_c() {
        StringBuilder sb = new StringBuilder();
        for (IChatComponent component : this) {
            sb.append(component.func_150261_e());
        }
        return sb.toString();
    }

    @Override
    public String func_150254_d() {
        StringBuilder sb = new StringBuilder();
        for (IChatComponent component : this) {
            sb.append(component.func_150256_b().func_150218_j()).append(component.func_150261_e()).append(EnumChatFormatting.RESET);
        }
        return sb.toString();
    }
}
