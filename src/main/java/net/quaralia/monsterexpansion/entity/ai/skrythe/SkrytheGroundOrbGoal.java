/*
 * Runs the GROUND_ORB attack over 20 calls. The Skrythe raises its head part, tracks a predicted
 * target angle, and on call 15 fires a distortion orb from in front of its m_146892_() position
 * toward a predicted direction. m_8036_ needs a target and GROUND_ORB as the current ability.
 * m_8056_ resets the counter, clears offsets, takes manual rotation, plays the orb sound at volume
 * 3 and stops navigation. m_8041_ undoes the offsets and rotation control and returns the ability
 * to NONE if it is still GROUND_ORB.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheGroundOrbGoal extends Goal {
    private SkrytheEntity skrythe;
    private int tickCount = 0;
    private boolean isExecuting = false;

    public SkrytheGroundOrbGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null && skrythe.getCurrentAbility() == SkrytheEntity.Ability.GROUND_ORB;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.GROUND_ORB;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        skrythe.resetPartOffsets();
        skrythe.setRotationManual(true);
        skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), 
                ModSounds.SKRYTHE_AIR_ORB.get(), skrythe.m_5720_(), 3.0f, 1.0f);
        skrythe.m_21573_().m_26573_();
    }

    @Override
    public void m_8041_() {
       isExecuting = false;
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.GROUND_ORB) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        skrythe.resetPartOffsets();
        skrythe.setRotationManual(false);
    }

    @Override
    public void m_8037_() {
        tickCount++;
        if(tickCount >= 1 && tickCount <= 15) {
            // The same small head step is added on calls 1 to 15; on call 15 the reset below runs
            // after the last step in that same call, so the head drops back just as the orb fires.
            skrythe.addPartOffset(
                skrythe.getHeadPart(),
                new Vec3(0, 0.3, -0.1));
        }
        // Tracking runs on every call that has a target, including after the orb is fired, so
        // facing follows the target until the goal ends.
        if (skrythe.m_5448_() != null) {
            float targetYaw = skrythe.getPredictedAngle(20);
            skrythe.setTargetRotation(targetYaw, 0, 20);
        }
        if (tickCount == 15) {
            skrythe.resetPartOffsets();
            // Calculate spawn position in front of Skrythe
            Vec3 spawnPos = skrythe.m_146892_()
                                .m_82549_(skrythe.m_20154_().m_82490_(5));

            // Calculate velocity toward target
            Vec3 direction = skrythe.getPredictedDirection(spawnPos, 5);
            // The orb's velocity is the predicted direction at a factor of 1.2, and the body is
            // turned toward that same direction so launch and facing agree.
            Vec3 movementVector = direction.m_82490_(1.2);
            float targetYaw =skrythe.getYawFromDirection(direction);
            skrythe.setTargetRotation(targetYaw, 0, 20);
            skrythe.fireDistortionOrb(spawnPos, movementVector);
        }
        if (tickCount == 20) {
            // Calls 16 to 19 only keep the rotation tracking; the goal ends on call 20.
            isExecuting = false;
        }
    }
}
