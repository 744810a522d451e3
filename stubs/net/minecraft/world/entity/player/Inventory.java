// Minecraft stand-in: a player's 41 slots.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final Player f_35978_;
    public int selected;

    public Inventory(Player player) {
        f_35978_ = player;
    }

    @Override public int m_6643_() { return 41; }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot < 36 ? items.get(slot) : slot < 40 ? f_35975_.get(slot - 36) : f_35976_.get(slot - 40);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 36) items.set(slot, stack);
        else if (slot < 40) f_35975_.set(slot - 36, stack);
        else f_35976_.set(slot - 40, stack);
    }

    @Override
    public void m_6211_() {
        items.clear();
        f_35975_.clear();
        f_35976_.clear();
    }

    /** Host: into the first empty main slot. */
    public boolean add(ItemStack stack) {
        // Unlike the game, this never merges onto like stacks or splits the count; the whole stack
        // takes the first empty main slot.
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).m_41619_()) {
                items.set(slot, stack);
                return true;
            }
        }
        return false;
    }
}
