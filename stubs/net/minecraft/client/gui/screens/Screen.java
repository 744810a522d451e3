// Minecraft stand-in: a screen with its title and window size.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    public int f_96543_, f_96544_;

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() { return title; }

    /** Host: lays the screen out in a window of this size. */
    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {}

    public void m_280273_(GuiGraphics guiGraphics) {}
}
