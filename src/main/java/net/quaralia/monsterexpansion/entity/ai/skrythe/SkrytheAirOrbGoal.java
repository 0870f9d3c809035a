/*
 * Fires distortion orbs for the AIR_ORB ability. The enraged flag is read once at start and picks
 * both the sound and the timeline: the plain version fires one orb on tick 15 and ends on tick 20,
 * the enraged one fires on ticks 15, 20, 23 and 28 and ends on tick 38. During ticks 1 to 15 a
 * head offset is added each tick and cleared when the first orb fires, while every tick with a
 * target re-aims the rotation. Manual rotation and part offsets are set up at start and undone in
 * m_8041_.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheAirOrbGoal extends Goal {
    private SkrytheEntity skrythe;
    private int tickCount = 0;
    /**
     * Captured once in m_8056_, so a change in the entity's enraged state mid-ability neither
     * shortens nor extends the volley.
     */
    private boolean isAbilityEnraged = false;
    private boolean isExecuting = false;
    public SkrytheAirOrbGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null &&
                skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_ORB;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_ORB;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        isAbilityEnraged = skrythe.isAbilityEnraged();

        if (!isAbilityEnraged) {
            skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                    ModSounds.SKRYTHE_AIR_ORB.get(), skrythe.m_5720_(), 3.0F, 1.0F);
        } else {
            skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                    ModSounds.SKRYTHE_ENRAGED_AIR_ORB.get(), skrythe.m_5720_(), 3.0F, 1.0F);
        }

        skrythe.setRotationManual(true);
        // Offsets are cleared before the new head offsets are added, so leftovers from an earlier
        // ability do not mix in.
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_ORB) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        skrythe.setRotationManual(false);
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8037_() {
        tickCount++;

        if (tickCount >= 1 && tickCount <= 15) {
            // Called on each of ticks 1 to 15 with the same small vector; resetPartOffsets on tick
            // 15 removes it as the orb fires.
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 0.2, -0.1));
        }

        // Update rotation to track target during animation
        if (skrythe.m_5448_() != null) {
            // Re-aimed every tick while a target exists; on firing ticks this is then overridden
            // by the orb's own direction.
            float targetYaw = skrythe.getPredictedAngle(20);
            skrythe.setTargetRotation(targetYaw, 0f, 20);
        }

        if (isAbilityEnraged == false) {
            if (tickCount == 15) {
                skrythe.resetPartOffsets();
                // Orbs spawn 7 units along m_20154_ from m_146892_, and aim is taken from that
                // spawn point via getPredictedDirection, so each shot is aimed from where it
                // appears; its movement is that direction scaled by 1.2.
                Vec3 spawnPos = skrythe.m_146892_().m_82549_(skrythe.m_20154_().m_82490_(7));
                Vec3 direction = skrythe.getPredictedDirection(spawnPos, 20);
                Vec3 movementVector = direction.m_82490_(1.2);
                float targetYaw = skrythe.getYawFromDirection(direction);
                skrythe.setTargetRotation(targetYaw, 0f, 20);
                skrythe.fireDistortionOrb(spawnPos, movementVector);
            }
            if (tickCount == 20) {
                isExecuting = false;
            }
        }
        else {
            if (tickCount == 15) {
                skrythe.resetPartOffsets();
                // Same first shot as the plain branch; the later shots do not clear offsets again
                // because none are added after tick 15.
                Vec3 spawnPos = skrythe.m_146892_().m_82549_(skrythe.m_20154_().m_82490_(7));
                Vec3 direction = skrythe.getPredictedDirection(spawnPos, 20);
                Vec3 movementVector = direction.m_82490_(1.2);
                float targetYaw = skrythe.getYawFromDirection(direction);
                skrythe.setTargetRotation(targetYaw, 0f, 20);
                skrythe.fireDistortionOrb(spawnPos, movementVector);
            }
            if (tickCount == 20) {
                // Shots are spaced 5, 3 and 5 ticks apart, and each recomputes spawn point and aim
                // from the entity's state on that tick.
                Vec3 spawnPos = skrythe.m_146892_().m_82549_(skrythe.m_20154_().m_82490_(7));
                Vec3 direction = skrythe.getPredictedDirection(spawnPos, 20);
                Vec3 movementVector = direction.m_82490_(1.2);
                float targetYaw = skrythe.getYawFromDirection(direction);
                skrythe.setTargetRotation(targetYaw, 0f, 20);
                skrythe.fireDistortionOrb(spawnPos, movementVector);
            }
            if (tickCount == 23) {
                Vec3 spawnPos = skrythe.m_146892_().m_82549_(skrythe.m_20154_().m_82490_(7));
                Vec3 direction = skrythe.getPredictedDirection(spawnPos, 20);
                Vec3 movementVector = direction.m_82490_(1.2);
                float targetYaw = skrythe.getYawFromDirection(direction);
                skrythe.setTargetRotation(targetYaw, 0f, 20);
                skrythe.fireDistortionOrb(spawnPos, movementVector);
            }
            if (tickCount == 28) {
                Vec3 spawnPos = skrythe.m_146892_().m_82549_(skrythe.m_20154_().m_82490_(7));
                Vec3 direction = skrythe.getPredictedDirection(spawnPos, 20);
                Vec3 movementVector = direction.m_82490_(1.2);
                float targetYaw = skrythe.getYawFromDirection(direction);
                skrythe.setTargetRotation(targetYaw, 0f, 20);
                skrythe.fireDistortionOrb(spawnPos, movementVector);
            }
            // Ten ticks after the last shot the goal ends.
            if (tickCount == 38) {
                isExecuting = false;
            }
        }
    }

}
