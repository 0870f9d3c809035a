/*
 * Plays the roar ability on a fixed timeline once AIR_ROAR is the current ability and a target
 * exists: the head is lowered during ticks 1 to 14, the roar sound plays on tick 16, and on each
 * of ticks 27 to 45 a damage box with all three size arguments 50 is applied around the entity
 * with STANDARD knockback of strength 5 while the head is raised again. The goal ends on tick 56,
 * and m_8041_ resets part offsets and returns the ability to NONE if it is still AIR_ROAR.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheAirRoarGoal extends Goal {
    private final SkrytheEntity skrythe;
    private int tickCount = 0;
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.STANDARD;
    private final int STRENGTH = 5;
    private boolean isExecuting = false;
    private final int DAMAGE = 10;

    public SkrytheAirRoarGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        // MOVE is not among the flags, unlike the other air goals here.
        this.m_7021_(EnumSet.of(Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null &&
                skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_ROAR;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;

        skrythe.m_21573_().m_26573_();
        skrythe.m_21563_().m_24946_(skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_());
        // Offsets are cleared first so the head movement below starts from a neutral pose.
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_ROAR) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        skrythe.resetPartOffsets();
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_ROAR;
    }

    @Override
    public void m_8037_() {
        tickCount++;

        if (tickCount >= 1 && tickCount <= 14) {
            // Fourteen calls with -0.1 in y lower the head during the windup before the roar
            // sound.
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, -0.1, 0));
        }

        if (tickCount == 16) {
            skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                    ModSounds.SKRYTHE_ROAR.get(), skrythe.m_5720_(), 5.0F, 1.0F);
        }

        if (tickCount < 46 && tickCount > 26) {
            // Strict bounds give ticks 27 through 45: 19 calls, each dealing DAMAGE 10 in a box at
            // the entity's position.
            skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), Vec3.f_82478_, 50.0, 50.0, 50.0, DAMAGE, KNOCKBACK_TYPE, STRENGTH);
        }

        if (tickCount > 26) {
            // Runs from tick 27 through the last tick 56, 30 calls of +0.05; against 14 * -0.1 =
            // -1.4 on the way down that is 1.5 up, and m_8041_ clears the offsets afterwards.
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 0.05, 0));
        }

        // Ends on tick 56, eleven ticks after the last damage tick.
        if (tickCount > 55) {
            isExecuting = false;
        }
    }
}
