/*
 * Draws each BlueMob with a BlueMobModel built from that model's layer location and a single fixed
 * texture, doubling the model's size on every frame.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

import org.example.world_destroying_weapon.world_destroying_weapon.client.model.BlueMobModel;
import org.example.world_destroying_weapon.world_destroying_weapon.entity.BlueMob;

public class BlueMobRenderer extends MobRenderer<BlueMob, BlueMobModel<BlueMob>> {

    /**
     * Every BlueMob gets this texture whatever its state, because the texture lookup below ignores
     * the entity.
     */
    private static final ResourceLocation BLUE_MOB_TEXTURE = new ResourceLocation("world_destroying_weapon", "textures/item/bluemob.png");

    public BlueMobRenderer(EntityRendererProvider.Context context) {
        // The model part is baked from BlueMobModel.LAYER_LOCATION, so that layer must be
        // registered before this renderer is built; 0.5F is the shadow radius passed to
        // MobRenderer.
        super(context, new BlueMobModel<>(context.m_174023_(BlueMobModel.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(BlueMob entity) {
        return BLUE_MOB_TEXTURE;
    }
    
    @Override
    public void m_7392_(BlueMob entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Apply scaling for the giant model
        poseStack.m_85836_();
        // The push before and pop after the parent draw keep the 2x scale on this entity alone, so
        // it does not carry over to anything drawn later from the same pose stack.
        poseStack.m_85841_(2.0F, 2.0F, 2.0F);
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
        poseStack.m_85849_();
    }
}
