/*
 * Models a body that takes over a player's items and a share of their XP. The level-and-player
 * constructor moves the player's main, armor and offhand stacks into this entity and pulls XP from
 * them. Then, on each m_8119_ call while the level's f_46443_ flag is false, it uses wall-clock
 * time since death to lift privacy after the grace period, to flag decay in the last minute and to
 * remove the body once the despawn timer runs out. Interaction checks the frozen and private flags
 * before it opens PlayerBodyMenu and passes along the entity id that ModMenuTypes reads back. The
 * 41 stacks are exposed as one container, with slots 0-35 for main, 36-39 for armor and 40 for the
 * offhand. Owner name, skin, flags, death time and stored XP live in synched entity data, while
 * the owner UUID and the stacks are plain fields saved to NBT.
 */
package com.norvenex.duckyplayerbody;

import java.util.UUID;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

public class PlayerBodyEntity extends LivingEntity implements Container, MenuProvider {
    /**
     * Each accessor gets its default in m_8097_ and is read and written only through f_19804_.
     * Both m_7380_ and m_7378_ copy every one of them to and from NBT, so a new accessor needs an
     * entry in all three places.
     */
    private static final EntityDataAccessor<String> DATA_OWNER_NAME = 
        SynchedEntityData.m_135353_(PlayerBodyEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<String> DATA_SKIN_TEXTURE = 
        SynchedEntityData.m_135353_(PlayerBodyEntity.class, EntityDataSerializers.f_135030_);
    private static final EntityDataAccessor<Boolean> DATA_IS_PRIVATE = 
        SynchedEntityData.m_135353_(PlayerBodyEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Long> DATA_DEATH_TIME = 
        SynchedEntityData.m_135353_(PlayerBodyEntity.class, EntityDataSerializers.f_244073_);
    private static final EntityDataAccessor<Boolean> DATA_IS_DECAYING = 
        SynchedEntityData.m_135353_(PlayerBodyEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_IS_FROZEN = 
        SynchedEntityData.m_135353_(PlayerBodyEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Integer> DATA_STORED_XP = 
        SynchedEntityData.m_135353_(PlayerBodyEntity.class, EntityDataSerializers.f_135028_);

    /**
     * This is reported as the container size. Slot indexes 0 to 40 map onto the three stores
     * below, so changing a list length also means changing this value and the bounds in m_8020_
     * and m_6836_.
     */
    private static final int INVENTORY_SIZE = 41; // 36 main + 4 armor + 1 offhand

    /**
     * A body made by the type-and-level constructor keeps this null until m_7378_ finds OwnerUUID.
     * m_6096_ compares it against the player's id, with the player's id on the left, so a null
     * owner never matches anyone.
     */
    private UUID ownerUUID;
    private final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    private final NonNullList<ItemStack> armorItems = NonNullList.m_122780_(4, ItemStack.f_41583_);
    /**
     * The offhand stack is held apart from the lists. m_6836_, m_8061_ and m_6211_ replace it as a
     * whole rather than changing it.
     */
    private ItemStack offHandItem = ItemStack.f_41583_;
    /**
     * Counts m_8119_ calls since the last ambient sound. It is not saved, so it starts again at
     * zero after loading.
     */
    private int ambientSoundTimer = 0;

    /**
     * ModEntities uses this constructor as the type factory, and the player constructor below
     * chains to it. It sets none of the synched values, so they keep the defaults from m_8097_
     * until something sets them or loads them.
     */
    public PlayerBodyEntity(EntityType<? extends PlayerBodyEntity> type, Level level) {
        super(type, level);
        this.m_20242_(false);
        this.m_20331_(true);
        this.f_19794_ = false;
    }

    /**
     * Builds a body from a player. It places the body beside them, copies their identity into the
     * synched data, stamps the current time as the death time, stores XP and then moves their
     * items in.
     */
    public PlayerBodyEntity(Level level, Player player) {
        this(ModEntities.PLAYER_BODY.get(), level);
        
        // Place the body behind the player, shifted slightly to the side
        float bodyYaw = player.m_146908_() * 0.017453292F;
        
        // Set body position
        this.m_6034_(
            player.m_20185_() + Mth.m_14031_(bodyYaw) * 0.9 - Mth.m_14089_(bodyYaw) * 0.1,
            player.m_20186_(), // Keep same Y level
            player.m_20189_() - Mth.m_14089_(bodyYaw) * 0.9 - Mth.m_14031_(bodyYaw) * 0.5
        );
        
        this.m_146922_(player.m_146908_());
        this.m_146926_(player.m_146909_());
        
        // Ownership in m_6096_ is decided by the UUID alone. The name goes into synched data only
        // for display through m_5446_ and getOwnerName.
        this.ownerUUID = player.m_20148_();
        this.f_19804_.m_135381_(DATA_OWNER_NAME, player.m_36316_().getName());
        // DATA_SKIN_TEXTURE receives the same profile name as DATA_OWNER_NAME, so getSkinTexture
        // returns that name.
        this.f_19804_.m_135381_(DATA_SKIN_TEXTURE, player.m_36316_().getName());
        this.f_19804_.m_135381_(DATA_IS_PRIVATE, true);
        // The death time is in wall-clock milliseconds. The elapsed time measured in m_8119_
        // therefore includes any period in which the entity was not being ticked.
        this.f_19804_.m_135381_(DATA_DEATH_TIME, System.currentTimeMillis());
        this.f_19804_.m_135381_(DATA_IS_DECAYING, false);
        this.f_19804_.m_135381_(DATA_IS_FROZEN, false);
        
        // Transfer XP if enabled
        if (ModConfig.ENABLE_XP_STORAGE.get()) {
            int playerTotalXP = player.f_36079_;
            int xpPercentToStore = ModConfig.XP_SAVE_PERCENTAGE.get();
            // For example, with f_36079_ at 250 and a percentage of 60, 250 * 0.6 gives 150
            // stored; a percentage of 33 gives floor(82.5) = 82. Dividing by 100.0 keeps the ratio
            // in floating point, so it is not truncated to zero.
            int xpToStore = (int) Math.floor(playerTotalXP * (xpPercentToStore / 100.0));
            
            this.f_19804_.m_135381_(DATA_STORED_XP, xpToStore);
            
            // Take ALL XP from player regardless of whether they keep a portion
            player.m_6756_(-playerTotalXP);
        } else {
            // When storage is off, nothing is taken from the player and the body holds zero.
            this.f_19804_.m_135381_(DATA_STORED_XP, 0);
        }
        
        copyPlayerInventory(player);
    }
    
    /**
     * Moves each slot by storing the stack returned from m_41777_ and then setting the player's
     * slot to ItemStack.f_41583_. Both branches clear the player's slot, so a stack that fails
     * hasCurseOfVanishing ends up nowhere. Main indexes 0-35 map one-to-one onto items, the four
     * entries of f_35975_ onto armorItems in the same order, and entry 0 of f_35976_ onto
     * offHandItem.
     */
    private void copyPlayerInventory(Player player) {
        Inventory playerInv = player.m_150109_();
        
        // Copy main inventory (excluding curse of vanishing items)
        for (int i = 0; i < 36; i++) {
            ItemStack stack = playerInv.m_8020_(i).m_41777_();
            if (hasCurseOfVanishing(stack)) {
                // Item with vanishing curse will be lost
                playerInv.m_6836_(i, ItemStack.f_41583_);
            } else {
                this.items.set(i, stack);
                playerInv.m_6836_(i, ItemStack.f_41583_);
            }
        }
        
        // Copy armor (excluding curse of vanishing items)
        for (int i = 0; i < 4; i++) {
            ItemStack stack = playerInv.f_35975_.get(i).m_41777_();
            if (hasCurseOfVanishing(stack)) {
                // Item with vanishing curse will be lost
                playerInv.f_35975_.set(i, ItemStack.f_41583_);
            } else {
                this.armorItems.set(i, stack);
                playerInv.f_35975_.set(i, ItemStack.f_41583_);
            }
        }
        
        // Copy offhand (excluding curse of vanishing items)
        ItemStack stack = playerInv.f_35976_.get(0).m_41777_();
        if (hasCurseOfVanishing(stack)) {
            // Item with vanishing curse will be lost
            playerInv.f_35976_.set(0, ItemStack.f_41583_);
        } else {
            this.offHandItem = stack;
            playerInv.f_35976_.set(0, ItemStack.f_41583_);
        }
    }
    
    /**
     * An empty stack returns false before EnchantmentHelper is consulted. Any level of
     * Enchantments.f_44963_ above zero counts.
     */
    private boolean hasCurseOfVanishing(ItemStack stack) {
        if (stack.m_41619_()) return false;
        return EnchantmentHelper.m_44843_(Enchantments.f_44963_, stack) > 0;
    }

    /**
     * These are the values a body keeps when nothing sets or loads them. For example, the owner
     * name stays "Unknown", so m_5446_ reads "Unknown's Body", and the death time stays 0.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_OWNER_NAME, "Unknown");
        this.f_19804_.m_135372_(DATA_SKIN_TEXTURE, "steve");
        this.f_19804_.m_135372_(DATA_IS_PRIVATE, true);
        this.f_19804_.m_135372_(DATA_DEATH_TIME, 0L);
        this.f_19804_.m_135372_(DATA_IS_DECAYING, false);
        this.f_19804_.m_135372_(DATA_IS_FROZEN, false);
        this.f_19804_.m_135372_(DATA_STORED_XP, 0);
    }

    /**
     * Measures the milliseconds since DATA_DEATH_TIME and clears privacy once that reaches the
     * grace period. It then handles despawn and the ambient sound. The return after m_146870_
     * skips the sound step for a body that has just been removed.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        if (!this.m_9236_().f_46443_) {
            long currentTime = System.currentTimeMillis();
            long deathTime = this.f_19804_.m_135370_(DATA_DEATH_TIME);
            // With the default death time of 0, this difference is the full clock value, so such a
            // body turns public and becomes due for despawn on its first check.
            long timeSinceDeath = currentTime - deathTime;
            
            // Handle grace period (private)
            long gracePeriodMs = ModConfig.GRACE_PERIOD_MINUTES.get() * 60L * 1000L; // Convert minutes to ms
            // Within this method, privacy only changes from true to false. Checking the current
            // flag first avoids rewriting it on every call.
            if (this.f_19804_.m_135370_(DATA_IS_PRIVATE) && timeSinceDeath >= gracePeriodMs) {
                this.f_19804_.m_135381_(DATA_IS_PRIVATE, false);
            }
            
            // Handle despawn if enabled
            if (ModConfig.ENABLE_DESPAWN.get() && ModConfig.DESPAWN_TIMER_MINUTES.get() > 0) {
                long despawnTimeMs = ModConfig.DESPAWN_TIMER_MINUTES.get() * 60L * 1000L; // Convert minutes to ms
                
                if (timeSinceDeath >= despawnTimeMs) {
                    // Play despawn sound
                    this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11914_, 
                        SoundSource.BLOCKS, 1.0f, 1.0f);
                    
                    this.m_146870_();
                    return;
                } else if (timeSinceDeath >= despawnTimeMs - 60000) { // Last minute
                    this.f_19804_.m_135381_(DATA_IS_DECAYING, true);
                }
            }
            
            // Play random ambient sounds occasionally
            ambientSoundTimer++;
            // The threshold is drawn again on every call rather than once per cycle. A count of
            // 200 therefore fires only if that call's draw from m_188503_(140) is 40 or less. The
            // counter resets only when the sound plays.
            if (ambientSoundTimer >= 160 + this.f_19796_.m_188503_(140)) { // 8-15 seconds
                ambientSoundTimer = 0;
                // Pitch is 0.8 plus 0.4 times the value from m_188501_, so a draw of 0.5 gives a
                // pitch of 1.0.
                this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), 
                    SoundEvents.f_12404_, SoundSource.BLOCKS, 0.3f, 0.8f + this.f_19796_.m_188501_() * 0.4f);
            }
        }
    }

    /**
     * When f_46443_ is true it returns SUCCESS without checks. Otherwise it tests the frozen flag
     * and then privacy, and each refusal returns FAIL, with a chat message for a ServerPlayer. A
     * player who passes m_20310_(2) but is not the owner gets past the frozen check yet is still
     * refused while the body is private.
     */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        if (this.m_9236_().f_46443_) {
            return InteractionResult.SUCCESS;
        }

        // Check for admin freeze - allow only owner and OP players to interact when frozen
        if (this.f_19804_.m_135370_(DATA_IS_FROZEN)) {
            boolean isOwner = player.m_20148_().equals(this.ownerUUID);
            boolean isOp = player.m_20310_(2);
            
            if (!isOwner && !isOp) {
                if (player instanceof ServerPlayer serverPlayer) {
                    serverPlayer.m_213846_(Component.m_237113_("This body has been frozen by an admin."));
                }
                return InteractionResult.FAIL;
            }
        }

        if (this.f_19804_.m_135370_(DATA_IS_PRIVATE) && !player.m_20148_().equals(this.ownerUUID)) {
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_213846_(Component.m_237113_("This body is still protected. Time remaining: " + 
                    getTimeRemaining()));
            }
            return InteractionResult.FAIL;
        }

        this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11749_, SoundSource.BLOCKS, 0.5f, 0.9f);
        
        // The buffer carries only the id from m_19879_. ModMenuTypes reads it back with a single
        // readInt, so anything added here must also be read there, in the same order.
        if (player instanceof ServerPlayer serverPlayer) {
            NetworkHooks.openScreen(serverPlayer, this, (buf) -> {
                buf.writeInt(this.m_19879_());
            });
        }
        
        // SUCCESS is returned even when the player is not a ServerPlayer and no screen was opened.
        return InteractionResult.SUCCESS;
    }

    /**
     * For example, with a 5 minute grace period and 125500 ms since death, remaining is 174500.
     * That gives 2 minutes and (174500 % 60000) / 1000 = 54 seconds, or "2m 54s". Leftover
     * milliseconds are dropped, and anything at or below zero reads "0s".
     */
    private String getTimeRemaining() {
        long deathTime = this.f_19804_.m_135370_(DATA_DEATH_TIME);
        long timeSince = System.currentTimeMillis() - deathTime;
        long gracePeriodMs = ModConfig.GRACE_PERIOD_MINUTES.get() * 60L * 1000L; // Convert minutes to ms
        long remaining = gracePeriodMs - timeSince;
        
        if (remaining <= 0) {
            return "0s";
        }
        
        long minutes = remaining / 60000;
        long seconds = (remaining % 60000) / 1000;
        
        return minutes + "m " + seconds + "s";
    }
    
    /**
     * Uses the same arithmetic as getTimeRemaining against the despawn timer. It returns "Never"
     * under exactly the conditions in which m_8119_ skips its despawn branch.
     */
    public String getDespawnTimeRemaining() {
        if (!ModConfig.ENABLE_DESPAWN.get() || ModConfig.DESPAWN_TIMER_MINUTES.get() <= 0) {
            return "Never";
        }
        
        long deathTime = this.f_19804_.m_135370_(DATA_DEATH_TIME);
        long timeSince = System.currentTimeMillis() - deathTime;
        long despawnTimeMs = ModConfig.DESPAWN_TIMER_MINUTES.get() * 60L * 1000L; // Convert minutes to ms
        long remaining = despawnTimeMs - timeSince;
        
        if (remaining <= 0) {
            return "0s";
        }
        
        long minutes = remaining / 60000;
        long seconds = (remaining % 60000) / 1000;
        
        return minutes + "m " + seconds + "s";
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Not vulnerable to damage
        return false;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_5829_() {
        return true;
    }

    @Override
    public void m_7334_(Entity entity) {
        // Cannot be pushed by entities
    }

    @Override
    public int m_6643_() {
        return INVENTORY_SIZE;
    }

    /**
     * Reports empty only when every main stack, every armor stack and the offhand all pass
     * m_41619_. The first non-empty stack ends the scan.
     */
    @Override
    public boolean m_7983_() {
        for (ItemStack stack : this.items) {
            if (!stack.m_41619_()) return false;
        }
        for (ItemStack stack : this.armorItems) {
            if (!stack.m_41619_()) return false;
        }
        return this.offHandItem.m_41619_();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        // For example, slot 38 lands in the second branch and reads armorItems index 2, and any
        // index above 40 yields ItemStack.f_41583_. A negative slot goes straight to items.get.
        if (slot < 36) {
            return this.items.get(slot);
        } else if (slot < 40) {
            return this.armorItems.get(slot - 36);
        } else if (slot == 40) {
            return this.offHandItem;
        }
        return ItemStack.f_41583_;
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        // Calls m_41620_ on the stored stack object and writes that same object back through
        // m_6836_, then returns the split-off result. An empty slot returns ItemStack.f_41583_ and
        // leaves storage untouched.
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_()) return ItemStack.f_41583_;
        ItemStack result = stack.m_41620_(amount);
        m_6836_(slot, stack);
        return result;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        // Returns the stored stack object itself and leaves ItemStack.f_41583_ in its slot.
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    /**
     * Uses the same slot ranges as m_8020_, and writes to indexes above 40 are ignored. m_8061_
     * writes into the same armorItems and offHandItem, so both views always agree.
     */
    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot < 36) {
            this.items.set(slot, stack);
        } else if (slot < 40) {
            this.armorItems.set(slot - 36, stack);
        } else if (slot == 40) {
            this.offHandItem = stack;
        }
    }

    /**
     * No other object is told about changes, and the contents persist only through m_7380_.
     */
    @Override
    public void m_6596_() {
        // No need to save changes in this implementation
    }

    @Override
    public boolean m_6542_(Player player) {
        // The comparison with 64.0 is a strict less-than, so a value of exactly 64.0 fails.
        return this.m_6084_() && player.m_20280_(this) < 64.0;
    }

    @Override
    public void m_6211_() {
        // NonNullList.clear refills every entry with its default rather than shrinking the list,
        // so slot indexes stay valid afterwards.
        this.items.clear();
        this.armorItems.clear();
        this.offHandItem = ItemStack.f_41583_;
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        // Drop items when body is removed
        if (!this.m_9236_().f_46443_) {
            // The drop calls run only when f_46443_ is false, and they run before super.m_142687_.
            // The offhand is a single stack rather than a list, so it goes through a separate call
            // and only when it is not empty.
            Containers.m_19010_(this.m_9236_(), this.m_20183_(), this.items);
            Containers.m_19010_(this.m_9236_(), this.m_20183_(), this.armorItems);
            if (!this.offHandItem.m_41619_()) {
                Containers.m_18992_(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.offHandItem);
            }
        }
        super.m_142687_(reason);
    }

    /**
     * Writes each synched value under its own key, and writes the stacks as lists of compounds
     * that carry a Slot index. Empty stacks are skipped, so m_7378_ can put each stack back in its
     * original position. OwnerUUID is written only when it is known, and OffHandItem only when the
     * offhand is not empty.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.ownerUUID != null) tag.m_128362_("OwnerUUID", this.ownerUUID);
        tag.m_128359_("OwnerName", this.f_19804_.m_135370_(DATA_OWNER_NAME));
        tag.m_128359_("SkinTexture", this.f_19804_.m_135370_(DATA_SKIN_TEXTURE));
        tag.m_128379_("IsPrivate", this.f_19804_.m_135370_(DATA_IS_PRIVATE));
        tag.m_128356_("DeathTime", this.f_19804_.m_135370_(DATA_DEATH_TIME));
        tag.m_128379_("IsDecaying", this.f_19804_.m_135370_(DATA_IS_DECAYING));
        tag.m_128379_("IsFrozen", this.f_19804_.m_135370_(DATA_IS_FROZEN));
        tag.m_128405_("StoredXP", this.f_19804_.m_135370_(DATA_STORED_XP));
        
        ListTag itemsTag = new ListTag();
        for (int i = 0; i < this.items.size(); i++) {
            if (!this.items.get(i).m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                // For example, a body holding stacks only in main slots 3 and 17 writes two Items
                // entries, with Slot 3 and Slot 17.
                itemTag.m_128405_("Slot", i);
                this.items.get(i).m_41739_(itemTag);
                itemsTag.add(itemTag);
            }
        }
        tag.m_128365_("Items", itemsTag);
        
        ListTag armorTag = new ListTag();
        for (int i = 0; i < this.armorItems.size(); i++) {
            if (!this.armorItems.get(i).m_41619_()) {
                CompoundTag itemTag = new CompoundTag();
                itemTag.m_128405_("Slot", i);
                this.armorItems.get(i).m_41739_(itemTag);
                armorTag.add(itemTag);
            }
        }
        tag.m_128365_("ArmorItems", armorTag);
        
        if (!this.offHandItem.m_41619_()) {
            tag.m_128365_("OffHandItem", this.offHandItem.m_41739_(new CompoundTag()));
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("OwnerUUID")) this.ownerUUID = tag.m_128342_("OwnerUUID");
        this.f_19804_.m_135381_(DATA_OWNER_NAME, tag.m_128461_("OwnerName"));
        this.f_19804_.m_135381_(DATA_SKIN_TEXTURE, tag.m_128461_("SkinTexture"));
        this.f_19804_.m_135381_(DATA_IS_PRIVATE, tag.m_128471_("IsPrivate"));
        this.f_19804_.m_135381_(DATA_DEATH_TIME, tag.m_128454_("DeathTime"));
        this.f_19804_.m_135381_(DATA_IS_DECAYING, tag.m_128471_("IsDecaying"));
        this.f_19804_.m_135381_(DATA_IS_FROZEN, tag.m_128471_("IsFrozen"));
        this.f_19804_.m_135381_(DATA_STORED_XP, tag.m_128451_("StoredXP"));
        
        ListTag itemsTag = tag.m_128437_("Items", 10);
        for (int i = 0; i < itemsTag.size(); i++) {
            CompoundTag itemTag = itemsTag.m_128728_(i);
            int slot = itemTag.m_128451_("Slot");
            if (slot >= 0 && slot < this.items.size()) {
                this.items.set(slot, ItemStack.m_41712_(itemTag));
            }
        }
        
        ListTag armorTag = tag.m_128437_("ArmorItems", 10);
        for (int i = 0; i < armorTag.size(); i++) {
            CompoundTag itemTag = armorTag.m_128728_(i);
            int slot = itemTag.m_128451_("Slot");
            if (slot >= 0 && slot < this.armorItems.size()) {
                this.armorItems.set(slot, ItemStack.m_41712_(itemTag));
            }
        }
        
        if (tag.m_128441_("OffHandItem")) {
            this.offHandItem = ItemStack.m_41712_(tag.m_128469_("OffHandItem"));
        }
    }
    
    // Freeze mechanic for admin commands
    public void setFrozen(boolean frozen) {
        // While the flag is set, m_6096_ refuses everyone except the owner and players who pass
        // m_20310_(2). The flag is synched and saved as IsFrozen.
        this.f_19804_.m_135381_(DATA_IS_FROZEN, frozen);
    }
    
    public boolean isFrozen() {
        return this.f_19804_.m_135370_(DATA_IS_FROZEN);
    }
    
    // XP storage methods
    public int getStoredXP() {
        return this.f_19804_.m_135370_(DATA_STORED_XP);
    }
    
    public void setStoredXP(int xp) {
        // Any int is accepted, including negative values. The value is synched and saved as
        // StoredXP.
        this.f_19804_.m_135381_(DATA_STORED_XP, xp);
    }
    
    // Getters for data
    public UUID getOwnerUUID() {
        return this.ownerUUID;
    }

    public String getOwnerName() {
        return this.f_19804_.m_135370_(DATA_OWNER_NAME);
    }

    public String getSkinTexture() {
        return this.f_19804_.m_135370_(DATA_SKIN_TEXTURE);
    }

    @Override
    public Component m_5446_() {
        // Built from the synched owner name, so a body that was never set or loaded reads
        // "Unknown's Body".
        return Component.m_237113_(this.getOwnerName() + "'s Body");
    }

    public boolean isPrivate() {
        return this.f_19804_.m_135370_(DATA_IS_PRIVATE);
    }

    public long getDeathTime() {
        return this.f_19804_.m_135370_(DATA_DEATH_TIME);
    }

    public boolean isDecaying() {
        return this.f_19804_.m_135370_(DATA_IS_DECAYING);
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        // Returns the stored armorItems list itself, ordered from index 0 for FEET up to index 3
        // for HEAD, as m_6844_ maps them.
        return this.armorItems;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        // The armor order matches the one copyPlayerInventory keeps from f_35975_. MAINHAND and
        // any other unlisted slot fall to the default, so they always read as empty.
        return switch (slot) {
            case HEAD -> this.armorItems.get(3);
            case CHEST -> this.armorItems.get(2);
            case LEGS -> this.armorItems.get(1);
            case FEET -> this.armorItems.get(0);
            case OFFHAND -> this.offHandItem;
            default -> ItemStack.f_41583_;
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        // Setting MAINHAND or any other unlisted slot does nothing. Armor writes land in the same
        // list that the container exposes at slots 36-39.
        switch (slot) {
            case HEAD -> this.armorItems.set(3, stack);
            case CHEST -> this.armorItems.set(2, stack);
            case LEGS -> this.armorItems.set(1, stack);
            case FEET -> this.armorItems.set(0, stack);
            case OFFHAND -> this.offHandItem = stack;
        }
    }

    @Override
    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    @Override
    public AbstractContainerMenu m_7208_(int windowId, Inventory playerInventory, Player player) {
        // NetworkHooks.openScreen in m_6096_ reaches this with the body as provider. The other
        // side builds its own PlayerBodyMenu in ModMenuTypes from the id written to the buffer.
        return new PlayerBodyMenu(windowId, playerInventory, this);
    }
}
