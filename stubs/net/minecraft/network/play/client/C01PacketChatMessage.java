// Stand-in for the game's outgoing chat message packet.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;

/**
 * Reading stays empty here, while the game's packet reads its message with a cap of 100
 * characters.
 */
public class C01PacketChatMessage extends Packet {
    private final String field_149440_a;

    public C01PacketChatMessage(String message) {
        this.field_149440_a = message.length() > 100 ? message.substring(0, 100) : message;
    }

    @Override
    public String toString() {
        return "chat " + field_149440_a;
    }
}
