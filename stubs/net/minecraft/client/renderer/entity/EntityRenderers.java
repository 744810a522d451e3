// Minecraft stand-in: the renderer provider of each entity type.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.world.entity.*;

public class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    public static <T extends LivingEntity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Host: the renderer of the entity's type, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends LivingEntity> LivingEntityRenderer<T, ?> create(T entity) {
        EntityRendererProvider<T> provider = (EntityRendererProvider<T>) PROVIDERS.get(entity.getType());
        return provider == null ? null : provider.create(new EntityRendererProvider.Context());
    }
}
