/*
 * Runs an airborne tail slam as a fixed timeline keyed on tickCount. m_8036_ admits it only when
 * m_5448_ is non-null and the current ability is AIR_TAIL_SLAM. m_8056_ zeroes the counter, stops
 * navigation and takes manual rotation. m_8037_ then backs off, turns, descends, hits once and
 * bounces at set counts. Clearing isExecuting at count 41, or any change of ability, makes m_8045_
 * false, and m_8041_ hands rotation back, drops flight and resets the ability to NONE only if it
 * still reads AIR_TAIL_SLAM.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheAirTailSlamGoal extends Goal {

    private SkrytheEntity skrythe;
    private int tickCount = 0;
    /**
     * DAMAGE, KNOCKBACK_TYPE and STRENGTH are read only by the single hit at count 16.
     */
    private final int DAMAGE = 70;
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.FORWARD;
    private final int STRENGTH = 3;
    private Vec3 direction = Vec3.f_82478_;
    private boolean isExecuting = false;

    public SkrytheAirTailSlamGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null &&
                skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_TAIL_SLAM;
    }

    @Override
    public boolean m_8045_() {
        return this.isExecuting &&
                skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_TAIL_SLAM;
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        this.isExecuting = true;
        skrythe.m_21573_().m_26573_();
        skrythe.setRotationManual(true);
        skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                ModSounds.SKRYTHE_TAIL_SLAM.get(), skrythe.m_5720_(), 1.0f, 1.0f);
    }

    @Override
    public void m_8041_() {
        this.isExecuting = false;
        skrythe.m_21573_().m_26573_();
        skrythe.setRotationManual(false);
        skrythe.disableFly();
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_TAIL_SLAM) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
    }

    @Override
    public void m_8037_() {
        tickCount++;

        // Backs off on counts 1 to 15 while the target's m_20280_ value is under 25, by setting
        // velocity to the m_20154_ vector scaled by -0.35.
        if (skrythe.m_5448_() != null && skrythe.m_20280_(skrythe.m_5448_()) < 25 && tickCount < 16) {
            Vec3 retreatVector = skrythe.m_20154_().m_82490_(-0.35);
            skrythe.m_20256_(retreatVector);
        }
        //Rotation
        if (tickCount < 5) {
            // Counts 1 to 4 aim at getPredictedAngle(1), so the facing is settled well before the
            // hit box is placed at count 16.
            skrythe.setTargetRotation(skrythe.getPredictedAngle(1), 0, 5);
        }

        //Descend
        if (tickCount > 10 && tickCount <= 25 && !skrythe.m_20096_()) {
            // Counts 11 to 25 push straight down at -2 until m_20096_ is true. On counts 11 to 15
            // this call runs after the backing-off call in the same count.
            skrythe.m_20256_(new Vec3(0, -2, 0));
        }

        //Damage, entity spawns
        if (tickCount == 16) {
            // The hit fires once, at count 16. A cut tail moves the box offset from 8 to 4,
            // shrinks its last size from 16 to 8, and leaves two effect points at 3 and 5 instead
            // of three at 3, 6 and 9.
            if (!skrythe.isTailCut()) {
                skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), new Vec3(0, 0, 8),
                        6, 12, 16, DAMAGE, KNOCKBACK_TYPE, STRENGTH, true, false, 100);
                skrythe.spawnSmashedGroundEffect(new Vec3(0, 0, 3), 1.0f, 240);
                skrythe.spawnSmashedGroundEffect(new Vec3(0, 0, 6), 1.0f, 240);
                skrythe.spawnSmashedGroundEffect(new Vec3(0, 0, 9), 3.0f, 240);
                skrythe.spawnGroundEffects(new Vec3(0, 0, 3), 3.0f, 10, 10, 1);
                skrythe.spawnGroundEffects(new Vec3(0, 0, 6), 3.0f, 10, 10, 1);
                skrythe.spawnGroundEffects(new Vec3(0, 0, 9), 3.0f, 10, 10, 1);
            } else {
                // Smaller area when tail is cut
                skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), new Vec3(0, 0, 4),
                        6, 12, 8, DAMAGE, KNOCKBACK_TYPE, STRENGTH, true, false, 100);
                skrythe.spawnSmashedGroundEffect(new Vec3(0, 0, 3), 1.0f, 240);
                skrythe.spawnSmashedGroundEffect(new Vec3(0, 0, 5), 1.0f, 240);
                skrythe.spawnGroundEffects(new Vec3(0, 0, 3), 3.0f, 10, 10, 1);
                skrythe.spawnGroundEffects(new Vec3(0, 0, 5), 3.0f, 10, 10, 1);
            }

            // Flight is dropped at impact; m_8041_ repeats the call in case the goal ends before
            // count 16.
            skrythe.disableFly();
            skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                    ModSounds.GENERIC_LARGE_STOMP.get(), skrythe.m_5720_(), 2.0f, 1.0f);
        }

        //Physics
        if (tickCount == 25) {
            // Counts 25 and 27 give a small up-then-down bounce after landing.
            skrythe.m_20256_(new Vec3(0, 0.5, 0));
        }

        if (tickCount == 27) {
            skrythe.m_20256_(new Vec3(0, -0.5, 0));
        }

        // Uses >= so the flag is cleared on count 41 and on any later count.
        if (tickCount >= 41) {
            this.isExecuting = false;
        }
    }
}
