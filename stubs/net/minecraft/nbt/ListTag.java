// Minecraft stand-in: an NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Unlike Minecraft's ListTag, this list accepts elements of mixed types.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public byte getId() { return 9; }

    public int getElementType() { return isEmpty() ? 0 : get(0).getId(); }

    public CompoundTag m_128728_(int index) {
        return get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}
