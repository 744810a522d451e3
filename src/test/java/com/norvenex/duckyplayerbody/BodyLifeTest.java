/*
 * Follows a body from death to despawn and through a save and load. Time is moved by rewriting the
 * saved DeathTime through age() and then ticking the server, because the body updates its state on
 * ticks. The Forge level-tick event is also posted by hand to show that dead bodies are discarded
 * only in the server level's end phase.
 */
package com.norvenex.duckyplayerbody;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.Test;

class BodyLifeTest extends BootedTest {
    @Test
    void bodyTurnsPublicThenDecaysThenDespawnsWithItsItems() {
        ModConfig.ENABLE_DESPAWN.set(true);
        PlayerBodyEntity body = dies(alice);
        // Neither call returns true for a body.
        assertFalse(body.m_6469_(new DamageSource(), 5) || body.m_6094_());
        age(body, 7 * 60000);
        server.tickServer();
        assertFalse(body.isPrivate());
        assertFalse(body.isDecaying());
        // Under the 30-minute default timer, 7 + 22 minutes + 1 s is 29m 1s: the body is decaying
        // but still present; one more minute takes it past 30 minutes and it despawns.
        age(body, 22 * 60000 + 1000);
        server.tickServer();
        assertTrue(body.isDecaying());
        age(body, 60000);
        server.tickServer();
        assertFalse(body.m_6084_());
        // Despawning drops the four stacks from dies() as item entities.
        assertEquals("[10 minecraft:diamond, 3 duckyplayerbody:soul_fragment, 1 minecraft:iron_helmet, 1 minecraft:shield]", drops(overworld).toString());
        assertTrue(overworld.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11914_));
    }

    @Test
    void bodyStaysWhenDespawnIsOffOrAtZero() {
        // Three days pass with despawn off and the body stays; switching despawn on with a
        // 0-minute timer still never removes it.
        PlayerBodyEntity body = dies(alice);
        age(body, 3 * 24 * 3600000L);
        server.tickServer();
        ModConfig.ENABLE_DESPAWN.set(true);
        ModConfig.DESPAWN_TIMER_MINUTES.set(0);
        server.tickServer();
        assertTrue(body.m_6084_());
        assertEquals("Never", body.getDespawnTimeRemaining());
    }

    @Test
    void ambientSoundWithin160To299Ticks() {
        dies(alice);
        // No ambient sound in the first 159 ticks, and at least one by tick 299.
        for (int i = 0; i < 159; i++) server.tickServer();
        assertFalse(overworld.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12404_));
        for (int i = 159; i < 299; i++) server.tickServer();
        assertTrue(overworld.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12404_));
    }

    @Test
    void tickHandlerDiscardsDeadBodiesAtEndOfServerTicksOnly() {
        PlayerBodyEntity body = dies(alice);
        // Health 0 marks the body for the tick handler, which removes it only on the END post for
        // the server's overworld, not on the other level or on START.
        body.health = 0;
        Level client = new Level(Level.OVERWORLD, true);
        client.entities.add(body);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, client));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, overworld));
        assertSame(body, bodyOf(alice));
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, overworld));
        assertNull(bodyOf(alice));
    }

    @Test
    void bodyIsSavedAndLoadedWhole() {
        PlayerBodyEntity body = dies(alice);
        body.setFrozen(true);
        CompoundTag tag = body.save();
        // Marking the saved body removed leaves the copy rebuilt from the tag as the only live
        // one.
        body.setRemoved(Entity.RemovalReason.UNLOADED_TO_CHUNK);
        PlayerBodyEntity loaded = (PlayerBodyEntity) EntityType.create(tag, overworld);
        for (int i = 0; i < 41; i++) assertEquals(body.m_8020_(i).toString(), loaded.m_8020_(i).toString());
        assertEquals(alice.m_20148_(), loaded.getOwnerUUID());
        assertEquals("Alice", loaded.getOwnerName());
        // The skin texture is stored as the owner's name.
        assertEquals("Alice", loaded.getSkinTexture());
        assertTrue(loaded.isPrivate() && loaded.isFrozen() && !loaded.isDecaying());
        assertEquals(body.getDeathTime(), loaded.getDeathTime());
        assertEquals(500, loaded.getStoredXP());
        // A body created straight from the entity type has no owner, and that null survives a save
        // and load.
        PlayerBodyEntity summoned = ModEntities.PLAYER_BODY.get().create(overworld);
        assertNull(((PlayerBodyEntity) EntityType.create(summoned.save(), overworld)).getOwnerUUID());
    }
}
