// Minecraft stand-in: an entity with equipment that can die.
package net.minecraft.world.entity;

import java.util.List;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    public final AttributeSupplier attributes;
    /**
     * A plain field here, where Minecraft keeps health in synced entity data.
     */
    public float health = 20;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
    }

    public static AttributeSupplier.Builder m_21183_() { return new AttributeSupplier.Builder(); }

    public Iterable<ItemStack> m_6168_() { return List.of(); }
    public ItemStack m_6844_(EquipmentSlot slot) { return ItemStack.f_41583_; }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {}
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    @Override public boolean m_6094_() { return m_6084_(); }
    @Override public boolean m_6087_() { return m_6084_(); }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** Host: death as the host runs it: LivingDeathEvent on the Forge bus, then the drops; a mob is then removed. */
    public void die(DamageSource source) {
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
        dropAllDeathLoot();
        // Removed at once here, where Minecraft removes a dead mob after its death animation.
        if (!(this instanceof Player)) m_142687_(RemovalReason.KILLED);
    }

    protected void dropAllDeathLoot() {}
}
