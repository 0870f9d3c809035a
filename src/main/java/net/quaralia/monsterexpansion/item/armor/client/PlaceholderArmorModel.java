package net.quaralia.monsterexpansion.item.armor.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * An armour piece whose own geometry is not part of the mod yet: its layer holds only the
 * standard humanoid parts, grown like vanilla armour (1.0 for the outer layer, 0.5 for leggings)
 * so the cubes sit just outside the wearer's skin.
 */
public class PlaceholderArmorModel<T extends LivingEntity> extends HumanoidModel<T> {
	public PlaceholderArmorModel(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		return createBodyLayer(1.0F);
	}

	protected static LayerDefinition createBodyLayer(float grow) {
		return LayerDefinition.m_171565_(HumanoidModel.m_170681_(new CubeDeformation(grow), 0.0F), 128, 128);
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
