// Minecraft stand-in: attribute sets by entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.*;

public class DefaultAttributes {
    /**
     * Only players and zombies have attributes here, unlike the game's table of many living types.
     */
    public static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>(Map.of(
        EntityType.PLAYER, LivingEntity.m_21183_().m_22265_(), EntityType.ZOMBIE, LivingEntity.m_21183_().m_22265_()));

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) throw new IllegalStateException("No attributes registered for an entity type");
        return supplier;
    }
}
