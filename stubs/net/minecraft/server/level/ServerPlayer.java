// Minecraft stand-in: a player on the server.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        f_8924_ = server;
    }

    /** Host: the source of what this player types in chat. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, this, permissionLevel, f_8924_);
    }
}
