package net.quaralia.monsterexpansion.item.armor.client;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Model of the Skrythe helmet (placeholder geometry, see PlaceholderArmorModel).
 */
public class SkrytheHelmetModel<T extends LivingEntity> extends PlaceholderArmorModel<T> {
	public SkrytheHelmetModel(ModelPart root) {
		super(root);
	}
}
