// Minecraft stand-in: the client.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientPacketListener connection;
    public Screen screen;

    public static Minecraft m_91087_() { return INSTANCE; }
    public ClientPacketListener m_91403_() { return connection; }

    /** Host: opens the screen in a 427 x 240 window (1280 x 720 at GUI scale 3). */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(427, 240);
    }
}
