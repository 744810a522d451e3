/*
 * Checks the client side: the renderer created for a body (its name tag, layers, pose and skin
 * texture), then the body screen's title and the background it blits.
 */
package com.norvenex.duckyplayerbody;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.norvenex.duckyplayerbody.client.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class ClientTest extends BootedTest {
    PlayerBodyRenderer renderer;

    /**
     * Gets the renderer registered for the body, renders one frame at the body's yaw and returns
     * the name tag text that the frame set.
     */
    String drawn(PlayerBodyEntity body, PoseStack pose) {
        renderer = (PlayerBodyRenderer) EntityRenderers.create(body);
        renderer.render(body, body.m_146908_(), 0, pose, null, 0);
        return renderer.nameTag.getString();
    }

    @Test
    void bodyIsDrawnLyingDownInItsOwnersSkinWithItsNameTag() {
        PlayerBodyEntity body = dies(alice);
        body.setFrozen(true);
        age(body, 500);
        ModConfig.ENABLE_DESPAWN.set(true);
        PoseStack pose = new PoseStack();
        // Frozen, aged 500 ms under the 30-minute timer and holding 500 XP, so each bracket
        // appears in turn, with 29m 59s remaining.
        assertEquals("Alice [FROZEN] [29m 59s] [XP: 500]", drawn(body, pose));
        assertEquals(List.of(HumanoidArmorLayer.class, ItemInHandLayer.class), renderer.layers.stream().map(Object::getClass).toList());
        // The pose maps the up vector to a direction with no height, so the body lies flat.
        assertEquals(0, pose.pose().transformDirection(new Vector3f(0, 1, 0)).y, 1e-6);
        assertEquals(new ResourceLocation("skins/" + alice.m_20148_()), renderer.texture);
    }

    @Test
    void plainNameTagAndDefaultSkinWhenOwnerIsNotListed() {
        alice.die(new net.minecraft.world.damagesource.DamageSource());
        PlayerBodyEntity body = bodyOf(alice);
        // The fallback is the default skin for the name-based UUID of "OfflinePlayer:Alice".
        ResourceLocation fallback = DefaultPlayerSkin.m_118627_(UUID.nameUUIDFromBytes("OfflinePlayer:Alice".getBytes()));
        server.getPlayers().remove(alice);
        // Alice died holding no XP, the body isn't frozen and despawn is off by default, so the
        // tag is only her name.
        assertEquals("Alice", drawn(body, new PoseStack()));
        assertEquals(fallback, renderer.texture);
        // Without a client connection the renderer still uses the same fallback skin.
        Minecraft.m_91087_().connection = null;
        drawn(body, new PoseStack());
        assertEquals(fallback, renderer.texture);
    }

    @Test
    void bodyScreenDrawsItsBackgroundCentred() {
        dies(alice).m_6096_(alice, InteractionHand.MAIN_HAND);
        PlayerBodyScreen screen = (PlayerBodyScreen) Minecraft.m_91087_().screen;
        assertEquals("Alice's Body", screen.getTitle().getString());
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        ResourceLocation texture = new ResourceLocation("textures/gui/container/generic_54.png");
        // Both blits sit at x=125 and are 176 wide: the top 125 rows from v=0 at y=9, then the
        // 96-row part from v=126 at y=9+125=134.
        assertEquals(List.of(new GuiGraphics.Blit(texture, 125, 9, 0, 0, 176, 125), new GuiGraphics.Blit(texture, 125, 134, 0, 126, 176, 96)), graphics.blits);
    }
}
