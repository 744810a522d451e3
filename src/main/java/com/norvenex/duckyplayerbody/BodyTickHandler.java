package com.norvenex.duckyplayerbody;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BodyTickHandler {

	@SubscribeEvent
    public void onWorldTick(TickEvent.LevelTickEvent event) {
    // Acting only in the END phase means each level is scanned once per tick rather than in both
    // phases.
    if (event.phase != TickEvent.Phase.END || event.level.f_46443_) return;

    // Cast the Level to a ServerLevel
    if (event.level instanceof ServerLevel serverLevel) {
        // Iterate over all entities in the level
        for (Entity entity : serverLevel.m_142646_().m_142273_()) {
            if (entity instanceof PlayerBodyEntity body) {
                // If body is no longer alive
                if (!body.m_6084_()) {
                    // Force-remove just in case
                    body.m_146870_();
                }
            }
        }
	    }
	}
}
