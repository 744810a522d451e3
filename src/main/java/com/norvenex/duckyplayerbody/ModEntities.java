/*
 * Registers one entity type, player_body, under the duckyplayerbody namespace through a deferred
 * register. PLAYER_BODY builds it lazily from its supplier, and the level-and-player constructor
 * of PlayerBodyEntity calls PLAYER_BODY.get(), so ENTITY_TYPES must be registered with the mod
 * event bus before any body is created.
 */
package com.norvenex.duckyplayerbody;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = 
        DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "duckyplayerbody");

    public static final RegistryObject<EntityType<PlayerBodyEntity>> PLAYER_BODY = 
        ENTITY_TYPES.register("player_body", () -> 
            EntityType.Builder.<PlayerBodyEntity>m_20704_(PlayerBodyEntity::new, MobCategory.MISC)
                .m_20699_(1.5f, 0.4f)
                .m_20702_(10)
                .m_20717_(20)
                .m_20712_("player_body"));
}
