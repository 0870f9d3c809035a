/*
 * Runs the wing slap attack as a 24-tick script while the entity has a target and its ability is
 * WING_SLAP. Start halts pathing, clears part offsets and switches rotation to manual. The first
 * six ticks slide the entity sideways. Tick 7 queues a 90-degree turn from the body yaw by the
 * shortest way and plays the kick sound. Ticks 11 to 14 apply an oriented damage box around the
 * entity. Stop clears the ability only if it is still WING_SLAP and hands rotation back.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheWingSlapGoal extends Goal
{
    private final SkrytheEntity skrythe;
    private int tickCount = 0;


    /**
     * Knockback kind, strength and damage are passed to the damage box on every hit tick.
     */
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.STANDARD;
    private final int STRENGTH = 1;
    private boolean isExecuting = false;
    private static final float DAMAGE = 30;


    public SkrytheWingSlapGoal(SkrytheEntity skrythe)
    {
        this.skrythe = skrythe;
        // Claiming MOVE, LOOK and JUMP keeps other goals that need these flags idle during the
        // slap.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_()
    {
        return this.skrythe.m_5448_() != null && this.skrythe.getCurrentAbility() == SkrytheEntity.Ability.WING_SLAP;
    }

    @Override
    public boolean m_8045_()
    {
        return isExecuting && this.skrythe.getCurrentAbility() == SkrytheEntity.Ability.WING_SLAP;
    }

    @Override
    public void m_8056_()
    {
        // Init variables
        tickCount = 0;
        isExecuting = true;
        this.skrythe.m_21573_().m_26573_();
        this.skrythe.resetPartOffsets();
        this.skrythe.setRotationManual(true);
    }

    @Override
    public void m_8041_()
    {
        isExecuting = false;
        if (this.skrythe.getCurrentAbility() == SkrytheEntity.Ability.WING_SLAP) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        this.skrythe.resetPartOffsets();
        this.skrythe.setRotationManual(false);
    }

    @Override
    public void m_8037_() {
        this.tickCount++;

        // On ticks 1 to 6, velocity is set to 0.25 times the look direction crossed with straight
        // down. For example, a look along +z gives (0.25, 0, 0).
        if (tickCount < 7) {
            Vec3 retreatVector = this.skrythe.m_20154_().m_82537_(new Vec3(0, -1, 0)).m_82490_(0.25);
            this.skrythe.m_20256_(retreatVector);

        }

        // The turn target is the body yaw at this tick plus 90 degrees, turned by the shortest way
        // with the argument 25.
        if (tickCount == 7) {
            this.skrythe.setTargetRotation(skrythe.f_20883_+90f, 0f, 25 ,
                    AbstractLargeMonster.TurnDirection.SHORTEST, true);
        }

        if (tickCount == 7) {
            this.skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_LEFT_KICK.get(),
                    this.skrythe.m_5720_(), 1f, 1.0f);
        }

        // The box is applied again on each of ticks 11 to 14, after the turn starts at tick 7.
        if (tickCount > 10 && tickCount < 15) {
            skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), new Vec3(5, 0, 5), 10, 10, 10, DAMAGE, KNOCKBACK_TYPE, STRENGTH, false, false, 100);
        }

        // The slap ends after tick 23, giving 24 ticks in total.
        if (tickCount > 23) {
            this.isExecuting = false;
        }
    }

}
