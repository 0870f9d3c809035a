package net.quaralia.monsterexpansion.item.armor.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * Humanoid model of the Rhyza leggings. Its own geometry is not part of the mod yet, so
 * the layer holds only the standard humanoid parts.
 */
public class RhyzaLeggingsModel<T extends LivingEntity> extends HumanoidModel<T> {
	public RhyzaLeggingsModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		// Grown by 0.5 like vanilla's inner armour layer for leggings, so the cubes sit just
		// outside the wearer's skin.
		MeshDefinition humanoidMesh = HumanoidModel.m_170681_(new CubeDeformation(0.5F), 0.0F);
		return LayerDefinition.m_171565_(humanoidMesh, 128, 128);
	}

	/**
	 * Matches this model's six parts to the same fields of model, one to one; any part not listed
	 * keeps its own state.
	 */
	public void copyFromDefault(HumanoidModel<?> model) {
		this.f_102808_.m_104315_(model.f_102808_);
		this.f_102810_.m_104315_(model.f_102810_);
		this.f_102811_.m_104315_(model.f_102811_);
		this.f_102812_.m_104315_(model.f_102812_);
		this.f_102813_.m_104315_(model.f_102813_);
		this.f_102814_.m_104315_(model.f_102814_);
	}
}
