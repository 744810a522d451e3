// Minecraft stand-in: a listed player and their skin.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;
import net.minecraft.resources.ResourceLocation;

public class PlayerInfo {
    private final GameProfile profile;

    public PlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    public ResourceLocation m_105337_() { return new ResourceLocation("skins/" + profile.getId()); }
}
