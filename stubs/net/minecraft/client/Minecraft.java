// Stand-in for the game client: the display, font, in-game overlay, current screen and player that the
// mod reads, screen changes with Forge's GuiOpenEvent, and tasks run at once on the calling thread.
package net.minecraft.client;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft field_71432_P;
    public int field_71443_c;
    public int field_71440_d;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final GuiIngame field_71456_v;
    public GuiScreen field_71462_r;
    public final EntityClientPlayerMP field_71439_g;
    private final TextureManager field_71446_o = new TextureManager();

    public Minecraft(int displayWidth, int displayHeight) {
        field_71432_P = this;
        this.field_71443_c = displayWidth;
        this.field_71440_d = displayHeight;
        this.field_71456_v = new GuiIngame(this);
        this.field_71439_g = new EntityClientPlayerMP(new NetHandlerPlayClient(this));
    }

    public static Minecraft func_71410_x() {
        return field_71432_P;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    /**
     * Runs the task at once on any thread; the game queues it unless the call comes from its main
     * thread.
     */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }

    public void func_147108_a(GuiScreen screen) {
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        // The previous screen gets no close call here, unlike the game, which tells the old screen
        // it is closing before switching.
        this.field_71462_r = event.gui;
        if (event.gui != null) {
            ScaledResolution resolution = new ScaledResolution(this, field_71443_c, field_71440_d);
            event.gui.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
        }
    }
}
