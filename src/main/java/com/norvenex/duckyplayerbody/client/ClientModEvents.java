package com.norvenex.duckyplayerbody.client;

import com.norvenex.duckyplayerbody.DuckyPlayerBodiesMod;
import com.norvenex.duckyplayerbody.ModEntities;
import com.norvenex.duckyplayerbody.ModMenuTypes;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only registrations on the mod bus: the body's renderer and the body menu's screen.
 */
@Mod.EventBusSubscriber(modid = DuckyPlayerBodiesMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Screen registration is not thread-safe, so it runs as queued work.
        event.enqueueWork(() -> MenuScreens.m_96206_(ModMenuTypes.PLAYER_BODY_MENU.get(), PlayerBodyScreen::new));
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.PLAYER_BODY.get(), PlayerBodyRenderer::new);
    }
}
