package com.norvenex.duckyplayerbody;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Handles all mob drops for Lingering Souls and Soul Fragments.
 * Both items drop from any mob kill at configurable chances:
 * - Lingering Soul: rare (default 0.3%)
 * - Soul Fragment: common (default 0.7%)
 */
public class MobDropHandler {

    @SubscribeEvent
    public void onMobDeath(LivingDeathEvent event) {
        // Players are skipped below because DeathEventHandler handles their deaths from the same
        // event.
        LivingEntity entity = event.getEntity();
        
        // Only roll drops on the server
        if (entity.m_9236_().f_46443_) return;

        // Don't drop from players
        if (entity instanceof Player) return;
        
        Level level = entity.m_9236_();
        RandomSource random = level.f_46441_;
        
        // The two chances share one roll, so at most one item drops per kill. With defaults 0.003
        // and 0.007, that is 0.3% soul, 0.7% fragment, 1% total.
        double soulChance = ModConfig.LINGERING_SOUL_CHANCE.get();
        double fragmentChance = ModConfig.SOUL_FRAGMENT_CHANCE.get();
        
        // Single roll: determine which (if any) item to drop
        double roll = random.m_188500_();
        
        // Each chance is at most 1.0, but their sum can exceed 1. The fragment then drops whenever
        // the soul roll misses, and its real chance is 1 - soulChance.
        if (roll < soulChance) {
            // Drop Lingering Soul
            spawnDrop(level, entity, new ItemStack(ModItems.LINGERING_SOUL.get()));
        } else if (roll < soulChance + fragmentChance) {
            // Drop Soul Fragment
            spawnDrop(level, entity, new ItemStack(ModItems.SOUL_FRAGMENT.get()));
        }
    }
    
    private void spawnDrop(Level level, LivingEntity entity, ItemStack stack) {
        ItemEntity drop = new ItemEntity(level,
            entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), stack);
        drop.m_32060_();
        level.m_7967_(drop);
        
        // Spooky sound effect
        level.m_5594_(null, entity.m_20183_(),
            SoundEvents.f_12325_.get(), SoundSource.HOSTILE,
            0.5f, 1.2f + level.f_46441_.m_188501_() * 0.4f);
    }
}
