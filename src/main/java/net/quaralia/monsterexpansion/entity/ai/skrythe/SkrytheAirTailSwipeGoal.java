/*
 * Plays a 23-count airborne tail swipe: m_8036_ needs a target from m_5448_ and the AIR_TAILSWIPE
 * ability, m_8056_ stops navigation, plays the sound and clears part offsets, and m_8037_ moves
 * the head part through three keyframes while dealing one damage pulse. m_8041_ resets the ability
 * to NONE only if it is still AIR_TAILSWIPE and clears offsets again.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheAirTailSwipeGoal extends Goal {

    private SkrytheEntity skrythe;
    private int tickCount = 0;
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.STANDARD;
    private final int STRENGTH = 4;
    private boolean isExecuting = false;
    private final int DAMAGE = 50;

    public SkrytheAirTailSwipeGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null &&
                skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_TAILSWIPE;
    }

    @Override
    public boolean m_8045_() {
        return this.isExecuting &&
                skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_TAILSWIPE;
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        this.isExecuting = true;
        skrythe.m_21573_().m_26573_();
        skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                ModSounds.SKRYTHE_AIR_TAILSWIPE.get(), skrythe.m_5720_(), 1.0f, 1.0f);
        // Clears offsets so the keyframes start from the rest pose.
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8041_() {
        this.isExecuting = false;
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_TAILSWIPE) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        // Resetting here keeps the head from staying displaced if the goal stops before the reset
        // at count 8.
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8037_() {
        tickCount++;

        // Keyframes at counts 2, 4 and 6 replace the head offset outright: up 4 and back 4, then
        // down 2 and back 8, then down 6 and back 4.
        if (tickCount == 2) {
            skrythe.setPartOffset(skrythe.getHeadPart(), new Vec3(0,4.0,-4.0));
        }

        if (tickCount == 4) {
            skrythe.setPartOffset(skrythe.getHeadPart(), new Vec3(0,-2.0,-8.0));
        }

        if (tickCount == 6) {
            skrythe.setPartOffset(skrythe.getHeadPart(), new Vec3(0,-6.0,-4.0));
        }

        if (tickCount == 8) {
            skrythe.resetPartOffsets();
        }

        // The hit lands on count 4, the same count as the second keyframe. The box sits on the
        // entity's position with no offset; a cut tail shrinks its last size from 20 to 8.
        if (tickCount == 4) {
            if (!skrythe.isTailCut()) {
                skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), Vec3.f_82478_,
                        4, 20, 20, DAMAGE, KNOCKBACK_TYPE, STRENGTH, false, true, 40);
            } else {
                // Smaller area when tail is cut
                skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), Vec3.f_82478_,
                        4, 20, 8, DAMAGE, KNOCKBACK_TYPE, STRENGTH, false, true, 40);
            }
        }

        // Count 23 clears isExecuting, which makes m_8045_ false.
        if (tickCount >= 23) {
            this.isExecuting = false;
        }
    }
}
