// Minecraft stand-in: the client's connection.
package net.minecraft.client.multiplayer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final MinecraftServer server;

    public ClientPacketListener(MinecraftServer server) {
        this.server = server;
    }

    public PlayerInfo m_104938_(String name) {
        // Reads the server's players, not a client-side list.
        ServerPlayer player = server.getPlayerByName(name);
        return player == null ? null : new PlayerInfo(player.m_36316_());
    }
}
