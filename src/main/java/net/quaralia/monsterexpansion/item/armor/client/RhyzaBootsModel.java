package net.quaralia.monsterexpansion.item.armor.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Model of the Rhyza boots (placeholder geometry, see PlaceholderArmorModel).
 */
public class RhyzaBootsModel<T extends LivingEntity> extends PlaceholderArmorModel<T> {
	public RhyzaBootsModel(ModelPart root) {
		super(root);
	}
}
