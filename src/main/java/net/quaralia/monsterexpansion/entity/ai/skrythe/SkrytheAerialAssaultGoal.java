/*
 * Runs the Skrythe's four-phase aerial attack as a goal: RISE, TRANSITION, DIVE, then CRASH. Each
 * phase is timed by tickCount, which resets to 0 at every phase change. m_8056_ zeroes velocity,
 * takes manual rotation and enters RISE. m_8037_ advances the phase machine and mirrors each
 * switch to the entity through setAerialAssaultState(ordinal). The goal keeps running only while
 * isExecuting is true and the ability is AERIAL_ASSAULT. CRASH clears isExecuting after 25 ticks,
 * and m_8041_ then resets the ability, the state, the rotation mode and the head offsets.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheAerialAssaultGoal extends Goal {

    private SkrytheEntity skrythe;
    /**
     * Counts m_8037_ calls within the current phase; every phase switch sets it to 0, so the next
     * phase's first tick sees 1.
     */
    private int tickCount = 0;
    /**
     * Yaw passed to setTargetRotation; in DIVE it is computed once on tick 1 and reused on every
     * later tick.
     */
    private float targetYaw = 0.0f;

    /**
     * Fixed on DIVE tick 1; every later DIVE tick sets velocity to this vector times 2.
     */
    private Vec3 diveDirection = Vec3.f_82478_;
    /**
     * Used only to derive targetYaw during RISE.
     */
    private Vec3 roarDirection = Vec3.f_82478_;
    /**
     * Horizontal velocity captured at impact; CRASH applies it as velocity and shrinks it each
     * tick.
     */
    private Vec3 slideDirection = Vec3.f_82478_;

    /**
     * Damage, knockback type and strength are shared by every hit box in DIVE and CRASH.
     */
    private final int DAMAGE = 50;
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.FORWARD;
    private final float STRENGTH = 5f;

    private Phase currentPhase;
    /**
     * Cleared at the end of CRASH, which makes m_8045_ return false.
     */
    private boolean isExecuting = false;

    // Constructor
    public SkrytheAerialAssaultGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        // Claims both MOVE and LOOK flags for this goal.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    /**
     * Phases only move forward, RISE to TRANSITION to DIVE to CRASH; nothing returns to an earlier
     * phase.
     */
    private enum Phase {
        RISE, TRANSITION, DIVE, CRASH
    }

    @Override
    public boolean m_8036_() {
        // Requires a target and AERIAL_ASSAULT as the current ability; this class never selects
        // that ability itself.
        return skrythe.m_5448_() != null
                && skrythe.getCurrentAbility() == SkrytheEntity.Ability.AERIAL_ASSAULT;
    }

    @Override
    public boolean m_8045_() {
        // The target is not rechecked here, so losing the target mid-attack does not end the goal;
        // only isExecuting or an ability change does.
        return isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.AERIAL_ASSAULT;
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        this.isExecuting = true;
        this.skrythe.m_21573_().m_26573_();
        this.skrythe.setRotationManual(true);
        // Starts RISE from rest, because the climb adds 0.15 per tick to whatever velocity is
        // present.
        this.skrythe.m_20256_(Vec3.f_82478_);
        this.skrythe.setAerialAssaultState(SkrytheEntity.AerialAssaultState.RISE.ordinal());
        this.currentPhase = Phase.RISE;
        skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                ModSounds.SKRYTHE_AERIAL_ASSAULT_RISE.get(),
                skrythe.m_5720_(), 3.0F, 1.0F);

        // Clears head offsets left by an earlier ability, since RISE adds to the offset
        // cumulatively.
        skrythe.resetPartOffsets();

    }

    @Override
    public void m_8041_() {
        this.isExecuting = false;
        // Clears the ability only if it is still this one, so an ability chosen elsewhere in the
        // meantime is kept.
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.AERIAL_ASSAULT) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        skrythe.setAerialAssaultState(SkrytheEntity.AerialAssaultState.NONE.ordinal());
        this.currentPhase = null;

        this.skrythe.setRotationManual(false);
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8037_() {
        tickCount++;

        // currentPhase is set by m_8056_ and nulled by m_8041_, so m_8037_ must only run between
        // those calls; a switch on null throws NullPointerException.
        switch (currentPhase) {
            // ################################################
            // RISE
            // ################################################
            case RISE:
                // Ticks 1 to 4 lower the head 0.3 each, for a total of -1.2.
                if (tickCount >= 1 && tickCount < 5) {
                    skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, -0.3, 0));
                }
                if (tickCount == 1) {
                    targetYaw = skrythe.getPredictedAngle(1);
                    skrythe.setTargetRotation(targetYaw, 0f, 25);
                }
                // Set rather than added, so this replaces the -1.2 dip.
                if (tickCount == 20) {
                    skrythe.setPartOffset(skrythe.getHeadPart(), new Vec3(0, 3, -3));
                }
                // Ticks 20 to 34 add 0.15 upward on each of 15 ticks, up to 2.25 in total if
                // nothing else changes velocity.
                if (tickCount >= 20 && tickCount < 35) {
                    skrythe.m_20256_(skrythe.m_20184_().m_82520_(0, 0.15, 0));
                }
                if (tickCount == 35) {
                    // Replaces velocity with a slight upward drift, which ends the climb.
                    skrythe.m_20256_(new Vec3(0, 0.02, 0));
                    roarDirection = skrythe.getPredictedDirection(skrythe.m_146892_(), 20);
                    targetYaw = skrythe.getYawFromDirection(roarDirection);
                    skrythe.setTargetRotation(targetYaw, 0f, 40);
                    skrythe.setPartOffset(skrythe.getHeadPart(), new Vec3(0, 0, 0));
                }

                // ############################## ROAR MECHANIC ######
                if (tickCount == 55) {
                    // Tick 55 roars, dips the head 0.5 and spawns a shockwave 5 blocks ahead along
                    // the look vector and 1 block up from the eye, the same point used as
                    // mouthPos.
                    skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                            ModSounds.SKRYTHE_ROAR_ENRAGE.get(),
                            skrythe.m_5720_(), 5.0F, 1.0F);
                    skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, -0.5, 0));
                    skrythe.spawnShockwave(skrythe.m_146892_()
                            .m_82549_(skrythe.m_20154_().m_82490_(5)
                                    .m_82549_(new Vec3(0, 1, 0))),
                            skrythe.m_146908_(),
                            skrythe.m_146909_(),
                            25, 0, 40);
                }
                // Ticks 55 to 86 are 32 ticks of 3 spheres each, 96 in all. If the target is
                // missing, the return leaves m_8037_ early, but tickCount keeps rising, so the
                // switch at 87 still happens.
                if (tickCount >= 55 && tickCount < 87) {
                    LivingEntity target = skrythe.m_5448_();
                    if (target == null)
                        return;
                    roarDirection = skrythe.getPredictedHorizontalDirection(20);
                    targetYaw = skrythe.getYawFromDirection(roarDirection);
                    skrythe.setTargetRotation(targetYaw, 0f, 5);
                    int PROJECTILES_TO_FIRE = 3;
                    double SPREAD = 0.2;
                    double SPEED = 1.8;
                    Vec3 mouthPos = skrythe.m_146892_()
                            .m_82549_(skrythe.m_20154_().m_82490_(5)
                                    .m_82549_(new Vec3(0, 1, 0)));
                    Vec3 directionToTarget = target.m_20182_().m_82546_(mouthPos).m_82541_();
                    for (int i = 0; i < PROJECTILES_TO_FIRE; i++) {
                        double spreadX = skrythe.m_217043_().m_188583_() * SPREAD;
                        double spreadY = skrythe.m_217043_().m_188583_() * SPREAD;
                        double spreadZ = skrythe.m_217043_().m_188583_() * SPREAD;
                        // Each sphere's jitter is renormalized and rescaled, so every sphere flies
                        // at exactly 1.8. For example, direction (1,0,0) with jitter (0.1,0.1,0)
                        // becomes (1.1,0.1,0), normalized to about (0.996,0.091,0), which gives
                        // about (1.79,0.16,0).
                        Vec3 fireVelocity = directionToTarget
                                .m_82520_(spreadX, spreadY, spreadZ)
                                .m_82541_()
                                .m_82490_(SPEED);
                        skrythe.fireSoundSphere(mouthPos, fireVelocity);
                    }
                }
                if (tickCount >= 87) {
                    currentPhase = Phase.TRANSITION;
                    skrythe.setAerialAssaultState(SkrytheEntity.AerialAssaultState.TRANSITION.ordinal());
                    tickCount = 0;
                }
                break;

            // ################################################
            // TRANSITION
            // ################################################
            case TRANSITION:
                // TRANSITION does nothing but wait 5 ticks before DIVE.
                if (tickCount >= 5) {
                    currentPhase = Phase.DIVE;
                    skrythe.setAerialAssaultState(SkrytheEntity.AerialAssaultState.DIVE.ordinal());
                    tickCount = 0;
                }
                break;

            // ################################################
            // DIVE
            // ################################################
            case DIVE:
                // Runs on every DIVE tick: the head offset is set, not added, and a 10x10x10 box
                // centred on the entity deals damage.
                skrythe.setPartOffset(skrythe.getHeadPart(), new Vec3(0, -5, 0));
                skrythe.dealDamageInOrientedBox(skrythe.m_20182_(),
                        Vec3.f_82478_, 10, 10, 10, DAMAGE, KNOCKBACK_TYPE, STRENGTH);
                if (tickCount == 1) {
                    // y = tan(-45°) = -1. With a unit horizontal such as (1,0,0), this gives
                    // (1,-1,0) normalized to (0.707,-0.707,0), then (1.414,-1.414,0) at speed 2, a
                    // 45-degree descent.
                    Vec3 horizontalDirection = skrythe.getPredictedHorizontalDirection(1);
                    float diveAnglePitch = -45f;
                    diveDirection = new Vec3(
                            horizontalDirection.f_82479_,
                            Math.tan(diveAnglePitch * 0.017453292F),
                            horizontalDirection.f_82481_).m_82541_();
                    targetYaw = skrythe.getYawFromDirection(diveDirection);
                    double initialDiveSpeed = 2.0;
                    skrythe.m_20256_(diveDirection.m_82490_(initialDiveSpeed));
                }
                // Velocity is re-set to the same vector each tick, so the dive speed stays
                // constant.
                if (tickCount > 1) {
                    skrythe.setTargetRotation(targetYaw, 0f, 5);
                    skrythe.m_20256_(diveDirection.m_82490_(2));
                }
                BlockPos posBelow = skrythe.m_20183_().m_6625_(2);
                // The first 10 ticks never end the dive. After that, impact comes when the block
                // two below is not air or m_20096_ is true.
                if (tickCount > 10 && (!skrythe.m_9236_().m_8055_(posBelow).m_60795_()
                        || skrythe.m_20096_())) {
                    Vec3 currentVelocity = skrythe.m_20184_();
                    // The vertical part is dropped, so the dive example (1.414,-1.414,0) slides as
                    // (1.414,0,0).
                    slideDirection = new Vec3(currentVelocity.f_82479_, 0, currentVelocity.f_82481_);
                    currentPhase = Phase.CRASH;
                    skrythe.setAerialAssaultState(SkrytheEntity.AerialAssaultState.CRASH.ordinal());

                    tickCount = 0;
                    skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                            ModSounds.SKRYTHE_AERIAL_ASSAULT_CRASH.get(),
                            skrythe.m_5720_(), 2f, 1.0F);
                    skrythe.disableFly();
                }

                break;

            // ################################################
            // CRASH
            // ################################################
            case CRASH:

                // Ticks 1 to 10 use a larger 20x10x15 box with the extra arguments false, false,
                // 20; later ticks fall back to 10x10x10.
                if (tickCount >= 1 && tickCount <= 10) {
                    skrythe.setPartOffset(skrythe.getHeadPart(), new Vec3(0, -2, 0));
                    skrythe.dealDamageInOrientedBox(
                            skrythe.m_20182_(),
                            Vec3.f_82478_,
                            20, 10, 15,
                            DAMAGE,
                            KNOCKBACK_TYPE,
                            STRENGTH, false, false, 20);
                } else {
                    skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), Vec3.f_82478_, 10, 10, 10, DAMAGE,
                            KNOCKBACK_TYPE, STRENGTH);
                }

                final double FRICTION = 0.95;
                // The slide decays by 0.95 per tick: 1.414 on tick 1 falls to about 0.39 by tick
                // 26, since 0.95^25 is about 0.28.
                skrythe.m_20256_(slideDirection);
                slideDirection = slideDirection.m_82490_(FRICTION);
                skrythe.spawnGroundEffects(Vec3.f_82478_, 5f, 5, 0, 0);

                // From tick 21 the head rises 0.5 per tick; m_8041_ resets the offsets afterwards.
                if (tickCount > 20) {
                    skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 0.5, 0));
                }

                // Tick 26 is the last tick, so CRASH lasts 26 ticks.
                if (tickCount > 25) {
                    this.isExecuting = false;
                    skrythe.disableFly();
                }
                break;
        }

    }

}
