/*
 * Skrythe chestplate on the placeholder armour model, adding only a layer name for it.
 */
package net.quaralia.monsterexpansion.item.armor.client;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Model of the Skrythe chestplate (placeholder geometry, see PlaceholderArmorModel).
 */
public class SkrytheChestplateModel<T extends LivingEntity> extends PlaceholderArmorModel<T> {
	/**
	 * This class declares no createBodyLayer of its own, so the inherited one with 1.0 growth is
	 * the layer it offers.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("monsterexpansion", "skrythe_chestplate"), "main");

	public SkrytheChestplateModel(ModelPart root) {
		super(root);
	}
}
