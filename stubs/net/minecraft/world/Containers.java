// Minecraft stand-in: drops stacks into a level as item entities.
package net.minecraft.world;

import net.minecraft.core.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    public static void m_19010_(Level level, BlockPos pos, NonNullList<ItemStack> stacks) {
        for (ItemStack stack : stacks) {
            if (!stack.m_41619_()) m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack);
        }
    }

    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        // Drops one copy at the exact point, where Minecraft splits the stack into randomly
        // scattered pieces.
        level.m_7967_(new ItemEntity(level, x, y, z, stack.m_41777_()));
    }
}
