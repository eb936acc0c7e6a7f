// Stand-in for the game's network packet base class.
package net.minecraft.network;

import java.io.IOException;

public abstract class Packet {
    public void func_148837_a(PacketBuffer buffer) throws IOException {
    }
}
