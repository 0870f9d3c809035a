/*
 * Runs a 30-tick fade-and-strafe ability. m_8056_ resets tickCount and the fade ticks to 0. Each
 * m_8037_ call then sets the fade value to the tick count, turns toward the predicted angle and
 * strafes sideways, and tick 30 clears isExecuting. m_8041_ sets the fade ticks to 30 and the
 * ability to NONE.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RhyzaInvisibilityGoal extends Goal {

    private RhyzaEntity rhyza;
    private int tickCount = 0;
    private boolean isExecuting = false;

    public RhyzaInvisibilityGoal(RhyzaEntity rhyza) {
        this.rhyza = rhyza;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return rhyza.m_5448_() != null && rhyza.getCurrentAbility() == RhyzaEntity.Ability.INVISIBILITY;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && rhyza.getCurrentAbility() == RhyzaEntity.Ability.INVISIBILITY;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        rhyza.m_21573_().m_26573_();
        rhyza.m_20256_(Vec3.f_82478_);
        rhyza.setRotationManual(true);
        rhyza.setFadeTicks(0);
        rhyza.m_6842_(true);
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        rhyza.m_20256_(Vec3.f_82478_);
        rhyza.setCurrentAbility(RhyzaEntity.Ability.NONE);
        rhyza.setRotationManual(false);
        rhyza.m_6842_(true);
        // The fade is forced to 30 even when the goal stops early, for example when the ability
        // changes on tick 12.
        rhyza.setFadeTicks(30);
    }

    @Override
    public void m_8037_() {
        tickCount++;

        rhyza.setFadeTicks(tickCount);

        rhyza.setTargetRotation(rhyza.getPredictedAngle(1), 0, 5);

        // Strafe sideways relative to the look direction
        Vec3 rightVec = rhyza.m_20154_().m_82537_(new Vec3(0, -1, 0));
        rhyza.m_20256_(rightVec.m_82490_(-.4));

        // An exact test suffices because tickCount starts at 0 and rises by one per call, so the
        // 30th call ends the goal.
        if(tickCount == 30) {
            isExecuting = false;
        }
    }
}
