/*
 * Performs a sweeping right slash followed by a backward hop. Ticks 2 to 8 each call
 * dealDamageInOrientedBox with offset (0, 0, 3), and tick 4 sets a forced RIGHT turn toward the
 * predicted angle. Tick 9 plays the dash sound and sets a backward velocity with an upward
 * component. Tick 17 clears isExecuting, so m_8045_ turns false, and m_8041_ sets the ability to
 * NONE.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RhyzaRightSlashGoal extends Goal {

    private RhyzaEntity rhyza;
    private int tickCount = 0;
    private boolean isExecuting = false;
    private Vec3 direction;

    public RhyzaRightSlashGoal(RhyzaEntity rhyza) {
        this.rhyza = rhyza;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return rhyza.m_5448_() != null && rhyza.getCurrentAbility() == RhyzaEntity.Ability.RIGHT_SLASH;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && rhyza.getCurrentAbility() == RhyzaEntity.Ability.RIGHT_SLASH;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        rhyza.m_21573_().m_26573_();
        rhyza.m_20256_(Vec3.f_82478_);
        rhyza.setRotationManual(true);
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        rhyza.m_20256_(Vec3.f_82478_);
        rhyza.setCurrentAbility(RhyzaEntity.Ability.NONE);
        rhyza.setRotationManual(false);
    }

    @Override
    public void m_8037_() {
        tickCount++;

        // That is seven calls, on ticks 2 to 8. The hits stop before the tick-9 dash, so the hop
        // itself deals no damage.
        if(tickCount > 1 && tickCount < 9) {
            rhyza.dealDamageInOrientedBox(rhyza.m_20182_(), new Vec3(0, 0, 3), 2.0, 6.0, 6.0, 30, AbstractLargeMonster.KnockbackType.STANDARD, 2.0);
        }

        if(tickCount == 4) {
            // The turn starts mid-sweep, after two damage ticks, with a turn value of 6 and the
            // RIGHT direction forced.
            rhyza.setTargetRotation(rhyza.getPredictedAngle(5), 0, 6, AbstractLargeMonster.TurnDirection.RIGHT, true);
        }
        if(tickCount == 8) {
        }

        // Dash backwards with a small hop
        if(tickCount == 9) {
            rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_DASH.get(), rhyza.m_5720_(), 1.0f, 1.0f);
            rhyza.m_20256_(rhyza.m_20154_().m_82490_(-3.0).m_82549_(new Vec3(0.0, 0.35, 0.0)));
        }

        // This leaves ticks 10 to 16 for the hop to play out, and the goal ends on tick 17.
        if(tickCount > 16) {
            isExecuting = false;
        }
    }
}
