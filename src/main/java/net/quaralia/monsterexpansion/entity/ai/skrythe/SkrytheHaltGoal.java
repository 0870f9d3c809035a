/*
 * Holds the Skrythe in place during the HALT ability. It stops navigation on start, counts 27
 * calls, then lets the goal end. m_8041_ returns the ability to NONE only if it is still HALT.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class SkrytheHaltGoal extends Goal {
    private final SkrytheEntity skrythe;
    private int tickCount = 0;
    private boolean isExecuting = false;

    public SkrytheHaltGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null && skrythe.getCurrentAbility() == SkrytheEntity.Ability.HALT;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.HALT;
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        this.isExecuting = true;
        this.skrythe.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
        this.isExecuting = false;
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.HALT) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
    }

    @Override
    public void m_8037_() {
        tickCount++;
        // With tickCount starting at 0, the 27th call ends the halt. m_8036_ needs a target but
        // m_8045_ does not, so losing the target mid-halt does not cut it short.
        if(tickCount >= 27) {
            isExecuting = false;
        }
    }
}
