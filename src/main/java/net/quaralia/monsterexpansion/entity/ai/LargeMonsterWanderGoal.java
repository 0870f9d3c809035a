/*
 * Makes a large monster wander aimlessly, but only while it has no target and is not attacking.
 * Destinations come from LandRandomPos. A monster in water aims for land within 20 by 10.
 * Otherwise a random roll against wanderProbability chooses a long hop (30 by 15) or a short one
 * (15 by 10).
 */
package net.quaralia.monsterexpansion.entity.ai;

import javax.annotation.Nullable;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.util.LandRandomPos;
import net.minecraft.world.phys.Vec3;

public class LargeMonsterWanderGoal extends RandomStrollGoal {
    /**
     * With the default of 0.1, about one destination in ten uses the long radii.
     */
    public static final float LONG_WANDER_PROBABILITY = 0.1F;
    private static final int SHORT_WANDER_HORIZONTAL_RADIUS = 15;
    private static final int SHORT_WANDER_VERTICAL_RADIUS = 10;
    private static final int LONG_WANDER_HORIZONTAL_RADIUS = 30;
    private static final int LONG_WANDER_VERTICAL_RADIUS = 15;
    private static final int IN_WATER_HORIZONTAL_RADIUS = 20;
    private static final int IN_WATER_VERTICAL_RADIUS = 10;
    protected final float wanderProbability;

    public LargeMonsterWanderGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, LONG_WANDER_PROBABILITY);
    }

    @Override
    public boolean m_8036_() {
        // The instanceof test means that a mob which is not an AbstractLargeMonster never starts
        // this goal.
        return super.m_8036_() &&
                this.f_25725_.m_5448_() == null &&
                this.f_25725_ instanceof AbstractLargeMonster<?, ?> largeMonster && !largeMonster.isAttacking();
    }

    @Override
    public boolean m_8045_() {
        // Acquiring a target while walking ends the stroll at the next check.
        return super.m_8045_() && this.f_25725_.m_5448_() == null;
    }

    public LargeMonsterWanderGoal(PathfinderMob mob, double speedModifier, float longWanderProbability) {
        super(mob, speedModifier);
        this.wanderProbability = longWanderProbability;
    }

    @Override
    @Nullable
    protected Vec3 m_7037_() {
        if (this.f_25725_.m_20072_()) {
            Vec3 landPosition = LandRandomPos.m_148488_(this.f_25725_, IN_WATER_HORIZONTAL_RADIUS, IN_WATER_VERTICAL_RADIUS);
            // If no land position is found within the water radii, this falls back to the parent's
            // choice of position.
            return landPosition != null ? landPosition : super.m_7037_();
        }
        // m_188501_ is compared directly with the probability. The long and short branches have no
        // fallback, so a null from LandRandomPos is returned as it is.
        if (this.f_25725_.m_217043_().m_188501_() < this.wanderProbability) {
            return LandRandomPos.m_148488_(this.f_25725_, LONG_WANDER_HORIZONTAL_RADIUS, LONG_WANDER_VERTICAL_RADIUS);
        }
        return LandRandomPos.m_148488_(this.f_25725_, SHORT_WANDER_HORIZONTAL_RADIUS, SHORT_WANDER_VERTICAL_RADIUS);
    }

}
