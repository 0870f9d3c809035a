/*
 * Narrows the standard nearest-target search so that a large monster never picks its own body
 * parts, entities or parts that share its owner, or players for whom m_7500_ or m_5833_ is true.
 * The caller's optional predicate is applied first and can only reject more candidates.
 */
package net.quaralia.monsterexpansion.entity.ai;

import java.util.function.Predicate;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.LargeMonsterPartEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class LargeMonsterNearestAttackableTargetGoal<T extends LivingEntity> extends NearestAttackableTargetGoal<T> {
    public LargeMonsterNearestAttackableTargetGoal(Mob pMob, Class<T> pTargetType, boolean pMustSee, @Nullable Predicate<LivingEntity> pExternalPredicate) {
        super(pMob, pTargetType, 10, pMustSee, false, potentialTarget -> {
            if (pExternalPredicate != null && !pExternalPredicate.test(potentialTarget)) {
                return false;
            }
            // The core logic to prevent friendly fire
            if (pMob instanceof AbstractLargeMonster<?, ?> largeMonster) {
                for (LargeMonsterPartEntity<?> part : largeMonster.getBodyParts()) {
                    // Uses m_7306_ so that each of the monster's own part entities is excluded.
                    if (potentialTarget.m_7306_(part)) {
                        return false;
                    }
                }
                // This check only applies when m_21824_ is true, so an untamed monster still
                // targets ownable entities.
                if (largeMonster.m_21824_() && potentialTarget instanceof OwnableEntity ownableEntity && largeMonster.m_269323_() == ownableEntity.m_269323_()) {
                    return false;
                }
                // This check is not gated on taming. For an untamed monster, m_269323_ is null, so
                // parts of any other monster whose owner is also null are excluded.
                if (potentialTarget instanceof LargeMonsterPartEntity<?> part && part.parent.m_269323_() == largeMonster.m_269323_()) {
                    return false;
                }
            }
            if (potentialTarget instanceof Player player && (player.m_7500_() || player.m_5833_())) {
                return false;
            }
            return true;
        });
    }

    /**
     * Same as the main constructor, with no extra filter.
     */
    public LargeMonsterNearestAttackableTargetGoal(Mob pMob, Class<T> pTargetType, boolean pMustSee) {
        this(pMob, pTargetType, pMustSee, null);
    }
}
