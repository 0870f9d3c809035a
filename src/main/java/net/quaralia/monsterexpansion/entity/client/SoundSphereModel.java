/*
 * Supplies the sound sphere's renderer with a model named by LAYER_LOCATION: createBodyLayer
 * builds the layer definition, the baked root comes back through the constructor, and m_142109_
 * hands that root to HierarchicalModel for drawing.
 */
package net.quaralia.monsterexpansion.entity.client;

import net.quaralia.monsterexpansion.entity.custom.projectile.SoundSphereProjectile;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Model of the sound sphere projectile. Its geometry is not part of the mod yet, so the layer holds an empty
 * root.
 */
public class SoundSphereModel extends HierarchicalModel<SoundSphereProjectile> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("monsterexpansion", "sound_sphere"), "main");

    /**
     * The baked root is the model's only state; m_142109_ returns it unchanged.
     */
    private final ModelPart root;

    public SoundSphereModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        // A 64 by 64 texture size is declared even though the mesh has no cubes to map onto it.
        return LayerDefinition.m_171565_(meshDefinition, 64, 64);
    }

    /**
     * Left empty: with no bones in the layer there is nothing to pose, so each frame draws the
     * root as built.
     */
    @Override
    public void m_6973_(SoundSphereProjectile entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }
}
