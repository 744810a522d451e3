// Minecraft stand-in: the server: levels, players, commands, console.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;

public class MinecraftServer implements CommandSource {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Commands commands = new Commands();
    public final List<String> messages = new ArrayList<>();

    public MinecraftServer() {
        for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) levels.put(key, new ServerLevel(key));
    }

    public Iterable<ServerLevel> m_129785_() { return levels.values(); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public List<ServerPlayer> getPlayers() { return players; }
    public Commands getCommands() { return commands; }

    /**
     * Kept on the server here, where Minecraft looks players up through its player list.
     */
    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.m_36316_().getName().equals(name)).findFirst().orElse(null);
    }

    @Override
    public void m_213846_(Component message) {
        // Recorded in messages as well as printed, where Minecraft logs it instead.
        messages.add(message.getString());
        System.out.println(message.getString());
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, null, 4, this);
    }

    /** A player joins the overworld, three blocks from the one before. */
    public ServerPlayer join(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayer player = new ServerPlayer(this, overworld(), new GameProfile(id, name));
        player.m_6034_(players.size() * 3, 64, 0);
        players.add(player);
        overworld().m_7967_(player);
        return player;
    }

    /** Every level ticks; a menu its player can no longer use closes. */
    public void tickServer() {
        levels.values().forEach(ServerLevel::tick);
        for (ServerPlayer player : players) {
            if (player.containerMenu != null && !player.containerMenu.m_6875_(player)) player.closeContainer();
        }
    }
}
