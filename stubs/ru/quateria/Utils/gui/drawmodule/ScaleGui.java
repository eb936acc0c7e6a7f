// Stand-in for the maker's Utils library: a size given for a 1080-high screen, scaled to the current
// scaled screen height.
package ru.quateria.Utils.gui.drawmodule;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

public class ScaleGui {
    public static float get(float size) {
        Minecraft mc = Minecraft.func_71410_x();
        return size * new ScaledResolution(mc, mc.field_71443_c, mc.field_71440_d).func_78328_b() / 1080f;
    }
}
