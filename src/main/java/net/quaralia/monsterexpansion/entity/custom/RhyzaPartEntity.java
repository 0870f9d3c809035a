/*
 * Rhyza-specific part. The second constructor fixes the type to ModEntities.RHYZA_PART and passes
 * the RhyzaEntity parent and the size on; the first serves deserialization, and the base class
 * resolves the parent later.
 */
package net.quaralia.monsterexpansion.entity.custom;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class RhyzaPartEntity extends LargeMonsterPartEntity<RhyzaEntity> {

    public RhyzaPartEntity(EntityType<? extends LivingEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public RhyzaPartEntity(RhyzaEntity parent, float width, float height) {
        super(ModEntities.RHYZA_PART.get(), parent, width, height);
    }

}
