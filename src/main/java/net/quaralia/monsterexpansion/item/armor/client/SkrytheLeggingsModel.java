/*
 * Leggings variant of the Skrythe placeholder armour, differing only in a thinner layer.
 */
package net.quaralia.monsterexpansion.item.armor.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.LivingEntity;

/**
 * Model of the Skrythe leggings (placeholder geometry, see PlaceholderArmorModel).
 */
public class SkrytheLeggingsModel<T extends LivingEntity> extends PlaceholderArmorModel<T> {
	public SkrytheLeggingsModel(ModelPart root) {
		super(root);
	}

	/**
	 * Hides the parent's 1.0 default with 0.5 growth, so the leggings sit inside the outer armour
	 * layer.
	 */
	public static LayerDefinition createBodyLayer() {
		return createBodyLayer(0.5F);
	}
}
