/*
 * Brings a tamed Skrythe back toward the entity from m_269323_() once it is in the FOLLOWING
 * stance and has drifted past a start distance. m_8036_ checks the tame state, the stance,
 * m_21827_(), the attack state and the distance, and caches that entity in owner. m_8045_ keeps
 * the goal running until the gap falls to the stop distance or an attack begins. m_8041_ clears
 * owner and halts navigation. On each call, m_8037_ steers an aerial Skrythe straight through
 * m_21566_() and repaths a grounded one every 20 calls.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;

public class SkrytheFollowOwnerGoal extends Goal {
    private final SkrytheEntity skrythe;
    private LivingEntity owner;
    private final double speedModifier;
    private Path path;
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;

    public SkrytheFollowOwnerGoal(SkrytheEntity skrythe, double speedModifier, float startDistance, float stopDistance) {
        this.skrythe = skrythe;
        this.speedModifier = speedModifier;
        // Both thresholds are stored squared, e.g. a startDistance of 10 becomes 100, and m_20280_
        // results are compared against these squared values.
        this.startDistance = startDistance * startDistance;
        this.stopDistance = stopDistance * stopDistance;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (!skrythe.m_21824_() || skrythe.getTamedStance() != AbstractLargeMonster.TamedStance.FOLLOWING || skrythe.m_21827_()) {
            return false;
        }
        if (skrythe.isAttacking()) {
            return false;
        }

        LivingEntity entity = skrythe.m_269323_();
        if (entity == null) {
            return false;
        }

        if (skrythe.m_20280_(entity) < startDistance) {
            return false;
        }

        // owner is assigned only here, so m_8045_ and m_8037_ rely on this check having passed
        // before they read it.
        this.owner = entity;
        
        return true;
    }

    @Override
    public boolean m_8045_() {
        // Only the cached owner is measured; m_269323_() is just checked for null here, so the
        // goal keeps closing on the entity cached at start.
        return skrythe.m_20280_(owner) > stopDistance && !skrythe.isAttacking() && skrythe.m_269323_() != null;
    }

    @Override
    public void m_8056_() {
        // Starting at zero makes the first grounded m_8037_ call repath at once, because the
        // decrement takes the counter to -1.
        timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        owner = null;
        skrythe.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        timeToRecalcPath--;

        if (skrythe.isAerial()) {
            // If flying, move directly to owner (ignore navigation)
            skrythe.m_21566_().m_6849_(owner.m_20185_(), owner.m_20186_() + 5, owner.m_20189_(), speedModifier);
        } else {
            // If not flying, use normal ground pathfinding
            if (timeToRecalcPath <= 0) {
                // After a repath the grounded route is left alone for 20 calls, e.g. from a start
                // of 0 the repaths fall on calls 1, 21 and 41, while aerial movement is reissued
                // every call at 5 above the owner.
                timeToRecalcPath = 20;
                skrythe.m_21573_().m_26519_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_(), speedModifier);
            }
        }
    }
}
