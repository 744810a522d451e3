// Forge stand-in: opens a menu on both sides in one process.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int lastContainerId;

    /** The server's menu opens; the written bytes build the client's menu, and its screen opens. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        AbstractContainerMenu menu = provider.m_7208_(++lastContainerId, player.m_150109_(), player);
        player.containerMenu = menu;
        FriendlyByteBuf data = new FriendlyByteBuf();
        extraDataWriter.accept(data);
        AbstractContainerMenu clientMenu = menu.getType().create(menu.containerId, player.m_150109_(), data);
        Minecraft.m_91087_().setScreen(MenuScreens.create(menu.getType(), clientMenu, player.m_150109_(), provider.m_5446_()));
    }
}
