/*
 * Covers the soul items. A mob's death draws one roll from the level's random source and checks it
 * against the lingering-soul chance and the soul-fragment chance; a player's death never does. The
 * soul retriever moves its user's body to the user's level and position and then starts a
 * cooldown. Seeding the level's source with 7 makes the roll known in advance.
 */
package com.norvenex.duckyplayerbody;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class SoulTest extends BootedTest {
    /**
     * The first value from a source seeded with 7, which is the value the zombie's death draws.
     */
    static final double ROLL = new RandomSource(7).m_188500_();

    /** A zombie dies with the level's next roll known. */
    List<ItemStack> zombieDrops(double soulChance, double fragmentChance) {
        ModConfig.LINGERING_SOUL_CHANCE.set(soulChance);
        ModConfig.SOUL_FRAGMENT_CHANCE.set(fragmentChance);
        // Clearing the level leaves only this zombie's drops for drops() to find.
        overworld.entities.clear();
        overworld.f_46441_ = new RandomSource(7);
        Zombie zombie = EntityType.ZOMBIE.create(overworld);
        overworld.m_7967_(zombie);
        zombie.die(new DamageSource());
        return drops(overworld);
    }

    @Test
    void oneRollGivesSoulFragmentOrNothing() {
        // Traced on the three cases: a soul chance above ROLL gives the lingering soul; below it,
        // a fragment drops only when the soul chance plus the fragment chance exceeds ROLL
        // (ROLL-0.01+0.02 does, ROLL-0.01+0.005 doesn't).
        assertEquals("[1 duckyplayerbody:lingering_soul]", zombieDrops(ROLL + 0.01, 0).toString());
        assertTrue(overworld.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_12325_.get()));
        // The dropped soul can't be picked up for 10 ticks.
        assertEquals(10, ((ItemEntity) overworld.entities.get(0)).pickupDelay);
        assertEquals("[1 duckyplayerbody:soul_fragment]", zombieDrops(ROLL - 0.01, 0.02).toString());
        assertEquals(List.of(), zombieDrops(ROLL - 0.01, 0.005));
    }

    @Test
    void playersNeverDropSouls() {
        // Even at chance 1.0 a player's death adds no soul drop.
        ModConfig.LINGERING_SOUL_CHANCE.set(1.0);
        alice.die(new DamageSource());
        assertEquals(List.of(), drops(overworld));
    }

    /**
     * Puts a new retriever in slot 0 and uses it from the main hand, returning only the
     * interaction result.
     */
    InteractionResult use(ServerPlayer player) {
        player.m_150109_().m_6836_(0, new ItemStack(ModItems.SOUL_RETRIEVER.get()));
        return ModItems.SOUL_RETRIEVER.get().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).result();
    }

    @Test
    void retrieverBringsBodyFromNetherThenCoolsDown() {
        ServerPlayer carol = server.join("Carol");
        Level nether = server.getLevel(Level.NETHER);
        carol.setLevel(nether);
        PlayerBodyEntity body = dies(carol);
        carol.setLevel(overworld);
        carol.m_6034_(20, 70, 5);
        assertEquals(InteractionResult.SUCCESS, use(carol));
        // The message reports where the body was before the move.
        assertEquals("Body retrieved from minecraft:the_nether at X:5 Y:64 Z:-1", last(carol));
        PlayerBodyEntity moved = bodyOf(carol);
        assertSame(overworld, moved.m_9236_());
        // The body lands at the user's x of 20 in the user's level.
        assertEquals(20, moved.m_20185_());
        assertEquals("10 minecraft:diamond", moved.m_8020_(0).toString());
        // The old body is gone, a new one holds its stacks, nothing drops in the nether and the
        // retriever is used up.
        assertFalse(body.m_6084_());
        assertEquals(List.of(), drops(nether));
        assertTrue(carol.m_150109_().m_8020_(0).m_41619_());
        assertTrue(overworld.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.f_11852_));

        assertEquals(InteractionResult.FAIL, use(carol));
        // The second use falls within the 30-minute default cooldown; the remaining time shows 29m
        // 59s or 30m 0s depending on whether a second boundary has passed.
        assertTrue(last(carol).matches("Soul Retriever on cooldown: (29m 59s|30m 0s)"), last(carol));
    }

    @Test
    void retrieverWithoutBodyKeepsItsItem() {
        ServerPlayer dave = server.join("Dave");
        // An ownerless body in the world must not count as Dave's body.
        overworld.m_7967_(ModEntities.PLAYER_BODY.get().create(overworld));
        assertEquals(InteractionResult.FAIL, use(dave));
        assertEquals("No body found to retrieve.", last(dave));
        // A failed use leaves the retriever in place.
        assertEquals(1, dave.m_150109_().m_8020_(0).getCount());
    }

    @Test
    void retrieverFailsWhenBodyCannotChangeDimension() {
        ServerPlayer erin = server.join("Erin");
        ServerLevel nether = server.getLevel(Level.NETHER);
        // No portal near the target spot
        PlayerBodyEntity body = new PlayerBodyEntity(nether, erin) {
            @Override public Entity m_5489_(ServerLevel destination) { return null; }
        };
        nether.m_7967_(body);
        erin.m_6034_(20, 70, 5);
        assertEquals(InteractionResult.FAIL, use(erin));
        // The second attempt gives the retrieval failure, not a cooldown message, so a failed use
        // starts no cooldown; the body also stays where it was.
        assertEquals(InteractionResult.FAIL, use(erin));
        assertEquals("Body could not be retrieved.", last(erin));
        assertNotEquals(20, body.m_20185_());
    }
}
