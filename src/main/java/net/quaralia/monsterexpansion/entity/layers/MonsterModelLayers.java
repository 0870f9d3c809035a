package net.quaralia.monsterexpansion.entity.layers;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

/*
This class is used to define the model layer locations for our custom entity
models.

The layers are registered in ModEventBusEvents.registerLayers.
 */

public class MonsterModelLayers {

    //The name can be anything you want, the string being the unique ID for the ex: entity.
    public static final ModelLayerLocation SKRYTHE_LAYER = new ModelLayerLocation(
            new ResourceLocation("monsterexpansion", "skrythe"), "skrythe_layer");

    /**
     * Each location must be passed to registerLayerDefinition in ModEventBusEvents.registerLayers.
     * Each id and layer name pair must stay unique.
     */
    public static final ModelLayerLocation RHYZA_LAYER = new ModelLayerLocation(
            new ResourceLocation("monsterexpansion", "rhyza"), "rhyza_layer");
}
