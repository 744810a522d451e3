// Minecraft stand-in: a menu slot showing one slot of a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public final int x, y;
    public int index;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    /**
     * Fixed at 64 here, where the game asks the container for its own limit.
     */
    public int m_6641_() { return 64; }
    public boolean m_5857_(ItemStack stack) { return true; }
    public boolean m_6657_() { return !m_7993_().m_41619_(); }
    public ItemStack m_7993_() { return container.m_8020_(slot); }
    public void m_6654_() { container.m_6596_(); }

    public void m_5852_(ItemStack stack) {
        container.m_6836_(slot, stack);
        m_6654_();
    }
}
