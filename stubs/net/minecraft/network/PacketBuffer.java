// Stand-in for the game's packet buffer: VarInt-prefixed UTF-8 strings over a byte array.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class PacketBuffer {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int readIndex;

    /**
     * The game's writer throws an IOException for text over 32767 UTF-8 bytes; this one writes any
     * length.
     */
    public void func_150785_a(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int value = bytes.length;
        while ((value & -128) != 0) {
            out.write(value & 127 | 128);
            value >>>= 7;
        }
        out.write(value);
        out.write(bytes, 0, bytes.length);
    }

    public String func_150789_c(int maxLength) throws IOException {
        byte[] bytes = out.toByteArray();
        int length = 0;
        // The game rejects a VarInt longer than five bytes; this loop has no such limit.
        for (int shift = 0; ; shift += 7) {
            int b = bytes[readIndex++];
            length |= (b & 127) << shift;
            if ((b & 128) == 0) {
                break;
            }
        }
        if (length > maxLength * 4) {
            throw new IOException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
        }
        String text = new String(bytes, readIndex, length, StandardCharsets.UTF_8);
        readIndex += length;
        if (text.length() > maxLength) {
            throw new IOException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
        }
        return text;
    }
}
