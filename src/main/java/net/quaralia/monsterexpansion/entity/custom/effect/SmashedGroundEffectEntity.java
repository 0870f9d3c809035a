/*
 * Gives the smashed-ground effect its own entity type, handing its block positions, states,
 * duration and radius on to GroundEffectEntity.
 */
package net.quaralia.monsterexpansion.entity.custom.effect;

import java.util.List;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Cracked, smashed ground where an attack hit.
 */
public class SmashedGroundEffectEntity extends GroundEffectEntity {

    /**
     * Matches the shape of an entity type's factory and passes no blocks, duration or radius.
     */
    public SmashedGroundEffectEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Always uses ModEntities.SMASHED_GROUND, so callers supply only the level and the effect's
     * data.
     */
    public SmashedGroundEffectEntity(Level pLevel, List<BlockPos> blocks, List<BlockState> states, int duration, float radius) {
        super(ModEntities.SMASHED_GROUND.get(), pLevel, blocks, states, duration, radius);
    }
}
