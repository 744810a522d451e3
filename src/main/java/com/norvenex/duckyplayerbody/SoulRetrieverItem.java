/*
 * Moves the user's own PlayerBodyEntity to the user's position, searching every level the server
 * returns, under a per-player cooldown held in memory. When level.f_46443_ is set the stack comes
 * back at once; otherwise the cooldown is checked, each level's entities are scanned for a body
 * whose owner UUID matches, the body is moved into the user's level if it sits elsewhere, and then
 * it is placed at the user's coordinates. Only the first matching body found is moved.
 */
package com.norvenex.duckyplayerbody;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SoulRetrieverItem extends Item {

	/**
	 * Maps a player UUID to the System.currentTimeMillis time of that player's last successful
	 * retrieval; entries are only ever added or overwritten, and because the map is static they
	 * are shared by every item instance and lost on restart.
	 */
	private static final Map<UUID, Long> cooldowns = new HashMap<>();

	public SoulRetrieverItem(Properties properties) {
		super(properties);
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);

		if (level.f_46443_) {
			return InteractionResultHolder.m_19090_(stack);
		}

		if (player instanceof ServerPlayer serverPlayer) {
			UUID playerUUID = player.m_20148_();
			// Turns configured minutes into milliseconds, e.g. 5 minutes gives 5 * 60 * 1000 =
			// 300000.
			long cooldownMs = ModConfig.SOUL_RETRIEVER_COOLDOWN_MINUTES.get() * 60L * 1000L;
			long currentTime = System.currentTimeMillis();

			if (cooldowns.containsKey(playerUUID)) {
				long lastUse = cooldowns.get(playerUUID);
				long elapsed = currentTime - lastUse;
				if (elapsed < cooldownMs) {
					// Truncates to whole seconds: with 300000 ms of cooldown and 125500 ms
					// elapsed, 174500 / 1000 = 174 s, shown as "2m 54s".
					long remaining = (cooldownMs - elapsed) / 1000;
					long minutes = remaining / 60;
					long seconds = remaining % 60;
					player.m_213846_(Component.m_237113_("Soul Retriever on cooldown: " + minutes + "m " + seconds + "s"));
					return InteractionResultHolder.m_19100_(stack);
				}
			}

			// Search all dimensions
			PlayerBodyEntity foundBody = null;
			// Position and level name are captured before any move, so the closing message reports
			// where the body was found, not where it ends up.
			BlockPos bodyPos = null;
			String bodyDim = null;

			for (ServerLevel serverLevel : serverPlayer.f_8924_.m_129785_()) {
				for (Entity entity : serverLevel.m_142646_().m_142273_()) {
					if (entity instanceof PlayerBodyEntity body) {
						if (playerUUID.equals(body.getOwnerUUID())) {
							foundBody = body;
							bodyPos = body.m_20183_();
							bodyDim = serverLevel.m_46472_().m_135782_().toString();
							break;
						}
					}
				}
				// The break inside the entity loop leaves only that loop, so this second check is
				// what stops the scan of the remaining levels.
				if (foundBody != null) break;
			}

			if (foundBody == null) {
				player.m_213846_(Component.m_237113_("No body found to retrieve."));
				return InteractionResultHolder.m_19100_(stack);
			}

			// Teleport body to player's current location
			ServerLevel playerLevel = (ServerLevel) player.m_9236_();
			Entity retrievedBody = foundBody;
			if (foundBody.m_9236_() != playerLevel) {
				// Changing dimension may replace the entity with a copy in the target level
				Entity movedBody = foundBody.m_5489_(playerLevel);
				// If no copy comes back, the body stays where it is and nothing is used up.
				if (movedBody == null) {
					player.m_213846_(Component.m_237113_("Body could not be retrieved."));
					return InteractionResultHolder.m_19100_(stack);
				}
				retrievedBody = movedBody;
			}
			retrievedBody.m_6021_(player.m_20185_(), player.m_20186_(), player.m_20189_());

			// Play sound
			playerLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0F, 0.8F);

			// The cooldown starts and one item is used only here, after the body has moved; a
			// failed search or move costs neither.
			cooldowns.put(playerUUID, currentTime);
			stack.m_41774_(1);

			player.m_213846_(Component.m_237113_("Body retrieved from " + bodyDim + " at X:" + bodyPos.m_123341_() + " Y:" + bodyPos.m_123342_() + " Z:" + bodyPos.m_123343_()));
			return InteractionResultHolder.m_19090_(stack);
		}

		return InteractionResultHolder.m_19100_(stack);
	}
}
