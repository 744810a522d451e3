// Minecraft stand-in: an NBT tag and its type id.
package net.minecraft.nbt;

public interface Tag {
    byte getId();
}
