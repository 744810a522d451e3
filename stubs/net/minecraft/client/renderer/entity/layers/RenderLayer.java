// Minecraft stand-in: a layer drawn over an entity's model.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

/**
 * Has no render method here, unlike vanilla's abstract one.
 */
public abstract class RenderLayer<T extends LivingEntity, M extends HumanoidModel<T>> {
    protected final LivingEntityRenderer<T, M> parent;

    protected RenderLayer(LivingEntityRenderer<T, M> parent) {
        this.parent = parent;
    }
}
