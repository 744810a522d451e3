/*
 * Base for every test: before each one it boots a server in a new temporary game directory with
 * Alice and Bob online. Its helpers kill a player with a known loadout, find that player's body
 * across all levels, list dropped stacks, capture console replies and age a body by editing its
 * saved death time.
 */
package com.norvenex.duckyplayerbody;

import host.Start;
import java.nio.file.*;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeEach;

/** Each test starts from the start's own boot, with Alice and Bob online. */
abstract class BootedTest {
    Path gameDir;
    MinecraftServer server;
    ServerPlayer alice, bob;
    ServerLevel overworld;

    @BeforeEach
    void boot() throws Exception {
        // A new directory per test means each boot writes its own config file, which ModLoadTest
        // reads.
        gameDir = Files.createTempDirectory("game");
        server = Start.boot(gameDir, "Alice", "Bob");
        alice = server.getPlayerByName("Alice");
        bob = server.getPlayerByName("Bob");
        overworld = server.overworld();
    }

    /** The player dies holding diamonds, a soul fragment, a helmet, a shield and 1001 XP. */
    PlayerBodyEntity dies(Player player) {
        // Slots 0, 35, 39 and 40 get one stack each; the 1001 XP, stored at the default 50%, gives
        // 500.5, rounded down to 500.
        player.m_150109_().m_6836_(0, new ItemStack(Items.DIAMOND, 10));
        player.m_150109_().m_6836_(35, new ItemStack(ModItems.SOUL_FRAGMENT.get(), 3));
        player.m_150109_().m_6836_(39, new ItemStack(Items.IRON_HELMET));
        player.m_150109_().m_6836_(40, new ItemStack(Items.SHIELD));
        player.m_6756_(1001);
        player.die(new DamageSource());
        return bodyOf(player);
    }

    /**
     * Calls equals on each body's owner UUID, so an ownerless body met before a match would throw;
     * returns null when no body is found.
     */
    PlayerBodyEntity bodyOf(Player owner) {
        for (ServerLevel level : server.m_129785_()) {
            for (Entity entity : level.entities) {
                if (entity instanceof PlayerBodyEntity body && body.getOwnerUUID().equals(owner.m_20148_())) return body;
            }
        }
        return null;
    }

    static List<ItemStack> drops(Level level) {
        return level.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
    }

    /** What the console printed for the typed line. */
    String console(String line) {
        // Clears earlier console output, so only this line's messages are joined, one per line.
        server.messages.clear();
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), line);
        return String.join("\n", server.messages);
    }

    static String last(Player player) {
        return player.messages.get(player.messages.size() - 1);
    }

    /** Moves the body's death time back, through its own save data. */
    static void age(Entity body, long millis) {
        // Going through save and load shifts the death time as the body reads it, so elapsed time
        // grows by millis without waiting.
        CompoundTag tag = body.save();
        tag.m_128356_("DeathTime", tag.m_128454_("DeathTime") - millis);
        body.load(tag);
    }
}
