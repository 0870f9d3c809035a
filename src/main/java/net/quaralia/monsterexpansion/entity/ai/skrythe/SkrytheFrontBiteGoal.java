/*
 * Runs the FRONT_BITE attack as a fixed timeline counted in tickCount. The Skrythe turns toward a
 * predicted angle at first, plays the bite sound on call 8, hits an oriented box on call 12 and
 * finishes after call 23. The goal starts only with a target from m_5448_() and FRONT_BITE as the
 * current ability, and continues while isExecuting holds and the ability is unchanged. m_8056_
 * stops navigation, takes manual rotation and clears part offsets. m_8041_ gives up manual
 * rotation, clears the offsets again and resets the ability to NONE.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

@SuppressWarnings("unused")
public class SkrytheFrontBiteGoal extends Goal {
    private final SkrytheEntity skrythe;
    private int tickCount = 0;
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.STANDARD;
    private final int STRENGTH = 1;  
    private boolean isAbilityEnraged;
    private boolean isExecuting = false;
    private Vec3 direction;
    private final int DAMAGE = 30;

    public SkrytheFrontBiteGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null && skrythe.getCurrentAbility() == SkrytheEntity.Ability.FRONT_BITE;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.FRONT_BITE;
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        this.isExecuting = true;
        this.isAbilityEnraged = skrythe.isAbilityEnraged();
        this.direction = Vec3.f_82478_;
        this.skrythe.m_21573_().m_26573_();
        this.skrythe.setRotationManual(true);
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8041_() {
        this.isExecuting = false;
        // The check leaves in place any ability other than FRONT_BITE that is already current;
        // only this goal's own ability is cleared.
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.FRONT_BITE) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }

        skrythe.setRotationManual(false);
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8037_() {
        tickCount++;
        if(tickCount < 5) {
            // Facing is updated only on calls 1 to 4, so from call 5 the bite stays locked to the
            // direction chosen during the windup.
            skrythe.setTargetRotation(skrythe.getPredictedAngle(1), 0, 5);
        }
        if(tickCount > 8 && tickCount <= 12) {
            if(skrythe.m_5448_() != null && skrythe.m_20280_(skrythe.m_5448_()) > 49) {
            }
        }
        if(tickCount == 8) {
            skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_RIGHT_BITE.get(), skrythe.m_5720_(), 1.0f, 1.0f);
        }
        if(tickCount == 12) {
            // Damage 30 with STANDARD knockback of strength 1 lands once, on call 12. It hits a
            // box sized 8, 6, 8 and offset by (-2, 0, 4) from m_20182_().
            skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), new Vec3(-2, 0, 4), 8, 6, 8, DAMAGE, KNOCKBACK_TYPE, STRENGTH, true, false, 0);
        }
        if (tickCount > 23) {
            // Clearing isExecuting makes m_8045_ return false, so a run lasts 24 calls.
            isExecuting = false;
        }
    }
}
