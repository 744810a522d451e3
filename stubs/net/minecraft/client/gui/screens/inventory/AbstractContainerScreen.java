// Minecraft stand-in: a screen over a menu.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    public int f_97726_ = 176, f_97727_ = 166, f_97729_ = 6, f_97731_ = f_97727_ - 94;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() { return menu; }

    protected abstract void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Only the background is drawn here; vanilla also draws widgets, slots, labels and the
        // hovered tooltip.
        m_7286_(guiGraphics, partialTick, mouseX, mouseY);
    }

    protected void m_280072_(GuiGraphics guiGraphics, int x, int y) {}
}
