/*
 * Registers three items under the duckyplayerbody namespace through a deferred register.
 * lingering_soul and soul_fragment are plain Item instances, while soul_retriever is a
 * SoulRetrieverItem whose properties also get m_41487_(1). Each entry is built lazily by its
 * supplier when registration runs.
 */
package com.norvenex.duckyplayerbody;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = 
        DeferredRegister.create(ForgeRegistries.ITEMS, "duckyplayerbody");

    public static final RegistryObject<Item> LINGERING_SOUL = ITEMS.register("lingering_soul",
        () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> SOUL_FRAGMENT = ITEMS.register("soul_fragment",
        () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> SOUL_RETRIEVER = ITEMS.register("soul_retriever",
        () -> new SoulRetrieverItem(new Item.Properties().m_41487_(1)));
}
