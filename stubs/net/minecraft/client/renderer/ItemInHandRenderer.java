// Minecraft stand-in: draws held items.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
