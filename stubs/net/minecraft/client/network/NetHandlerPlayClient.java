// Stand-in for the game's client network handler: what it sends is printed as the server would receive
// it, and a chat packet is posted to Forge's event bus, then printed to the chat as the game does.
package net.minecraft.client.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S02PacketChat;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

public class NetHandlerPlayClient {
    private final Minecraft field_147299_f;

    public NetHandlerPlayClient(Minecraft mc) {
        this.field_147299_f = mc;
    }

    public void func_147297_a(Packet packet) {
        System.out.println("server receives: " + packet);
    }

    public void func_147251_a(S02PacketChat packet) {
        ClientChatReceivedEvent event = new ClientChatReceivedEvent(packet.func_148915_c());
        if (!MinecraftForge.EVENT_BUS.post(event) && event.message != null) {
            field_147299_f.field_71456_v.func_146158_b().func_146227_a(event.message);
        }
    }
}
