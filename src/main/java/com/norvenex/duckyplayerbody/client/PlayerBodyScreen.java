/*
 * Shows PlayerBodyMenu on the vanilla 54-slot chest background, 222 pixels tall, drawn in two
 * strips.
 */
package com.norvenex.duckyplayerbody.client;

import com.norvenex.duckyplayerbody.PlayerBodyMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class PlayerBodyScreen extends AbstractContainerScreen<PlayerBodyMenu> {

	private static final ResourceLocation BACKGROUND = new ResourceLocation("textures/gui/container/generic_54.png");

	public PlayerBodyScreen(PlayerBodyMenu menu, Inventory playerInventory, Component title) {
		super(menu, playerInventory, title);
		this.f_97727_ = 222;
		this.f_97729_ = 6;
		// Derived from the height: 222 - 94 = 128.
		this.f_97731_ = this.f_97727_ - 94;
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		int x = (this.f_96543_ - this.f_97726_) / 2;
		// Centers the panel; a 300-pixel-high window gives y = (300 - 222) / 2 = 39.
		int y = (this.f_96544_ - this.f_97727_) / 2;

		// Draw top portion (armor + inventory rows)
		guiGraphics.m_280218_(BACKGROUND, x, y, 0, 0, this.f_97726_, 125);

		// Draw player inventory area
		guiGraphics.m_280218_(BACKGROUND, x, y + 108 + 17, 0, 126, this.f_97726_, 96);
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// Whatever this draws sits beneath the slots drawn by super, and the call after super
		// draws above them.
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}
}
