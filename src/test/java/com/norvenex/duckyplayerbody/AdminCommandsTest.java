/*
 * Drives the duckysbodies admin commands through the server's command dispatcher, as the console
 * through console() or as a player through typed(), and compares the exact reply text. Each test
 * then checks the state the command changed: body flags, which bodies remain, dropped items or
 * config values.
 */
package com.norvenex.duckyplayerbody;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class AdminCommandsTest extends BootedTest {
    /**
     * Returns the last message the player received, so a command that prints nothing returns an
     * older message; if the player has received no message at all, last() throws.
     */
    String typed(ServerPlayer player, String line) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
        return last(player);
    }

    @Test
    void adminsListLocateFreezeAndClearBodies() {
        PlayerBodyEntity body = dies(alice);
        // With one body the listing is a header line plus one entry, and each line ends in a
        // newline inside the same message.
        assertEquals("Active bodies:\n- Alice [Private] at -1, 64, -1 in minecraft:overworld\n", console("duckysbodies list"));
        assertEquals("Alice's body [Private] is at X: -1 Y: 64 Z: -1 in minecraft:overworld", console("duckysbodies locate Alice"));
        assertEquals("Froze Alice's body.", console("duckysbodies freeze Alice true"));
        assertTrue(body.isFrozen());
        assertEquals("Alice's body [FROZEN] is at X: -1 Y: 64 Z: -1 in minecraft:overworld", console("duckysbodies locate Alice"));
        // Bob is online but has no body, so the mod's own reply is shown; Zed is no player at all,
        // so the reply comes from the player argument before any body lookup.
        assertEquals("No body found for Bob.", console("duckysbodies freeze Bob true"));
        assertEquals("No body found for Bob.", console("duckysbodies locate Bob"));
        assertEquals("No player was found", console("duckysbodies locate Zed"));

        dies(alice);
        dies(bob);
        // Alice's first body, her second and Bob's give three entries, so the listing splits into
        // one header and three lines: 4.
        assertEquals(4, console("duckysbodies list").split("\n").length);
        assertEquals("Cleared 3 bodies.", console("duckysbodies clearall"));
        // Each cleared body drops the four stacks that dies() gives, so three bodies leave 12 item
        // entities.
        assertEquals(12, drops(overworld).size());
        assertEquals("No active bodies found.", console("duckysbodies list"));
    }

    @Test
    void playersNeedLevelTwoAndTheConsoleANamedPlayer() {
        dies(alice);
        // An ownerless body is put first in the entity list, so the lookups below pass it before
        // they reach Alice's body.
        overworld.entities.add(0, ModEntities.PLAYER_BODY.get().create(overworld));
        // Bob has no permission level set, so the command's requirement hides the node and the
        // dispatcher gives only its generic failure.
        assertEquals("Unknown or incomplete command", typed(bob, "duckysbodies list"));
        alice.permissionLevel = 2;
        // Without a player argument, freeze and locate act on the sender's own body.
        assertEquals("Froze Alice's body.", typed(alice, "duckysbodies freeze true"));
        assertEquals("Alice's body [FROZEN] is at X: -1 Y: 64 Z: -1 in minecraft:overworld", typed(alice, "duckysbodies locate"));
        assertEquals("Must specify a player or run as a player.", console("duckysbodies freeze false"));
        assertEquals("Must specify a player or run as a player.", console("duckysbodies locate"));
        // freeze needs the boolean after the name; input that stops at the name ends on a node
        // that has no command.
        assertEquals("Unknown or incomplete command", console("duckysbodies freeze Alice"));
    }

    @Test
    void configCommandsSetValuesWithinTheirRanges() {
        // Each setter accepts its boundary values; one past a bound fails in the integer
        // argument's range check, and "yes" fails the bool parser, so the config keeps the last
        // accepted values checked below.
        assertEquals("Grace period set to 0 minutes.", console("duckysbodies config graceperiod 0"));
        assertEquals("Despawn timer set to 1440 minutes.", console("duckysbodies config despawn 1440"));
        assertEquals("Despawn enabled.", console("duckysbodies config enabledespawn true"));
        assertEquals("XP save percentage set to 100%.", console("duckysbodies config xpsave 100"));
        assertEquals("XP storage disabled.", console("duckysbodies config enablexp false"));
        assertEquals("Integer must not be more than 1440, found 1441", console("duckysbodies config despawn 1441"));
        assertEquals("Integer must not be less than 0, found -1", console("duckysbodies config graceperiod -1"));
        assertEquals("Invalid bool, expected true or false but found 'yes'", console("duckysbodies config enablexp yes"));
        assertEquals(List.of(0, 1440, true, 100, false), List.of(ModConfig.GRACE_PERIOD_MINUTES.get(), ModConfig.DESPAWN_TIMER_MINUTES.get(),
            ModConfig.ENABLE_DESPAWN.get(), ModConfig.XP_SAVE_PERCENTAGE.get(), ModConfig.ENABLE_XP_STORAGE.get()));

        // With XP storage off nothing is stored; with a 0-minute grace period the first tick makes
        // the body public, and 1440 minutes less 0.5 s is 86399.5 s, shown as 1439m 59s.
        PlayerBodyEntity body = dies(alice);
        assertEquals(0, body.getStoredXP());
        age(body, 500);
        server.tickServer();
        assertFalse(body.isPrivate());
        assertEquals("1439m 59s", body.getDespawnTimeRemaining());
    }

    @Test
    void blacklistCommandsAddRemoveAndList() {
        assertEquals("No dimensions blacklisted.", console("duckysbodies config blacklist list"));
        assertEquals("Added minecraft:the_nether to blacklist.", console("duckysbodies config blacklist add \"minecraft:the_nether\""));
        assertEquals("minecraft:the_nether is already blacklisted.", console("duckysbodies config blacklist add \"minecraft:the_nether\""));
        assertEquals("minecraft:the_end is not in the blacklist.", console("duckysbodies config blacklist remove \"minecraft:the_end\""));
        // Unquoted, the string argument stops reading inside the id and leaves trailing data, so
        // blacklist entries have to be quoted.
        assertTrue(console("duckysbodies config blacklist add minecraft:the_end").startsWith("Expected whitespace to end one argument"));
        assertEquals("Blacklisted: minecraft:the_nether", console("duckysbodies config blacklist list"));
        assertEquals("Removed minecraft:the_nether from blacklist.", console("duckysbodies config blacklist remove \"minecraft:the_nether\""));
        assertEquals(List.of(), ModConfig.DIMENSION_BLACKLIST.get());
    }
}
