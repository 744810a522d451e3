// Forge stand-in: the registries the mod uses.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = ForgeRegistry.of(new ResourceLocation("entity_type"));
    public static final IForgeRegistry<Item> ITEMS = ForgeRegistry.of(new ResourceLocation("item"));
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = ForgeRegistry.of(new ResourceLocation("menu"));
}
