/*
 * Runs a claw rush: the skrythe backs off and rises for 9 ticks, then locks a direction to its
 * target and drives along it while hitting. m_8056_ takes manual rotation and plays the sound.
 * m_8041_ returns rotation control, replaces velocity with a small upward push and clears AIR_CLAW
 * if it is still current.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheAirClawGoal extends Goal {
    private SkrytheEntity skrythe;
    private int tickCount = 0;

    private final int DAMAGE = 50;
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.FORWARD;
    private final int STRENGTH = 3;
    /**
     * Set once on tick 10; it becomes zero when there is no target, so the rush then hits in
     * place.
     */
    private Vec3 direction = Vec3.f_82478_;
    private boolean isExecuting = false;

    public SkrytheAirClawGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null
                && skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_CLAW;
    }

    @Override
    public boolean m_8045_() {
        return this.isExecuting
                && skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_CLAW;
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        this.isExecuting = true;
        this.skrythe.m_21573_().m_26573_();
        this.skrythe.setRotationManual(true);

        skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                ModSounds.SKRYTHE_AIR_CLAW.get(),
                skrythe.m_5720_(), 2.2F, 1.0F);
    }

    @Override
    public void m_8041_() {
        this.isExecuting = false;
        this.skrythe.m_21573_().m_26573_();
        this.skrythe.setRotationManual(false);
        // Replaces the rush velocity so the skrythe stops rather than keeps travelling.
        this.skrythe.m_20256_(new Vec3(0, 0.1, 0));

        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_CLAW) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }

    }

    @Override
    public void m_8037_() {
        this.tickCount++;

        // Ticks 1 to 9 turn toward the predicted angle each tick and set, rather than add, the
        // same back-and-up velocity. Look (0,0,1) gives (0,0.25,-0.5).
        if (this.tickCount < 10) {
            skrythe.setTargetRotation(skrythe.getPredictedAngle(1), 0f, 5);
            Vec3 retreatVector = skrythe.m_20154_().m_82490_(-0.5)
                    .m_82549_(new Vec3(0, 0.25, 0));
            skrythe.m_20256_(retreatVector);

        }
        if (this.tickCount == 10) {
            if (skrythe.m_5448_() != null) {
                // Normalized, then scaled to 1.35, keeping the vertical part so the rush can climb
                // or drop toward the target. Fifteen ticks at that speed set up to about 20 blocks
                // of travel.
                direction = skrythe.m_5448_().m_20182_()
                        .m_82546_(skrythe.m_20182_())
                        .m_82541_()
                        .m_82490_(1.35f);
            } else {
                direction = Vec3.f_82478_;
            }

        }

        // Ticks 10 and 11 set no velocity. Ticks 12 to 26 hit with an 8x10x10 box and set velocity
        // to the locked direction each tick. Ticks 27 to 29 do nothing.
        if (this.tickCount >= 12 && this.tickCount < 27) {
            skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), new Vec3(0, 0, 0), 8, 10, 10, DAMAGE, KNOCKBACK_TYPE,
                    STRENGTH);
            skrythe.m_20334_(direction.f_82479_, direction.f_82480_, direction.f_82481_);
        }

        // The goal ends on tick 30.
        if (tickCount >= 30) {
            this.isExecuting = false;
        }
    }

}
