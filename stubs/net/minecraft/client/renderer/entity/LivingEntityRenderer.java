// Minecraft stand-in: draws a living entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends HumanoidModel<T>> {
    public final List<RenderLayer<T, M>> layers = new ArrayList<>();
    public ResourceLocation texture;
    public Component nameTag;

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
    }

    public abstract ResourceLocation m_5478_(T entity);

    public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    protected void m_7523_(T entity, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTicks) {}

    /**
     * Constant false here; vanilla's check depends on the entity and the viewer.
     */
    protected boolean m_6512_(T entity) { return false; }

    /** The base name tag keeps the label it was given. */
    protected void m_7649_(T entity, Component displayName, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        nameTag = displayName;
    }

    /** Host: draws the entity, with its name tag when it should show. */
    public void render(T entity, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Layers added are never drawn here, and ageInTicks is fixed at 0.
        m_7523_(entity, poseStack, 0, yaw, partialTicks);
        texture = m_5478_(entity);
        if (m_6512_(entity)) m_7649_(entity, entity.m_5446_(), poseStack, buffer, packedLight);
    }
}
