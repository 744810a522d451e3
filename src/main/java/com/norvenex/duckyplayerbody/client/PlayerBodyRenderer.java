/*
 * Draws a PlayerBodyEntity as a player model laid flat on the ground, with armor and held-item
 * layers, a skin looked up by the owner's name, and a name tag that is always drawn and carries
 * the body's status.
 */
package com.norvenex.duckyplayerbody.client;

import com.norvenex.duckyplayerbody.PlayerBodyEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class PlayerBodyRenderer extends LivingEntityRenderer<PlayerBodyEntity, PlayerModel<PlayerBodyEntity>> {

	public PlayerBodyRenderer(EntityRendererProvider.Context context) {
		super(context, new PlayerModel<>(context.m_174023_(ModelLayers.f_171162_), false), 0.5F);

		// Add armor and held item layers
		this.m_115326_(new HumanoidArmorLayer<>(
			this,
			new HumanoidModel<>(context.m_174023_(ModelLayers.f_171164_)),
			new HumanoidModel<>(context.m_174023_(ModelLayers.f_171165_)),
			context.m_266367_()
		));

		this.m_115326_(new ItemInHandLayer<>(this, context.m_234598_()));
	}

	@Override
	public ResourceLocation m_5478_(PlayerBodyEntity entity) {
		// The value from getSkinTexture is treated as a player name, both for the online lookup
		// and for the fallback.
		String ownerName = entity.getSkinTexture();

		// Try to get skin from player's online presence
		if (Minecraft.m_91087_().m_91403_() != null) {
			PlayerInfo playerInfo = Minecraft.m_91087_().m_91403_()
				.m_104938_(ownerName);

			if (playerInfo != null) {
				return playerInfo.m_105337_();
			}
		}

		// Fallback: default skin based on owner name
		return DefaultPlayerSkin.m_118627_(
			UUID.nameUUIDFromBytes(("OfflinePlayer:" + ownerName).getBytes())
		);
	}

	@Override
	protected void m_7523_(PlayerBodyEntity entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {
		// Offset horizontally along the body's yaw, then lay it down
		float yawRad = entity.m_146908_() * 0.017453292F;
		// The yaw is converted from degrees to radians (pi / 180). At yaw 0 the shift is (0.1, 0,
		// 0.9); at yaw 90 it is (-0.9, 0, 0.5).
		poseStack.m_85837_(-Mth.m_14031_(yawRad) * 0.9 + Mth.m_14089_(yawRad) * 0.1, 0.0, Mth.m_14089_(yawRad) * 0.9 + Mth.m_14031_(yawRad) * 0.5);
		// The rotations come after the translation, so the shift is applied in the unrotated
		// frame.
		poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F)); // Lay down
		poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - rotationYaw)); // Fix facing
	}

	@Override
	protected boolean m_6512_(PlayerBodyEntity entity) {
		// Returning true makes the name tag unconditional for this renderer.
		return true; // Always show name
	}

	@Override
	protected void m_7649_(PlayerBodyEntity entity, Component displayName, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// The passed-in displayName is not used; the label is rebuilt from getOwnerName, e.g. a
		// frozen body with 12 stored XP reads "Name [FROZEN] [XP: 12]" plus the despawn text when
		// that is not "Never".
		String status = "";
		if (entity.isFrozen()) {
			status = " [FROZEN]";
		}
		String despawn = entity.getDespawnTimeRemaining();
		if (!despawn.equals("Never")) {
			status += " [" + despawn + "]";
		}
		if (entity.getStoredXP() > 0) {
			status += " [XP: " + entity.getStoredXP() + "]";
		}
		super.m_7649_(entity, Component.m_237113_(entity.getOwnerName() + status), poseStack, buffer, packedLight);
	}
}
