// Minecraft stand-in: a menu of slots.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final MenuType<?> menuType;
    public final int containerId;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        slot.index = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /**
     * Empty here; the game's menu hands the carried stack back to the player on close.
     */
    public void m_6877_(Player player) {}

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** Into slots [start, end), from the end if reverse: onto like stacks, then empty slots. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        // Unlike the game, the empty-slot pass may fill several slots, and the merge pass runs
        // even for unstackable items.
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack held = slot.m_7993_();
                boolean fits = pass == 0 ? !held.m_41619_() && held.isSameItemSameTags(stack) : held.m_41619_() && slot.m_5857_(stack);
                int room = Math.min(slot.m_6641_(), stack.getMaxStackSize()) - (held.m_41619_() ? 0 : held.getCount());
                if (fits && room > 0) {
                    if (held.m_41619_()) {
                        slot.m_5852_(stack.m_41620_(room));
                    } else {
                        int amount = Math.min(room, stack.getCount());
                        held.grow(amount);
                        stack.m_41774_(amount);
                        slot.m_6654_();
                    }
                    moved = true;
                }
            }
        }
        return moved;
    }
}
