/*
 * Replaces the chat packet's read step: it reads the serialized text (at most 32767 characters),
 * prints it to standard output and parses it into the packet's component field.
 */
package ru.quateria.advancedchat.mixins;

import java.io.IOException;

import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraft.util.IChatComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(S02PacketChat.class)
public class MixinIncom {
    /**
     * remap = false keeps the field name exactly as written.
     */
    @Shadow(remap = false)
    private IChatComponent field_148919_a;

    @Overwrite
    public void func_148837_a(PacketBuffer buf) throws IOException {
        String line = buf.func_150789_c(32767);
        System.out.println(line);
        this.field_148919_a = IChatComponent.Serializer.func_150699_a(line);
    }
}
