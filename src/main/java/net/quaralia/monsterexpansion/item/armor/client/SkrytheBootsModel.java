package net.quaralia.monsterexpansion.item.armor.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Model of the Skrythe boots (placeholder geometry, see PlaceholderArmorModel).
 */
public class SkrytheBootsModel<T extends LivingEntity> extends PlaceholderArmorModel<T> {
	public SkrytheBootsModel(ModelPart root) {
		super(root);
	}
}
