package net.quaralia.monsterexpansion.entity.client;

import net.quaralia.monsterexpansion.entity.animations.RhyzaTailModelAnimations;
import net.quaralia.monsterexpansion.entity.custom.RhyzaTailEntity;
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
 * Model of a cut Rhyza tail. Its geometry is not part of the mod yet; the layer holds only the two
 * bones that RhyzaTailModelAnimations drives, right_tail_4 hanging from right_tail_3.
 */
public class RhyzaTailModel extends HierarchicalModel<RhyzaTailEntity> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("monsterexpansion", "rhyza_tail"), "main");

    private final ModelPart root;

    public RhyzaTailModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition root = meshDefinition.m_171576_();
        PartDefinition rightTail3 = root.m_171599_("right_tail_3", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        rightTail3.m_171599_("right_tail_4", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        return LayerDefinition.m_171565_(meshDefinition, 64, 64);
    }

    @Override
    public void m_6973_(RhyzaTailEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The clips add onto the bones' pose, so every frame starts again from the rest pose.
        this.m_142109_().m_171326_().forEach(ModelPart::m_233569_);
        this.m_233381_(entity.flingAnimation, RhyzaTailModelAnimations.fling, ageInTicks);
        this.m_233381_(entity.fallAnimation, RhyzaTailModelAnimations.fall, ageInTicks);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }
}
