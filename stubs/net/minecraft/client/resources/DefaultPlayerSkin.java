// Minecraft stand-in: the default skin of a player id, Steve or Alex.
package net.minecraft.client.resources;

import java.util.UUID;
import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
    public static ResourceLocation m_118627_(UUID id) {
        return new ResourceLocation((id.hashCode() & 1) == 1 ? "textures/entity/alex.png" : "textures/entity/steve.png");
    }
}
