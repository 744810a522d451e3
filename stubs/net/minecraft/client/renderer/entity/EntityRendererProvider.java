// Minecraft stand-in: makes a renderer from the client's context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.LivingEntity;

@FunctionalInterface
public interface EntityRendererProvider<T extends LivingEntity> {
    LivingEntityRenderer<T, ?> create(Context context);

    class Context {
        public ModelPart m_174023_(ModelLayerLocation layer) { return new ModelPart(layer); }
        /**
         * Each call builds a new ModelManager; vanilla's context hands back the one manager the
         * client shares.
         */
        public ModelManager m_266367_() { return new ModelManager(); }
        public ItemInHandRenderer m_234598_() { return new ItemInHandRenderer(); }
    }
}
