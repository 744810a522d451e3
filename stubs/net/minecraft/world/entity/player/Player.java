// Minecraft stand-in: a player: profile, inventory, XP, permission, menu, messages.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSource;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.*;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity implements CommandSource {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    public int f_36079_;
    public int permissionLevel;
    public AbstractContainerMenu containerMenu;
    public final List<String> messages = new ArrayList<>();

    protected Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public GameProfile m_36316_() { return profile; }
    public Inventory m_150109_() { return inventory; }
    /**
     * Reads a plain field here, where the game asks the server for the player's op level.
     */
    @Override public boolean m_20310_(int level) { return permissionLevel >= level; }
    @Override public void m_213846_(Component message) { messages.add(message.getString()); }
    @Override public Component m_5446_() { return Component.m_237113_(profile.getName()); }
    @Override public Iterable<ItemStack> m_6168_() { return inventory.f_35975_; }

    public void m_6756_(int points) {
        // Only the total moves here, clamped at zero; the game's player also updates its level and
        // progress.
        f_36079_ = Math.max(0, f_36079_ + points);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return part(slot).get(index(slot));
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        part(slot).set(index(slot), stack);
    }

    private NonNullList<ItemStack> part(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.items : slot == EquipmentSlot.OFFHAND ? inventory.f_35976_ : inventory.f_35975_;
    }

    private int index(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.selected : slot == EquipmentSlot.OFFHAND ? 0 : slot.ordinal() - 2;
    }

    @Override
    protected void dropAllDeathLoot() {
        // Drops every non-empty slot with no keepInventory check and no removal of
        // vanishing-cursed items, both of which the game's player does first.
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8016_(i);
            if (!stack.m_41619_()) Containers.m_18992_(m_9236_(), m_20185_(), m_20186_(), m_20189_(), stack);
        }
    }

    public void closeContainer() {
        if (containerMenu != null) containerMenu.m_6877_(this);
        containerMenu = null;
        Minecraft.m_91087_().setScreen(null);
    }
}
