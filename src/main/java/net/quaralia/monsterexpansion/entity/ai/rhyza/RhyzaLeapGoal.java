/*
 * Performs a leap driven entirely by tickCount. Ticks 2 to 6 wind up with a backward drift, tick 6
 * locks the leap direction, and ticks 7 to 10 launch along it. Tick 10 then sets a 180-degree left
 * turn, ticks 11 to 25 slide to a stop along the same direction, and a landing hit with ground
 * effects fires on tick 14. Tick 30 clears isExecuting so m_8045_ turns false, and m_8041_ resets
 * the pose and sets the ability to NONE.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RhyzaLeapGoal extends Goal {

    private RhyzaEntity rhyza;
    private int tickCount = 0;
    private boolean isExecuting = false;
    /**
     * Captured once, on tick 6, and used unchanged for both the launch and the slide, so target
     * movement after tick 6 does not steer the leap.
     */
    private Vec3 direction = Vec3.f_82478_;

    public RhyzaLeapGoal(RhyzaEntity rhyza) {
        this.rhyza = rhyza;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return rhyza.m_5448_() != null && rhyza.getCurrentAbility() == RhyzaEntity.Ability.LEAP;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && rhyza.getCurrentAbility() == RhyzaEntity.Ability.LEAP;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        rhyza.m_21573_().m_26573_();
        rhyza.m_20256_(Vec3.f_82478_);
        rhyza.setRotationManual(true);
        rhyza.resetPartOffsets();
        rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_LEAP.get(), rhyza.m_5720_(), 2.0f, 1.0f);
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        rhyza.m_20256_(Vec3.f_82478_);
        rhyza.setCurrentAbility(RhyzaEntity.Ability.NONE);
        rhyza.setRotationManual(false);
        rhyza.resetPartOffsets();
    }

    @Override
    public void m_8037_() {
        tickCount++;

        if (tickCount > 1 && tickCount <= 6) {
            rhyza.setTargetRotation(rhyza.getPredictedAngle(5), 0, 5);
            Vec3 retreatVector = rhyza.m_20154_().m_82490_(-0.35);
            rhyza.m_20256_(retreatVector);
            rhyza.addPartOffset(rhyza.getHeadPart(), new Vec3(-.4, -.1, -.2));
        }
        // This capture must happen before tick 7, the first tick that reads direction.
        if(tickCount == 6) {
            direction = rhyza.getPredictedHorizontalDirection(5);
        }

        if(tickCount >= 7 && tickCount <= 10) {
            rhyza.m_20256_(direction.m_82490_(2));
            // Calling resetPartOffsets on each launch tick clears the head offsets added during
            // the wind-up.
            rhyza.resetPartOffsets();
        }

        // The target yaw is f_20883_ plus 180 with a forced LEFT turn. The slide that follows
        // still uses the stored direction, not the new facing.
        if(tickCount == 10) { rhyza.setTargetRotation(rhyza.f_20883_ + 180, 0, 20, AbstractLargeMonster.TurnDirection.LEFT, true); }

        // Slide out of the leap, slowing down over time
        if(tickCount > 10 && tickCount <= 25) {
            // The fraction runs 1/14 at tick 11, 7/14 at tick 17 and 14/14 at tick 24, and is held
            // at 1 on tick 25, so the slide comes to rest.
            double slideSpeed = Mth.m_14139_(Mth.m_14036_((tickCount - 10) / 14.0F, 0.0F, 1.0F), 2.0, 0.0);
            rhyza.m_20256_(direction.m_82490_(slideSpeed));
        }

        if(tickCount == 14) {
            // The landing hit and effects fire once, four ticks into the slide, with
            // KnockbackType.NONE and a zero offset.
            rhyza.dealDamageInOrientedBox(rhyza.m_20182_(), Vec3.f_82478_, 8, 8, 8, 60, AbstractLargeMonster.KnockbackType.NONE, 1.0, true, false, 0);
            rhyza.spawnSmashedGroundEffect(Vec3.f_82478_, 2.0f, 240);
            rhyza.spawnGroundEffects(Vec3.f_82478_, 4.0F, 10, 20, 5);
            rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.SKRYTHE_LEG_STOMP.get(), rhyza.m_5720_(), 2.0f, 1.0f);
            rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_DRAG.get(), rhyza.m_5720_(), 1.0f, 1.0f);
        }

        // Ticks 26 to 29 set no velocity, and tick 30 ends the goal.
        if(tickCount == 30) {
            isExecuting = false;
        }
    }
}
