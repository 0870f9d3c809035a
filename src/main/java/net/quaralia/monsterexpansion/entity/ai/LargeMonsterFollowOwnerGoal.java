/*
 * Moves a tamed large monster in FOLLOWING stance back toward its owner. It starts when the owner
 * is farther than startDistance and stops once the monster is within stopDistance, or when it
 * begins attacking, or when the owner is gone. m_8056_ zeroes the repath timer so that the first
 * m_8037_ tick builds a path right away. Later ticks rebuild the path every 20 ticks. A
 * RhyzaEntity sets its own run flag and speed from the path length, while other monsters use
 * speedModifier.
 */
package net.quaralia.monsterexpansion.entity.ai;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class LargeMonsterFollowOwnerGoal extends Goal {
    private final AbstractLargeMonster<?, ?> abstractLargeMonster;
    private LivingEntity owner;
    private final double speedModifier;
    private Path path;
    private int timeToRecalcPath;
    private final float stopDistance;
    private final float startDistance;

    public LargeMonsterFollowOwnerGoal(AbstractLargeMonster<?, ?> abstractLargeMonster, double pSpeedModifier, float pStartDistance, float pStopDistance) {
        this.abstractLargeMonster = abstractLargeMonster;
        this.speedModifier = pSpeedModifier;
        // Both thresholds are squared here and compared directly with m_20280_. For example, a
        // start distance of 10 is stored as 100.
        this.startDistance = pStartDistance * pStartDistance;
        this.stopDistance = pStopDistance * pStopDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // Following is refused if the monster is not tamed, if its stance is not FOLLOWING, or if
        // m_21827_ is true.
        if (!abstractLargeMonster.m_21824_() || abstractLargeMonster.getTamedStance() != AbstractLargeMonster.TamedStance.FOLLOWING || abstractLargeMonster.m_21827_()) {
            return false;
        } else if (this.abstractLargeMonster.isAttacking()) {
            return false;
        } else {
            LivingEntity owner = this.abstractLargeMonster.m_269323_();
            if (owner == null) {
                return false;
            } else if (this.abstractLargeMonster.m_20280_(owner) < this.startDistance) {
                return false;
            } else {
                this.owner = owner;
                return true;
            }
        }
    }
    @Override
    public boolean m_8045_() {
        // This reads the owner cached in m_8036_ for the distance check, and then separately
        // checks that m_269323_ is still non-null.
        return this.abstractLargeMonster.m_20280_(this.owner) > this.stopDistance && !this.abstractLargeMonster.isAttacking() && abstractLargeMonster.m_269323_() != null;
    }
    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
    }
    @Override
    public void m_8041_() {
        this.owner = null;
        // Clearing owner and calling m_26573_ means that a stopped goal does not keep walking
        // along the last path.
        this.abstractLargeMonster.m_21573_().m_26573_();
    }
    @Override
    public void m_8037_() {
        --this.timeToRecalcPath;
        if (this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = 20;
            this.path = this.abstractLargeMonster.m_21573_().m_7864_(BlockPos.m_274446_(this.owner.m_20182_()), 0);
            // The path is used only when it is non-null, has an end node, and m_77392_ is false.
            // Otherwise the monster keeps its previous movement until the next recalculation.
            if (this.path != null && this.path.m_77406_() != null && !this.path.m_77392_()) {
                Vec3 finalDestination = this.path.m_77406_().m_252807_();
                double distanceSq = this.abstractLargeMonster.m_20238_(finalDestination);
                if (this.abstractLargeMonster instanceof RhyzaEntity rhyza) {
                    // Squared threshold of 400. An end point 25 blocks away gives 625, which is
                    // above 400, so Rhyza runs at speed 1.5. At 15 blocks it gives 225 and Rhyza
                    // walks at 1.0. speedModifier is ignored for Rhyza.
                    final double RUN_DISTANCE_THRESHOLD_SQ = 20.0D * 20.0D;
                    boolean shouldRun = distanceSq > RUN_DISTANCE_THRESHOLD_SQ;
                    rhyza.setRunning(shouldRun);
                    float speed = shouldRun ? 1.5f : 1.0f;
                    rhyza.m_21573_().m_26536_(this.path, speed);
                } else {
                    this.abstractLargeMonster.m_21573_().m_26536_(this.path, this.speedModifier);
                }
            }
        }
    }
}
