package net.quaralia.monsterexpansion.entity.client;

import net.quaralia.monsterexpansion.entity.animations.SkrytheTailModelAnimations;
import net.quaralia.monsterexpansion.entity.custom.SkrytheTailEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Model of a cut Skrythe tail. Its geometry is not part of the mod yet; the layer holds only the
 * chain of bones that SkrytheTailModelAnimations drives, tail4 down to tail7.
 */
public class SkrytheTailModel extends HierarchicalModel<SkrytheTailEntity> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("monsterexpansion", "skrythe_tail"), "main");

    private final ModelPart root;

    public SkrytheTailModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition root = meshDefinition.m_171576_();
        PartDefinition tail4 = root.m_171599_("tail4", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        PartDefinition tail5 = tail4.m_171599_("tail5", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        PartDefinition tail6 = tail5.m_171599_("tail6", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        tail6.m_171599_("tail7", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return LayerDefinition.m_171565_(meshDefinition, 64, 64);
    }

    @Override
    public void m_6973_(SkrytheTailEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The clips add onto the bones' pose, so every frame starts again from the rest pose.
        this.m_142109_().m_171326_().forEach(ModelPart::m_233569_);
        this.m_233381_(entity.flingAnimation, SkrytheTailModelAnimations.fling, ageInTicks);
        this.m_233381_(entity.fallAnimation, SkrytheTailModelAnimations.fall, ageInTicks);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }
}
