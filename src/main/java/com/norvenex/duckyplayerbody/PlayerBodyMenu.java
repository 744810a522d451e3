package com.norvenex.duckyplayerbody;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu over a body's 41 slots followed by the opening player's 36 inventory slots. The order slots
 * are added here fixes the menu indices that the shift-click code depends on.
 */
public class PlayerBodyMenu extends AbstractContainerMenu {

	private final PlayerBodyEntity body;

	/**
	 * Menu slot layout:
	 * 0-3:   Body armor (container indices 36-39: feet, legs, chest, head)
	 * 4:     Body offhand (container index 40)
	 * 5-31:  Body main inventory (container indices 9-35)
	 * 32-40: Body hotbar (container indices 0-8)
	 * 41-67: Player main inventory
	 * 68-76: Player hotbar
	 */

	public PlayerBodyMenu(int id, Inventory playerInv, PlayerBodyEntity body) {
		super(ModMenuTypes.PLAYER_BODY_MENU.get(), id);
		this.body = body;

		// === Armor slots ===
		// Container slot 36 = FEET, 37 = LEGS, 38 = CHEST, 39 = HEAD, 40 = OFFHAND

		// Feet (container slot 36)
		this.m_38897_(new Slot(body, 36, 8, 18) {
			@Override public int m_6641_() { return 1; }
			@Override public boolean m_5857_(ItemStack s) {
				// Accepts only items that can be equipped on the feet for this inventory's player.
				// The other armor slots follow the same rule for their own equipment slot.
				return s.canEquip(EquipmentSlot.FEET, playerInv.f_35978_);
			} // standard order: FEET=0, LEGS=1, CHEST=2, HEAD=3
		});

		this.m_38897_(new Slot(body, 37, 26, 18) {
			@Override public int m_6641_() { return 1; }
			@Override public boolean m_5857_(ItemStack s) {
				return s.canEquip(EquipmentSlot.LEGS, playerInv.f_35978_);
			}
		});

		this.m_38897_(new Slot(body, 38, 44, 18) {
			@Override public int m_6641_() { return 1; }
			@Override public boolean m_5857_(ItemStack s) {
				return s.canEquip(EquipmentSlot.CHEST, playerInv.f_35978_);
			}
		});

		this.m_38897_(new Slot(body, 39, 62, 18) {
			@Override public int m_6641_() { return 1; }
			@Override public boolean m_5857_(ItemStack s) {
				return s.canEquip(EquipmentSlot.HEAD, playerInv.f_35978_);
			}
		});

		// Offhand (container slot 40)
		this.m_38897_(new Slot(body, 40, 80, 18));

		// === Container slots 9-35 (main inventory) ===
		// We lay these out as 3 rows of 9
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 9; ++col) {
				// Example: row 1, col 2 gives container index 9 + 2 + 9 = 20, drawn at x 44, y 54.
				int containerIndex = 9 + col + row * 9; // maps to container 9-35
				this.m_38897_(new Slot(body, containerIndex, 8 + col * 18, 36 + row * 18));
			}
		}

		// Hotbar (container indices 0-8)
		for (int col = 0; col < 9; ++col) {
			// y 90 sits directly below the third main row, which is at 36 + 2 * 18 = 72.
			this.m_38897_(new Slot(body, col, 8 + col * 18, 90));
		}

		// === Player inventory (3 rows of 9) ===
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 9; ++col) {
				// Player rows start at y 139. The hotbar at 197 = 139 + 3 * 18 + 4 leaves a
				// 4-pixel gap.
				this.m_38897_(new Slot(playerInv, 9 + col + row * 9, 8 + col * 18, 139 + row * 18));
			}
		}

		// === Player hotbar ===
		for (int col = 0; col < 9; ++col) {
			this.m_38897_(new Slot(playerInv, col, 8 + col * 18, 197));
		}
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		if (!player.m_9236_().f_46443_) {
			player.m_9236_().m_5594_(null, body.m_20183_(), SoundEvents.f_11747_, SoundSource.BLOCKS, 0.5F, 0.9F);
			// Remove the body once it has been emptied, handing over its stored XP
			if (body.m_7983_()) {
				// XP is cleared right after it is granted, so it is handed out once.
				int storedXP = body.getStoredXP();
				if (storedXP > 0) {
					player.m_6756_(storedXP);
					body.setStoredXP(0);
				}
				body.m_146870_();
			}
		}
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		ItemStack itemstack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(index);
		if (slot != null && slot.m_6657_()) {
			ItemStack slotStack = slot.m_7993_();
			// The copy is taken before the move, so the returned stack shows what the slot held.
			itemstack = slotStack.m_41777_();
			// Body slots occupy menu indices 0-40
			// Player inventory starts at index 41 (3 rows of 9: 41-67) + hotbar (68-76)
			int bodySlotCount = 41;
			// bodySlotCount must match the constructor: 4 armor + 1 offhand + 27 + 9 = 41.
			int totalSlots = this.f_38839_.size(); // 41 + 36 = 77
			// Body stacks fill the player slots starting from the last index, so the hotbar fills
			// first. Player stacks fill body slots from index 0, so armor is tried first, limited
			// by each slot's equip check.
			if (index < bodySlotCount) {
				// From body → player inventory
				if (!this.m_38903_(slotStack, bodySlotCount, totalSlots, true)) {
					// Nothing could move, so an empty result stops the shift-click from being
					// repeated.
					return ItemStack.f_41583_;
				}
			} else {
				// From player → body inventory
				if (!this.m_38903_(slotStack, 0, bodySlotCount, false)) {
					return ItemStack.f_41583_;
				}
			}
			if (slotStack.m_41619_()) {
				slot.m_5852_(ItemStack.f_41583_);
			} else {
				slot.m_6654_();
			}
		}
		return itemstack;
	}

	@Override
	public boolean m_6875_(Player player) {
		return body.m_6542_(player);
	}
}
