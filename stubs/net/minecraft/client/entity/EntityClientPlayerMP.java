// Stand-in for the game's client player: only its connection and chat sending.
package net.minecraft.client.entity;

import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.play.client.C01PacketChatMessage;

public class EntityClientPlayerMP {
    public final NetHandlerPlayClient field_71174_a;

    public EntityClientPlayerMP(NetHandlerPlayClient connection) {
        this.field_71174_a = connection;
    }

    public void func_71165_d(String message) {
        field_71174_a.func_147297_a(new C01PacketChatMessage(message));
    }
}
