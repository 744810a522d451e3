// Minecraft stand-in: the vertex buffers a renderer draws into.
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
