/*
 * Registers one creative tab through a deferred register on the mod bus. Every item lookup sits
 * inside a lambda, so the ModItems entries are resolved when the tab is built, not when this class
 * loads.
 */
package com.norvenex.duckyplayerbody;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = 
        DeferredRegister.create(Registries.f_279569_, DuckyPlayerBodiesMod.MOD_ID);

    /**
     * The tab is titled with a literal component, and its icon is a Soul Retriever stack.
     */
    public static final RegistryObject<CreativeModeTab> PLAYER_BODIES_TAB = CREATIVE_MODE_TABS.register("player_bodies_tab", () -> CreativeModeTab.builder()
        .m_257737_(() -> new ItemStack(ModItems.SOUL_RETRIEVER.get()))
        .m_257941_(Component.m_237113_("Ducky's Player Bodies"))
        .m_257501_((parameters, output) -> {
            // The three items are shown in this order.
            output.m_246326_(ModItems.LINGERING_SOUL.get());
            output.m_246326_(ModItems.SOUL_FRAGMENT.get());
            output.m_246326_(ModItems.SOUL_RETRIEVER.get());
        })
        .m_257652_());
}
