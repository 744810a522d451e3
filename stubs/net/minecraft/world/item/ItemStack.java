// Minecraft stand-in: a count of an item with enchantments.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }
    public int getCount() { return count; }
    public boolean m_41619_() { return item == null || count <= 0; }
    public void m_41774_(int amount) { count -= amount; }
    public void grow(int amount) { count += amount; }
    public int getMaxStackSize() { return item == null ? 64 : item.getMaxStackSize(); }
    public void enchant(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }
    public int getEnchantmentLevel(Enchantment enchantment) { return enchantments.getOrDefault(enchantment, 0); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /** Takes up to amount off this stack as a new stack. */
    public ItemStack m_41620_(int amount) {
        ItemStack part = new ItemStack(item, Math.min(amount, count));
        part.enchantments.putAll(enchantments);
        count -= part.count;
        return part;
    }

    /** Same item and same enchantments, so the two stacks can merge. */
    public boolean isSameItemSameTags(ItemStack other) {
        return item == other.item && enchantments.equals(other.enchantments);
    }

    /** Armour goes only in its own slot, anything else only in the main hand. */
    public boolean canEquip(EquipmentSlot slot, Entity entity) {
        // Unlike the game, where shields go to the off hand and heads and elytra to the head, only
        // armour gets a slot other than the main hand.
        return (item instanceof ArmorItem armor ? armor.slot : EquipmentSlot.MAINHAND) == slot;
    }

    public CompoundTag m_41739_(CompoundTag tag) {
        tag.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(item)));
        tag.m_128405_("Count", count);
        ListTag list = new ListTag();
        enchantments.forEach((enchantment, level) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("id", enchantment.id().toString());
            entry.m_128405_("lvl", level);
            list.add(entry);
        });
        // The game keeps enchantments inside the stack's tag compound and Count as a byte; here
        // both sit at top level and Count is an int.
        if (!list.isEmpty()) tag.m_128365_("Enchantments", list);
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, tag.m_128451_("Count"));
        ListTag list = tag.m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            stack.enchant(new Enchantment(new ResourceLocation(list.m_128728_(i).m_128461_("id"))), list.m_128728_(i).m_128451_("lvl"));
        }
        return stack;
    }

    @Override
    public String toString() { return count + " " + item; }
}
