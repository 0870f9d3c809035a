/*
 * Runs the tail swipe attack as a fixed tick script. It may start only while the entity has a
 * target and its current ability is TAILSWIPE, and it keeps running until its own counter passes
 * 35 or the ability changes. Start halts pathing, switches rotation to manual, plays the swipe
 * sound and clears part offsets. Each tick then nudges the head part, queues a 180-degree right
 * turn at tick 15, and applies an oriented damage box on ticks 18 to 24. Stop clears the ability
 * only if it is still TAILSWIPE, so an ability set elsewhere in the meantime is kept.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheTailSwipeGoal extends Goal
{
    private final SkrytheEntity skrythe;
    private int tickCount = 0;
    /**
     * Knockback kind, strength and damage are passed unchanged to every damage-box call during the
     * swing.
     */
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.STANDARD;
    private final int STRENGTH = 4;
    /**
     * Set true on start and false once the script passes tick 35; the continue check reads it so
     * the goal ends itself.
     */
    private boolean isExecuting = false;
    private final int DAMAGE = 50;


    public SkrytheTailSwipeGoal(SkrytheEntity skrythe)
    {
        this.skrythe = skrythe;
        // Claiming MOVE, LOOK and TARGET keeps other goals that need these flags from running
        // during the swipe.
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_()
    {
        return this.skrythe.m_5448_() != null && this.skrythe.getCurrentAbility() == SkrytheEntity.Ability.TAILSWIPE;
    }

    @Override
    public void m_8056_()
    {
        tickCount = 0;
        isExecuting = true;
        this.skrythe.m_21573_().m_26573_();
        skrythe.setRotationManual(true);

        this.skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_TAILSWIPE.get(),
                this.skrythe.m_5720_(), 1.5f, 1.0f);
        this.skrythe.resetPartOffsets();
    }

    @Override
    public void m_8041_()
    {
        isExecuting = false;
        if (this.skrythe.getCurrentAbility() == SkrytheEntity.Ability.TAILSWIPE) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        this.skrythe.setRotationManual(false);
        this.skrythe.resetPartOffsets();
    }

    @Override
    public boolean m_8045_()
    {
        return isExecuting && this.skrythe.getCurrentAbility() == SkrytheEntity.Ability.TAILSWIPE;
    }

    @Override
    public void m_8037_()
    {
        tickCount++;

        // Ticks 1 to 6 add (0.4, 0, -0.3) to the head part on each of the six ticks as the
        // wind-up.
        if (tickCount >= 1  && tickCount <= 6){
            this.skrythe.addPartOffset(this.skrythe.getHeadPart(), new Vec3(0.4, 0, -0.3));
        }

        // The turn target is the current body yaw plus 180 degrees, turning right; the head
        // offsets are cleared so the follow-through offsets below start fresh.
        if (tickCount == 15){
            this.skrythe.setTargetRotation(skrythe.f_20883_+180f, 0f, 20,
                    AbstractLargeMonster.TurnDirection.RIGHT, true);
            this.skrythe.resetPartOffsets();
        }

        // This window and the next one both include tick 23, so that tick receives both head
        // offsets.
        if (tickCount  >= 15 && tickCount <= 23){
            this.skrythe.addPartOffset(this.skrythe.getHeadPart(), new Vec3(-0.4, 0, -0.3));
        }

        if (tickCount >= 23 && tickCount <= 35){
            this.skrythe.addPartOffset(this.skrythe.getHeadPart(), new Vec3(0.3, 0, 0.2));
        }


        // The hit window is ticks 18 to 24, and the box is applied again on each of those seven
        // ticks. When the tail is cut, the offset shrinks from -7 to -4 and the last size argument
        // from 14 to 8; the other arguments stay the same.
        if (tickCount > 17 && tickCount < 25) {
            if (!this.skrythe.isTailCut()) {
                this.skrythe.dealDamageInOrientedBox(this.skrythe.m_20182_(), new Vec3(0, 0, -7), 5, 9, 14, DAMAGE, KNOCKBACK_TYPE, STRENGTH, false, true, 200);
            } else {
                this.skrythe.dealDamageInOrientedBox(this.skrythe.m_20182_(), new Vec3(0, 0, -4), 5, 9, 8, DAMAGE, KNOCKBACK_TYPE, STRENGTH, false, true, 200);
            }
        }
        // Ending after tick 35 gives the swipe 36 ticks, and stop runs once the continue check
        // sees the flag.
        if (tickCount > 35){
            isExecuting = false;
        }

    }

}
