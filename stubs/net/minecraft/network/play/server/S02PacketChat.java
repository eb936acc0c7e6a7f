// Stand-in for the game's server chat packet; the mod's MixinIncom overwrites its read.
package net.minecraft.network.play.server;

import java.io.IOException;

import net.minecraft.network.Packet;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.IChatComponent;

public class S02PacketChat extends Packet {
    private IChatComponent field_148919_a;

    @Override
    public void func_148837_a(PacketBuffer buffer) throws IOException {
        this.field_148919_a = IChatComponent.Serializer.func_150699_a(buffer.func_150789_c(32767));
    }

    public IChatComponent func_148915_c() {
        return field_148919_a;
    }
}
