/*
 * An arrow whose hit handler maps the struck entity to a large monster, either directly or through
 * a hitbox part's parent field, and calls flash on it before the normal arrow hit runs. When
 * picked up it gives back a flash arrow item.
 */
package net.quaralia.monsterexpansion.entity.custom.projectile;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.LargeMonsterPartEntity;
import net.quaralia.monsterexpansion.item.ModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * An arrow that flashes the large monster it hits (the monster's flash progression decides
 * whether that staggers it), whether it strikes the body or one of its hitbox parts.
 */
public class FlashArrowEntity extends AbstractArrow {

    public FlashArrowEntity(EntityType<? extends AbstractArrow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public FlashArrowEntity(Level pLevel, LivingEntity pShooter) {
        super(ModEntities.FLASH_ARROW.get(), pShooter, pLevel);
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        Entity target = pResult.m_82443_();
        // Any other target gives null, and the hit then runs as a plain arrow.
        AbstractLargeMonster<?, ?> monster = target instanceof AbstractLargeMonster<?, ?> large ? large
                : target instanceof LargeMonsterPartEntity<?> part ? part.parent : null;
        // Flash is called only on the server, so the client's copy of the same hit never triggers
        // it a second time.
        if (monster != null && !this.m_9236_().f_46443_) {
            monster.flash();
        }
        // The base hit runs after flash for every target, so the arrow's usual damage and
        // behaviour are kept.
        super.m_5790_(pResult);
    }

    @Override
    protected ItemStack m_7941_() {
        // A new stack is built on each call, so changing a returned stack never affects later
        // pickups.
        return new ItemStack(ModItems.FLASH_ARROW.get());
    }
}
