/*
 * Checks what a death does with inventory and XP: stacks move into the body at the same slot
 * index, the stack this test enchants as cursed is removed, XP is stored at the configured
 * percentage rounded down, and in a blacklisted dimension there is no body and items drop as
 * usual.
 */
package com.norvenex.duckyplayerbody;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import org.junit.jupiter.api.Test;

class DeathTest extends BootedTest {
    @Test
    void deathLeavesBodyWithEveryStackAndHalfTheXp() {
        PlayerBodyEntity body = dies(alice);
        // Each stack keeps its slot index in the body.
        assertEquals("10 minecraft:diamond", body.m_8020_(0).toString());
        assertEquals("3 duckyplayerbody:soul_fragment", body.m_8020_(35).toString());
        assertEquals("1 minecraft:iron_helmet", body.m_8020_(39).toString());
        assertEquals("1 minecraft:shield", body.m_8020_(40).toString());
        assertTrue(alice.m_150109_().m_7983_());
        assertEquals(List.of(), drops(overworld));
        // 50% of 1001 is 500.5, stored as 500; the player keeps no XP.
        assertEquals(500, body.getStoredXP());
        assertEquals(0, alice.f_36079_);
        assertEquals("Your body is at X: 0 Y: 64 Z: 0 (XP: 500 saved)", last(alice));
    }

    @Test
    void vanishingCurseStacksAreLost() {
        ItemStack cursed = new ItemStack(Items.IRON_BOOTS);
        cursed.enchant(Enchantments.f_44963_, 1);
        ItemStack sharp = new ItemStack(Items.DIAMOND);
        // An unrelated enchantment does not remove a stack; only the cursed boots disappear.
        sharp.enchant(new Enchantment(new ResourceLocation("sharpness")), 1);
        alice.m_150109_().m_6836_(36, cursed);
        alice.m_150109_().m_6836_(5, sharp);
        alice.die(new DamageSource());
        PlayerBodyEntity body = bodyOf(alice);
        assertTrue(body.m_8020_(36).m_41619_());
        assertSame(Items.DIAMOND, body.m_8020_(5).getItem());
        assertTrue(alice.m_150109_().m_7983_());
        assertEquals(List.of(), drops(overworld));
    }

    @Test
    void storedXpIsRoundedDownOrNoneWhenStorageIsOff() {
        // 33% of 7 is 2.31, stored as 2.
        ModConfig.XP_SAVE_PERCENTAGE.set(33);
        alice.m_6756_(7);
        alice.die(new DamageSource());
        assertEquals(2, bodyOf(alice).getStoredXP());

        // With storage off nothing is stored, and the location message leaves out the XP part.
        ModConfig.ENABLE_XP_STORAGE.set(false);
        bob.m_6756_(100);
        bob.die(new DamageSource());
        assertEquals(0, bodyOf(bob).getStoredXP());
        assertEquals("Your body is at X: 3 Y: 64 Z: 0", last(bob));
    }

    @Test
    void blacklistedDimensionIgnoresCaseAndDropsNormally() {
        // The entry differs from the dimension id only in case, and still matches.
        ModConfig.DIMENSION_BLACKLIST.set(List.of("Minecraft:OverWorld"));
        alice.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND, 10));
        alice.die(new DamageSource());
        assertNull(bodyOf(alice));
        assertEquals("Bodies are disabled in this dimension. Your items dropped normally.", last(alice));
        assertEquals("[10 minecraft:diamond]", drops(overworld).toString());
    }
}
