package net.quaralia.monsterexpansion.entity.client;

import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

/**
 * Model of the Skrythe. Its geometry is not part of the mod yet, so the layer holds an empty
 * root.
 */
public class SkrytheModel extends HierarchicalModel<SkrytheEntity> {
    private final ModelPart root;

    public SkrytheModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        return LayerDefinition.m_171565_(meshDefinition, 64, 64);
    }

    @Override
    public void m_6973_(SkrytheEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }
}
