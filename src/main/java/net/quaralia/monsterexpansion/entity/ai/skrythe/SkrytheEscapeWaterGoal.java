package net.quaralia.monsterexpansion.entity.ai.skrythe;

import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * No flags are set, so this goal does not claim movement or look control from the attack goals.
 */
public class SkrytheEscapeWaterGoal extends Goal {
    private final SkrytheEntity skrythe;

    public SkrytheEscapeWaterGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
    }

    @Override
    public boolean m_8036_() {
        // Fly if not attacking and the water is deep enough
        return !skrythe.isAttacking() &&
                skrythe.m_204036_(FluidTags.f_13131_) > skrythe.m_20204_();
    }

    @Override
    public void m_8056_() {
        // Enable flying mode
        skrythe.enableFly();
        // Initial upward impulse for smooth takeoff
        skrythe.m_20256_(skrythe.m_20184_().m_82520_(0, 0.6, 0));
    }
}
