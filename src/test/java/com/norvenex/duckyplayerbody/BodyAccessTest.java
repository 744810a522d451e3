/*
 * Checks who may open a body and what its menu does. Interacting opens a PlayerBodyMenu on the
 * server side and a PlayerBodyScreen on the client; quick-moves shift stacks between body and
 * inventory; closing either removes an emptied body and pays out its XP, or keeps a body that
 * still holds items. Other players' access depends on the grace period and the frozen flag, which
 * the tests set by aging the death time and ticking the server.
 */
package com.norvenex.duckyplayerbody;

import static org.junit.jupiter.api.Assertions.*;

import com.norvenex.duckyplayerbody.client.PlayerBodyScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class BodyAccessTest extends BootedTest {
    /**
     * Interacts with the main hand, the path a right-click takes.
     */
    InteractionResult open(PlayerBodyEntity body, net.minecraft.world.entity.player.Player player) {
        return body.m_6096_(player, InteractionHand.MAIN_HAND);
    }

    /**
     * Sounds are compared by identity, since sound events are shared constants.
     */
    boolean played(Object sound) {
        return overworld.sounds.stream().map(Level.PlayedSound::sound).anyMatch(s -> s == sound);
    }

    @Test
    void ownerOpensBodyAndTakesEverythingBack() {
        PlayerBodyEntity body = dies(alice);
        assertEquals(InteractionResult.SUCCESS, open(body, alice));
        assertTrue(played(SoundEvents.f_11749_));
        PlayerBodyMenu menu = (PlayerBodyMenu) alice.containerMenu;
        // 41 body slots plus the player's 36 inventory slots make 77; menu indices 68 to 70 reach
        // the player's inventory slots 0 to 2, as the shift-click test below relies on.
        assertEquals(77, menu.f_38839_.size());
        PlayerBodyScreen screen = (PlayerBodyScreen) Minecraft.m_91087_().screen;
        assertSame(body, screen.getMenu().f_38839_.get(0).container);

        // Quick-moving each of the 41 body slots empties the body into Alice's inventory.
        for (int i = 0; i < 41; i++) menu.m_7648_(alice, i);
        assertTrue(body.m_7983_());
        // Body stacks fill the player's hotbar from its last slot
        assertEquals("1 minecraft:iron_helmet", alice.m_150109_().m_8020_(8).toString());
        assertEquals("10 minecraft:diamond", alice.m_150109_().m_8020_(5).toString());
        alice.closeContainer();
        assertTrue(played(SoundEvents.f_11747_));
        // Closing on an emptied body pays out the stored 500 XP and removes the body; calling
        // m_6877_ again afterwards must not pay a second time.
        assertEquals(500, alice.f_36079_);
        assertFalse(body.m_6084_());
        menu.m_6877_(alice);
        assertEquals(500, alice.f_36079_);
    }

    @Test
    void strangerWaitsForTheGracePeriod() {
        PlayerBodyEntity body = dies(alice);
        // 500 ms into the default 7-minute grace period leaves 6m 59.5s, shown truncated as 6m
        // 59s.
        age(body, 500);
        assertEquals(InteractionResult.FAIL, open(body, bob));
        assertEquals("This body is still protected. Time remaining: 6m 59s", last(bob));
        assertNull(bob.containerMenu);
        // Aging past 7 minutes is not enough on its own: the server tick is where the body turns
        // public.
        age(body, 7 * 60000);
        server.tickServer();
        assertEquals(InteractionResult.SUCCESS, open(body, bob));
    }

    @Test
    void frozenBodyOpensOnlyForOwnerAndOps() {
        PlayerBodyEntity body = dies(alice);
        // Past the grace period, only the frozen flag blocks Bob.
        age(body, 7 * 60000);
        server.tickServer();
        body.setFrozen(true);
        assertEquals(InteractionResult.FAIL, open(body, bob));
        assertEquals("This body has been frozen by an admin.", last(bob));
        // Permission level 2 opens a frozen body for a player other than the owner.
        bob.permissionLevel = 2;
        assertEquals(InteractionResult.SUCCESS, open(body, bob));
        assertEquals(InteractionResult.SUCCESS, open(body, alice));
    }

    @Test
    void shiftClickIntoBodyPutsArmourInItsOwnSlotOnly() {
        alice.die(new net.minecraft.world.damagesource.DamageSource());
        PlayerBodyEntity body = bodyOf(alice);
        open(body, alice);
        PlayerBodyMenu menu = (PlayerBodyMenu) alice.containerMenu;
        // The first menu slot takes feet armour only, so a helmet fails its check.
        Slot feet = menu.f_38839_.get(0);
        assertFalse(feet.m_5857_(new ItemStack(Items.IRON_HELMET)));
        alice.m_150109_().m_6836_(0, new ItemStack(Items.IRON_BOOTS));
        alice.m_150109_().m_6836_(1, new ItemStack(Items.IRON_BOOTS));
        alice.m_150109_().m_6836_(2, new ItemStack(Items.DIAMOND, 5));
        // Traced: the first boots go to body slot 36; the second pair does not take another armour
        // slot and ends up in slot 40; the diamonds go to main slot 9.
        menu.m_7648_(alice, 68);
        menu.m_7648_(alice, 69);
        menu.m_7648_(alice, 70);
        assertSame(Items.IRON_BOOTS, body.m_8020_(36).getItem());
        assertEquals("1 minecraft:iron_boots", body.m_8020_(40).toString());
        assertEquals("5 minecraft:diamond", body.m_8020_(9).toString());
        assertTrue(alice.m_150109_().m_7983_());
    }

    @Test
    void closingBodyThatHoldsItemsKeepsItAndItsXp() {
        PlayerBodyEntity body = dies(alice);
        open(body, alice);
        // The body still holds items, so closing keeps it and its XP instead of paying the XP out.
        alice.closeContainer();
        assertTrue(body.m_6084_());
        assertEquals(500, body.getStoredXP());
        assertEquals(0, alice.f_36079_);
    }

    @Test
    void menuClosesOutOfReach() {
        PlayerBodyEntity body = dies(alice);
        open(body, alice);
        // At x=8 Alice is out of the body's reach; the next server tick closes the menu, and that
        // clears the client screen too.
        alice.m_6034_(8, 64, 0);
        server.tickServer();
        assertNull(alice.containerMenu);
        assertNull(Minecraft.m_91087_().screen);
    }
}
