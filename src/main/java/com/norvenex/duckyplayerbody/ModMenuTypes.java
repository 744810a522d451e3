/*
 * Registers the player_body_menu type, whose factory rebuilds a PlayerBodyMenu from extra data.
 * The buffer must hold exactly the int entity id that PlayerBodyEntity writes before it opens the
 * screen, so the two sides have to change together.
 */
package com.norvenex.duckyplayerbody;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(ForgeRegistries.MENU_TYPES, "duckyplayerbody");

    public static final RegistryObject<MenuType<PlayerBodyMenu>> PLAYER_BODY_MENU =
        MENUS.register("player_body_menu", () ->
            IForgeMenuType.create((windowId, inv, data) -> {
                // The int is read in the same order it was written in PlayerBodyEntity's
                // interaction, and the cast assumes the id still names a PlayerBodyEntity in that
                // level.
                PlayerBodyEntity body = (PlayerBodyEntity) inv.f_35978_.m_9236_().m_6815_(data.readInt());
                return new PlayerBodyMenu(windowId, inv, body);
            })
        );
}
