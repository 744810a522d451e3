// Minecraft stand-in: who runs a command.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
    private final CommandSource source;
    private final Entity entity;
    private final int permissionLevel;
    private final MinecraftServer server;

    public CommandSourceStack(CommandSource source, Entity entity, int permissionLevel, MinecraftServer server) {
        this.source = source;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
        this.server = server;
    }

    public boolean m_6761_(int level) { return permissionLevel >= level; }
    public Entity m_81373_() { return entity; }
    public MinecraftServer m_81377_() { return server; }
    public void m_81352_(Component message) { source.m_213846_(message); }
    /**
     * Ignores broadcastToAdmins and always tells the source; vanilla checks acceptsSuccess and may
     * also tell operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { source.m_213846_(message.get()); }
}
