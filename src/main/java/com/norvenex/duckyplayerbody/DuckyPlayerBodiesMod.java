/*
 * Mod entry point. The constructor registers the COMMON config, attaches the deferred registers
 * for entities, items, menus and creative tabs to the mod bus, and subscribes the handlers.
 * EntityEventHandler goes on the mod bus, while the death, tick, mob-drop and command handlers go
 * on the Forge event bus.
 */
package com.norvenex.duckyplayerbody;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(DuckyPlayerBodiesMod.MOD_ID)
public class DuckyPlayerBodiesMod {

    public static final String MOD_ID = "duckyplayerbody";

    public DuckyPlayerBodiesMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register Configuration
        ModConfig.registerConfig();

        // Register Deferred Registries
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModMenuTypes.MENUS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);

        // Register Event Handlers
        modEventBus.register(new EntityEventHandler());
        MinecraftForge.EVENT_BUS.register(new DeathEventHandler());
        MinecraftForge.EVENT_BUS.register(new BodyTickHandler());
        MinecraftForge.EVENT_BUS.register(new MobDropHandler());
        MinecraftForge.EVENT_BUS.register(new AdminCommands());
    }
}
