/*
 * Supplies the attribute set for the PLAYER_BODY entity type when Forge collects entity attributes
 * on the mod bus.
 */
package com.norvenex.duckyplayerbody;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EntityEventHandler {

    @SubscribeEvent
    public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(ModEntities.PLAYER_BODY.get(), PlayerBodyEntity.m_21183_().m_22265_());
    }
}
