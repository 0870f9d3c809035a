/*
 * Performs a charging rush. Ticks 1 to 10 drift backwards, tick 5 starts a turn toward the
 * predicted angle, tick 9 locks the charge direction, and ticks 10 to 12 charge along it with a
 * hit each tick. Tick 16 lands a single claw hit, tick 24 resets the part offsets, and tick 30
 * clears isExecuting. m_8041_ then sets the ability to NONE.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RhyzaRushGoal extends Goal {

    private RhyzaEntity rhyza;
    private int tickCount = 0;
    private boolean isExecuting = false;
    /**
     * Null until tick 9 of a run. Ticks 10 to 12 read it, so the tick-9 capture must stay ahead of
     * them.
     */
    private Vec3 direction;

    public RhyzaRushGoal(RhyzaEntity rhyza) {
        this.rhyza = rhyza;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return rhyza.m_5448_() != null && rhyza.getCurrentAbility() == RhyzaEntity.Ability.RUSH;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && rhyza.getCurrentAbility() == RhyzaEntity.Ability.RUSH;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        rhyza.m_21573_().m_26573_();
        rhyza.m_20256_(Vec3.f_82478_);
        rhyza.setRotationManual(true);
        rhyza.resetPartOffsets();
        rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_RUSH.get(), rhyza.m_5720_(), 2.0f, 1.0f);
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        rhyza.m_20256_(Vec3.f_82478_);
        rhyza.setCurrentAbility(RhyzaEntity.Ability.NONE);
        rhyza.setRotationManual(false);
        rhyza.resetPartOffsets();
    }

    @Override
    public void m_8037_() {
        tickCount++;

        if(tickCount >= 1 && tickCount <= 10) {
            rhyza.m_20256_(rhyza.m_20154_().m_82490_(-0.3));
        }

        if(tickCount == 5) { rhyza.setTargetRotation(rhyza.getPredictedAngle(5), 0, 10, AbstractLargeMonster.TurnDirection.SHORTEST, true); }
        if(tickCount == 9) { direction = rhyza.getPredictedHorizontalDirection(5); }

        // On tick 10 the charge velocity set here replaces the backward drift set earlier in the
        // same call, so the drift really covers ticks 1 to 9.
        if(tickCount >= 10 && tickCount <= 12) {
            rhyza.dealDamageInOrientedBox(rhyza.m_20182_(), new Vec3(0, 0, 3), 2.0, 6.0, 6.0, 50, AbstractLargeMonster.KnockbackType.FORWARD, 2.0, true, false, 0);
            // The facing is re-aimed at the locked direction on each charge tick, so the body
            // points along the charge even if the tick-5 turn aimed elsewhere.
            rhyza.setTargetRotation(rhyza.getYawFromDirection(direction), 0, 10, AbstractLargeMonster.TurnDirection.SHORTEST, true);
            rhyza.m_20256_(direction.m_82490_(3.0));

            rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(0, -1, 0.15));
        }
        if(tickCount == 16) {
            rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_CLAW.get(), rhyza.m_5720_(), 1.0f, 1.0f);
            // This follow-up hit comes four ticks after the charge ends. It uses a closer offset
            // (0, 0, 2), 8 in place of 2.0, and 3.0 in place of 2.0 compared with the charge hits.
            rhyza.dealDamageInOrientedBox(rhyza.m_20182_(), new Vec3(0, 0, 2), 8, 6.0, 6.0, 50, AbstractLargeMonster.KnockbackType.FORWARD, 3.0, true, false, 0);

            rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(0, 0, -0.35));
        }

        if(tickCount == 24) {
            // The head pose set on tick 16 is held for eight ticks before this reset.
            rhyza.resetPartOffsets();
        }

        if(tickCount == 30) {
            isExecuting = false;
        }
    }
}
