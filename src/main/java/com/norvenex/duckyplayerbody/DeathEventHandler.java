/*
 * Handles each player death. If the dimension id is not on the blacklist, a PlayerBodyEntity is
 * built from the dying player, added to the player's level, and the player is sent their
 * coordinates and the saved XP. The event is neither cancelled nor altered here.
 */
package com.norvenex.duckyplayerbody;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class DeathEventHandler {

    @SubscribeEvent
    public void onPlayerDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof Player player) {
            if (player.m_9236_().f_46443_) return;
            
            // Dimension Blacklist Check
            String dimensionId = player.m_9236_().m_46472_().m_135782_().toString();
            // The blacklist match ignores case, so a config entry "Minecraft:The_Nether" still
            // stops bodies in minecraft:the_nether.
            if (ModConfig.isDimensionBlacklisted(dimensionId)) {
                player.m_213846_(Component.m_237113_("Bodies are disabled in this dimension. Your items dropped normally."));
                return;
            }

            // Spawn the Player Body Entity
            ServerLevel level = (ServerLevel) player.m_9236_();
            // The body is created before the player's inventory is dropped or cleared. XP is read
            // from the body afterwards because the constructor decides how much is stored.
            PlayerBodyEntity body = new PlayerBodyEntity(level, player);
            level.m_7967_(body);

            // Let death proceed naturally - do NOT cancel the event or clear inventory
            int savedXP = body.getStoredXP();
            // The XP note appears only for a positive amount. Coordinates are cast to int, which
            // truncates toward zero, so -12.7 is shown as -12.
            String xpMsg = savedXP > 0 ? " (XP: " + savedXP + " saved)" : "";
            player.m_213846_(Component.m_237113_("Your body is at X: " + (int) player.m_20185_()
                    + " Y: " + (int) player.m_20186_() + " Z: " + (int) player.m_20189_() + xpMsg));
        }
    }
}
