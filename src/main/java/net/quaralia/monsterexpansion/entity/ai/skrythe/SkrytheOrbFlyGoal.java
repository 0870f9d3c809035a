/*
 * Runs the ORB_FLY ability, and unlike the attack goals it needs no target. On call 4 it turns on
 * flight and gives the Skrythe a push, on call 8 it fires a distortion orb, and it finishes after
 * call 14. direction is first built in m_8056_ from the starting position and (0, 10, 0). On call
 * 8 it is rebuilt from the current position with m_82546_ and m_82541_ before the 1.2 factor gives
 * the orb's velocity.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheOrbFlyGoal extends Goal {
    private SkrytheEntity skrythe;
    private int tickCount = 0;
    private Vec3 direction = Vec3.f_82478_;
    private boolean isExecuting = false;

    public SkrytheOrbFlyGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.getCurrentAbility() == SkrytheEntity.Ability.ORB_FLY;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.ORB_FLY;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        skrythe.m_21573_().m_26573_();
        // The start position is captured here, so the aim on call 8 refers back to where the
        // ability began and not to where the push has carried the Skrythe.
        this.direction = skrythe.m_20182_().m_82546_(new Vec3(0, 10, 0));
    }

    @Override
    public void m_8041_() {
        this.isExecuting = false;
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.ORB_FLY) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
    }

    @Override
    public void m_8037_() {
        tickCount++;
        if(tickCount == 4) {
            skrythe.enableFly();
            // The factor -2 on m_20154_() and the (0, 0.15, 0) term form the push, given in the
            // same call that flight is enabled.
            skrythe.m_20256_(skrythe.m_20154_().m_82490_(-2)
                            .m_82549_(new Vec3(0, 0.15, 0)));
        }
        if(tickCount == 8) {
            Vec3 spawnPos = skrythe.m_146892_()
                                .m_82549_(skrythe.m_20154_().m_82490_(7));
            // direction is overwritten here; it holds a point before call 8 and the orb's heading
            // after it, and this branch runs only once per run.
            direction = direction.m_82546_(skrythe.m_20182_()).m_82541_();
            Vec3 movementVector = direction.m_82490_(1.2);
            skrythe.fireDistortionOrb(spawnPos, movementVector);
        }
        if (tickCount > 14) {
            // The goal ends on call 15. Flight stays on afterward, since m_8041_ does not call
            // disableFly.
            isExecuting = false;
        } 
    }
}
