/*
 * Binds the ground effect base to the heaving-ground entity type; lifetime, getters and removal
 * all come from GroundEffectEntity.
 */
package net.quaralia.monsterexpansion.entity.custom.effect;

import java.util.List;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Ground heaving up around the monster.
 */
public class HeavingGroundEffectEntity extends GroundEffectEntity {

    /**
     * Builds an instance from the type alone, with empty lists and zero duration.
     */
    public HeavingGroundEffectEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * Fills in the HEAVING_GROUND type so callers pass only the level and snapshot.
     */
    public HeavingGroundEffectEntity(Level pLevel, List<BlockPos> blocks, List<BlockState> states, int duration, float radius) {
        super(ModEntities.HEAVING_GROUND.get(), pLevel, blocks, states, duration, radius);
    }
}
