// Minecraft stand-in: the held-item layer.
package net.minecraft.client.renderer.entity.layers;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;

public class ItemInHandLayer<T extends LivingEntity, M extends HumanoidModel<T>> extends RenderLayer<T, M> {
    /**
     * The held-item renderer is ignored here, and this layer draws nothing.
     */
    public ItemInHandLayer(LivingEntityRenderer<T, M> parent, ItemInHandRenderer itemInHandRenderer) {
        super(parent);
    }
}
