/*
 * Handles mod-bus setup events. It binds model layer locations to their layer-building methods,
 * attaches attribute sets to the Skrythe and Rhyza entity types and their part types, and replaces
 * Rhyza's spawn placement with a custom rule. Forge calls each handler when it fires the matching
 * event; nothing here calls them directly. The spawn rule, checkCustomEndSpawnRules, runs three
 * checks in order and returns false at the first that fails: the block below must be one specific
 * block, the raw light level must be 7 or less, and the standard mob spawn check must pass.
 */
package net.quaralia.monsterexpansion.event;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.client.DistortionOrbModel;
import net.quaralia.monsterexpansion.entity.client.RhyzaModel;
import net.quaralia.monsterexpansion.entity.client.RhyzaTailModel;
import net.quaralia.monsterexpansion.entity.client.SkrytheModel;
import net.quaralia.monsterexpansion.entity.client.SkrytheTailModel;
import net.quaralia.monsterexpansion.entity.client.SoundSphereModel;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.RhyzaPartEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrythePartEntity;
import net.quaralia.monsterexpansion.entity.layers.MonsterModelLayers;
import net.quaralia.monsterexpansion.item.armor.client.SkrytheChestplateModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "monsterexpansion", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventBusEvents {

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // A model can only be baked from a layer location once that location has been paired here
        // with a builder.
        event.registerLayerDefinition(MonsterModelLayers.SKRYTHE_LAYER, SkrytheModel::createBodyLayer);
        event.registerLayerDefinition(MonsterModelLayers.RHYZA_LAYER, RhyzaModel::createBodyLayer);
        event.registerLayerDefinition(DistortionOrbModel.LAYER_LOCATION, DistortionOrbModel::createBodyLayer);
        event.registerLayerDefinition(SoundSphereModel.LAYER_LOCATION, SoundSphereModel::createBodyLayer);
        event.registerLayerDefinition(SkrytheTailModel.LAYER_LOCATION, SkrytheTailModel::createBodyLayer);
        event.registerLayerDefinition(RhyzaTailModel.LAYER_LOCATION, RhyzaTailModel::createBodyLayer);
        event.registerLayerDefinition(SkrytheChestplateModel.LAYER_LOCATION, SkrytheChestplateModel::createBodyLayer);
    }


    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Body and part types are each given their own attribute set; a living entity type left
        // out here would have none.
        event.put(ModEntities.SKRYTHE.get(), SkrytheEntity.createAttributes().m_22265_());
        event.put(ModEntities.SKRYTHE_PART.get(), SkrythePartEntity.createAttributes().m_22265_());

        event.put(ModEntities.RHYZA.get(), RhyzaEntity.createAttributes().m_22265_());
        event.put(ModEntities.RHYZA_PART.get(), RhyzaPartEntity.createAttributes().m_22265_());

    }

    /**
     * REPLACE drops any predicate registered before for Rhyza, leaving checkCustomEndSpawnRules as
     * the only rule on ground placement.
     */
    @SubscribeEvent
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // Registers the placement and REPLACES the default predicate.
        event.register(ModEntities.RHYZA.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ModEventBusEvents::checkCustomEndSpawnRules, // Using a helper method for clarity
                SpawnPlacementRegisterEvent.Operation.REPLACE);
    }

    /**
     * Helper method containing our manual spawn checks.
     * This avoids making the registration code too messy.
     */
    public static boolean checkCustomEndSpawnRules(EntityType<? extends Mob> pType, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        // Check #1: Does the block below match our requirements?
        BlockPos blockBelow = pPos.m_7495_();
        // pPos is the spawn spot itself, so the required block is looked for one below it.
        if (!pLevel.m_8055_(blockBelow).m_60713_(Blocks.f_50259_)) {
            return false; // Spawn fails if not on the required block.
        }

        // Check #2: Is the light level low enough?
        if (pLevel.m_45524_(pPos, 0) > 7) {
            // The second argument of 0 means no sky darkening is subtracted. Example: a light
            // level of 8 fails here, while 7 or lower goes on to the standard check.
            return false; // Spawn fails if it's too bright.
        }

        // Check #3: Run the standard mob spawn checks
        return Mob.m_217057_(pType, pLevel, pSpawnType, pPos, pRandom);
    }
}
