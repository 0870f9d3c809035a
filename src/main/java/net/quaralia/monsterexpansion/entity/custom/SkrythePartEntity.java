/*
 * Skrythe-specific part. The second constructor fixes the type to ModEntities.SKRYTHE_PART and
 * passes the SkrytheEntity parent with its width and height; the first serves deserialization, and
 * the base class finds the parent later.
 */
package net.quaralia.monsterexpansion.entity.custom;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class SkrythePartEntity extends LargeMonsterPartEntity<SkrytheEntity> {

    public SkrythePartEntity(EntityType<? extends LivingEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public SkrythePartEntity(SkrytheEntity parent, float width, float height) {
        super(ModEntities.SKRYTHE_PART.get(), parent, width, height);
    }

}
