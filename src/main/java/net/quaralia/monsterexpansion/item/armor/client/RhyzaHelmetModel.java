package net.quaralia.monsterexpansion.item.armor.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Model of the Rhyza helmet (placeholder geometry, see PlaceholderArmorModel).
 */
public class RhyzaHelmetModel<T extends LivingEntity> extends PlaceholderArmorModel<T> {
	public RhyzaHelmetModel(ModelPart root) {
		super(root);
	}
}
