// Minecraft stand-in: the pose matrix, on joml.
package com.mojang.blaze3d.vertex;

import org.joml.*;

/**
 * Unlike Minecraft's PoseStack, this stub holds one matrix, with no push, pop or normal matrix.
 */
public class PoseStack {
    private final Matrix4f pose = new Matrix4f();

    public void m_85837_(double x, double y, double z) { pose.translate((float) x, (float) y, (float) z); }
    public void m_252781_(Quaternionf rotation) { pose.rotate(rotation); }
    public Matrix4f pose() { return pose; }
}
