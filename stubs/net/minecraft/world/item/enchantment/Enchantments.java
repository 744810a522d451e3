// Minecraft stand-in: the enchantments the mod reads.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final Enchantment f_44963_ = new Enchantment(new ResourceLocation("vanishing_curse"));
}
