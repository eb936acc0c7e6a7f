// Stand-in for the game's tab-completion request packet.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;

/**
 * Reading stays empty here, while the game's packet reads its text with a cap of 32767 characters.
 */
public class C14PacketTabComplete extends Packet {
    private final String field_149420_a;

    public C14PacketTabComplete(String text) {
        this.field_149420_a = text;
    }

    @Override
    public String toString() {
        return "tab-complete " + field_149420_a;
    }
}
