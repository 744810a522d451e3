// Minecraft stand-in: a few vanilla items, registered under their ids.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item DIAMOND = register("diamond", new Item(new Item.Properties()));
    /**
     * A plain item here; the game's shield is its own item class with durability.
     */
    public static final Item SHIELD = register("shield", new Item(new Item.Properties().m_41487_(1)));
    public static final Item IRON_HELMET = register("iron_helmet", new ArmorItem(EquipmentSlot.HEAD, new Item.Properties()));
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ArmorItem(EquipmentSlot.CHEST, new Item.Properties()));
    public static final Item IRON_LEGGINGS = register("iron_leggings", new ArmorItem(EquipmentSlot.LEGS, new Item.Properties()));
    public static final Item IRON_BOOTS = register("iron_boots", new ArmorItem(EquipmentSlot.FEET, new Item.Properties()));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
