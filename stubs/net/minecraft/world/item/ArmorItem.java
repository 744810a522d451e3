// Minecraft stand-in: a piece of armour.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
    public final EquipmentSlot slot;

    public ArmorItem(EquipmentSlot slot, Properties properties) {
        super(properties.m_41487_(1));
        this.slot = slot;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!player.m_6844_(slot).m_41619_()) return new InteractionResultHolder<>(InteractionResult.FAIL, stack);
        player.m_8061_(slot, stack.m_41620_(1));
        return new InteractionResultHolder<>(InteractionResult.SUCCESS, stack);
    }
}
