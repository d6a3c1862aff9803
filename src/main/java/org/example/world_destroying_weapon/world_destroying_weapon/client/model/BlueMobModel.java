/*
 * Describes BlueMob's shape as two cuboids, head and body, both attached to the root with the
 * identity pose on a 64×64 texture. createBodyLayer builds the layer definition registered under
 * LAYER_LOCATION. The constructor later fetches the parts by the same two names from the baked
 * root, so those strings must match in both places. The pose is fixed, and rendering draws head
 * then body with identical light, overlay and colour arguments.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * A head on a body, 32 units (two blocks) tall before BlueMobRenderer doubles it.
 */
public class BlueMobModel<T extends Entity> extends EntityModel<T> {
    /**
     * The namespace is written out here instead of using World_destroying_weapon.MODID, so it must
     * be kept in sync with the mod id by hand.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("world_destroying_weapon", "blue_mob"), "main");

    private final ModelPart head;
    private final ModelPart body;

    public BlueMobModel(ModelPart root) {
        // The lookups use the exact names given in createBodyLayer. A mismatch there leaves the
        // baked root without the named part.
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // The head box starts at y -8 with height 8 and the body box at y 0 with height 24, so the
        // head ends where the body begins. The two texture offsets, (0, 0) and (0, 16), keep their
        // regions apart on the 64×64 sheet.
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16)
                .m_171481_(-4.0F, 0.0F, -2.0F, 8.0F, 24.0F, 4.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // 模型只有一个姿势，不随实体动作变化
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // Both parts receive the same colour and alpha, so any tint applies to the whole mob.
        head.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
        body.m_104306_(poseStack, buffer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
