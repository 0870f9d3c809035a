/*
 * Runs the air-kick ability on a fixed timeline once AIR_KICK is the current ability and a target
 * exists: m_8056_ resets the counter, calls m_26573_ on m_21573_ and plays the kick sound. tick()
 * deals a single hit from a box offset 4 below the entity on tick 13, and the goal ends on tick
 * 18. m_8041_ returns the ability to NONE only if it is still AIR_KICK.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheAirKickGoal extends Goal {
    private SkrytheEntity skrythe;
    private int tickCount = 0;
    /**
     * Damage, knockback type and strength are passed straight to dealDamageInOrientedBox on the
     * single hit.
     */
    private final int DAMAGE = 30;
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.NONE;
    private final int STRENGTH = 1;
    private boolean isExecuting = false;

    public SkrytheAirKickGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null &&
                skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_KICK;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_KICK;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;

        skrythe.m_21573_().m_26573_();

        // Play attack sound
        skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                ModSounds.SKRYTHE_AIR_KICK.get(), skrythe.m_5720_(), 1.0F, 1.0F);
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_KICK) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
    }

    @Override
    public void m_8037_() {
        tickCount++;

        // Exactly one hit per run, since tickCount only grows until m_8056_ resets it.
        if (tickCount == 13) {
            skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), new Vec3(0, -4, 0), 10.0, 8.0, 10.0, DAMAGE, KNOCKBACK_TYPE, STRENGTH);
        }

        // Five ticks after the hit the goal ends; clearing isExecuting makes m_8045_ false.
        if (tickCount >= 18) {
            isExecuting = false;
        }
    }

}
