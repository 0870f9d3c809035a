/*
 * Drives the air-dash ability as a small phase machine: when the entity has a living target and
 * AIR_DASH is its current ability, m_8056_ picks either the target's own position or a random
 * point beside it, then either dashes at once or turns left or right first. Each tick advances
 * tickCount inside the current Phase and mirrors every phase change to the entity as a
 * SkrytheEntity.AirDashState ordinal. A turn either ends the goal (justTurn) or hands off to MOVE,
 * and MOVE always hands off to a stop turn. m_8041_ undoes the setup: it releases manual rotation,
 * clears the phase and returns the ability to NONE.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheAirDashGoal extends Goal {
    private SkrytheEntity skrythe;
    /**
     * Counts ticks within the current phase; it is reset to 0 at start and whenever a turn hands
     * off to MOVE or MOVE hands off to a stop.
     */
    private int tickCount = 0;
    private boolean isExecuting = false;
    /**
     * Dash velocity, fixed on MOVE's first tick, so the dash runs in a straight line and does not
     * steer afterwards.
     */
    private Vec3 direction;
    /**
     * Point being turned toward or dashed at, chosen once in m_8056_; the turn and MOVE phases
     * read it without null checks.
     */
    Vec3 targetPosition;
    /**
     * When true, a turn phase ends the goal instead of leading into MOVE; it is read only in the
     * turn phases, so a start that goes straight to MOVE dashes even with this set.
     */
    private boolean justTurn = false;

    /**
     * Goal-side phases; the entity is told the matching SkrytheEntity.AirDashState ordinal, not
     * these values.
     */
    private enum Phase {
        TURN_LEFT, TURN_RIGHT, MOVE, STOP_LEFT, STOP_RIGHT
    }
    private Phase currentPhase;

    public SkrytheAirDashGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        // True only with a target present and AIR_DASH already selected; this goal never selects
        // the ability itself.
        return skrythe.m_5448_() != null &&
                skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_DASH;
    }

    @Override
    public boolean m_8045_() {
        // Keeps running until the ability changes or a phase clears isExecuting.
        return skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_DASH && isExecuting;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        skrythe.m_20256_(Vec3.f_82478_);

        LivingEntity target = skrythe.m_5448_();
        if (target != null && target.m_6084_()) {
            // Flip a coin to either turn toward target or toward a point in a larger radius
            if (skrythe.m_217043_().m_188503_(2) == 0) {
                // 50% of the time, turn toward target and just turn
                targetPosition = target.m_20182_();
                justTurn = true;
            } else {
                // 50% of the time, get a random position around the target
                targetPosition = getRandomPositionAroundTarget();
                justTurn = false;
            }
            // Only the random branch can return null (no target); teardown then runs and start
            // stops before any vector math on the point.
            if (targetPosition == null) {
                m_8041_();
                return;
            }
            // The unit direction to the point is compared with skrythe.m_20154_(); above 0.25
            // (about 75 degrees off-axis if both are unit vectors) the entity dashes at once,
            // otherwise it turns first.
            Vec3 vecToTarget = targetPosition.m_82546_(skrythe.m_20182_()).m_82541_();
            double dotProduct = vecToTarget.m_82526_(skrythe.m_20154_());
            if (dotProduct > 0.25) {
                currentPhase = Phase.MOVE;
                skrythe.setAirDashState(SkrytheEntity.AirDashState.MOVE.ordinal());
                // No turn phase will aim the body on this path, so the rotation toward the point
                // is set here, over 10 ticks by the shortest way.
                skrythe.setTargetRotation(skrythe.getYawFromDirection(targetPosition.m_82546_(skrythe.m_20182_())), 0, 10, AbstractLargeMonster.TurnDirection.SHORTEST, true);
            } else {
                // The side the point lies on decides whether the turn rotates LEFT or RIGHT.
                if (skrythe.isPositionOnLeft(targetPosition)) {
                    currentPhase = Phase.TURN_LEFT;
                    skrythe.setAirDashState(SkrytheEntity.AirDashState.TURN_LEFT.ordinal());
                } else {
                    currentPhase = Phase.TURN_RIGHT;
                    skrythe.setAirDashState(SkrytheEntity.AirDashState.TURN_RIGHT.ordinal());
                }
            }
            // Rotation stays manual for the whole ability; m_8041_ hands it back.
            skrythe.setRotationManual(true);
        } else {
            m_8041_();
        }
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        skrythe.m_20256_(Vec3.f_82478_);
        skrythe.setRotationManual(false);
        currentPhase = null;
        // The ability is reset only if it is still AIR_DASH, so an ability chosen meanwhile is
        // kept.
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_DASH) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        skrythe.setAirDashState(SkrytheEntity.AirDashState.NONE.ordinal());
    }

    @Override
    public void m_8037_() {
        // Incremented before the switch, so tick-specific actions below first see 1, not 0.
        tickCount++;

        switch (currentPhase) {
            case TURN_LEFT:
                // On the first turn tick a 20-tick rotation toward the stored point starts and the
                // turn sound plays once.
                if (tickCount == 1) {
                    skrythe.setTargetRotation(skrythe.getYawFromDirection(targetPosition.m_82546_(skrythe.m_20182_())), 0, 20, AbstractLargeMonster.TurnDirection.LEFT, true);
                    skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), SoundEvents.f_12230_, skrythe.m_5720_(), 2.0F, 1.5F);
                }

                // On tickCount 13 the turn counts as done; resetting tickCount makes MOVE
                // recompute its direction from where the entity now stands.
                if (!justTurn && tickCount > 12) {
                    currentPhase = Phase.MOVE;
                    skrythe.setAirDashState(SkrytheEntity.AirDashState.MOVE.ordinal());
                    tickCount = 0;
                } else if (justTurn && tickCount > 12) {
                    // A pure turn ends here by clearing isExecuting.
                    currentPhase = null;
                    isExecuting = false;
                }
                break;

            case TURN_RIGHT:
                if (tickCount == 1) {
                    skrythe.setTargetRotation(skrythe.getYawFromDirection(targetPosition.m_82546_(skrythe.m_20182_())), 0, 20, AbstractLargeMonster.TurnDirection.RIGHT, true);
                    skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), SoundEvents.f_12230_, skrythe.m_5720_(), 2.0F, 1.5F);
                }

                if (!justTurn && tickCount > 12) {
                    currentPhase = Phase.MOVE;
                    skrythe.setAirDashState(SkrytheEntity.AirDashState.MOVE.ordinal());
                    tickCount = 0;
                } else if (justTurn && tickCount > 12) {
                    currentPhase = null;
                    isExecuting = false;
                }
                break;
            case MOVE:
                if (tickCount == 1) {
                    // Direction is computed only on tick 1 from the current position, so later
                    // ticks do not steer toward the point.
                    direction = targetPosition.m_82546_(skrythe.m_20182_()).m_82541_().m_82490_(1.0);
                }
                // Ticks 1 to 5 are a windup with no push; from tick 6 the horizontal components
                // are applied every tick with the vertical component passed as 0.
                if (tickCount > 5) {
                    skrythe.m_20334_(direction.f_82479_, 0, direction.f_82481_);
                }

                // The dash stops at tick 36 at the latest, or from tick 11 once m_20275_ to the
                // point, measured at the entity's own height so altitude is ignored, is within
                // 4.0; waiting 10 ticks lets a dash that starts near its point still travel.
                if (tickCount > 35 || (tickCount > 10 && skrythe.m_20275_(targetPosition.f_82479_, skrythe.m_20182_().f_82480_, targetPosition.f_82481_) <= 4.0)) {
                    // The stop turns toward the side the current target is on, not toward the dash
                    // point.
                    if (skrythe.isTargetOnLeft(skrythe.m_5448_())) {
                        currentPhase = Phase.STOP_LEFT;
                        skrythe.setAirDashState(SkrytheEntity.AirDashState.STOP_LEFT.ordinal());
                        tickCount = 0;
                    } else {
                        currentPhase = Phase.STOP_RIGHT;
                        skrythe.setAirDashState(SkrytheEntity.AirDashState.STOP_RIGHT.ordinal());
                        tickCount = 0;
                    }
                }
                break;

            case STOP_LEFT:
                // The stop rotation starts once on tick 1, the landing sound plays on tick 5, and
                // the goal ends on tick 13.
                if (tickCount == 1) {
                    skrythe.setTargetRotation(skrythe.getPredictedAngle(10), 0, 20, AbstractLargeMonster.TurnDirection.LEFT, true);
                }
                if (tickCount == 5) {
                    skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), SoundEvents.f_11893_, skrythe.m_5720_(), 2.0F, 0.8F);
                }
                if (tickCount > 12) {
                    isExecuting = false;
                }
                break;

            case STOP_RIGHT:
                if (tickCount == 1) {
                    skrythe.setTargetRotation(skrythe.getPredictedAngle(10), 0, 20, AbstractLargeMonster.TurnDirection.RIGHT, true);
                }
                if (tickCount == 5) {
                    skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), SoundEvents.f_11893_, skrythe.m_5720_(), 2.0F, 0.8F);
                }
                if (tickCount > 12) {
                    isExecuting = false;
                }
                break;
        }
    }

    /**
     * Picks a point 10 to 12 blocks from the target, offset 90 degrees to the side found by
     * isPositionOnLeft plus up to 60 degrees of spread, at the target's height; draws of 0.75 and
     * 0.75 give radius 11.5 and spread 0.25 * 2.094, about 0.52 radians (30 degrees).
     */
    private Vec3 getRandomPositionAroundTarget() {
        LivingEntity target = skrythe.m_5448_();
        if (target == null) return null;

        // Define a random radius between 10 and 12 blocks
        double minRadius = 10.0;
        double maxRadius = 12.0;
        double randomRadius = minRadius + skrythe.m_217043_().m_188500_() * (maxRadius - minRadius);

        // Calculate a base angle toward the target
        Vec3 toTargetVec = skrythe.m_20182_().m_82505_(target.m_20182_());
        double angleToTarget = Mth.m_14136_(toTargetVec.f_82481_, toTargetVec.f_82479_);

        // Offset the angle by 90 degrees to go left or right
        boolean isTargetOnLeft = skrythe.isPositionOnLeft(target.m_20182_());
        double sideOffsetAngle = isTargetOnLeft ? (Math.PI / 2) : -(Math.PI / 2);
        // Add a random spread of up to +/- 60 degrees
        double randomAngleSpread = (skrythe.m_217043_().m_188500_() - 0.5) * (Math.PI / 1.5);

        double finalAngle = angleToTarget + sideOffsetAngle + randomAngleSpread;

        // Calculate the final position
        double offsetX = Math.cos(finalAngle) * randomRadius;
        double offsetZ = Math.sin(finalAngle) * randomRadius;

        return target.m_20182_().m_82520_(offsetX, 0, offsetZ);
    }
}
