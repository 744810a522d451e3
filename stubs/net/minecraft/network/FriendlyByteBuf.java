// Minecraft stand-in: bytes from server to client.
package net.minecraft.network;

import java.nio.ByteBuffer;

public class FriendlyByteBuf {
    /**
     * Fixed at 1024 bytes, unlike Minecraft's buffer, which grows as it is written.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(1024);
    private int readerIndex;

    public FriendlyByteBuf writeInt(int value) {
        bytes.putInt(value);
        return this;
    }

    public int readInt() {
        int value = bytes.getInt(readerIndex);
        readerIndex += 4;
        return value;
    }
}
