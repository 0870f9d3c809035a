/*
 * Enrage roar for the Rhyza entity: it starts whenever a target exists and the entity wants to
 * enrage, marks it enraged and sets the ENRAGE ability itself. It then drifts briefly, roars with
 * the head raised and resets offsets. The ending method clears both the ability and the enrage
 * wish, so the goal does not restart at once.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RhyzaEnrageGoal extends Goal {
	private RhyzaEntity rhyza;
	private int tickCount = 0;
	private boolean isExecuting = false;

	public RhyzaEnrageGoal(RhyzaEntity rhyza) {
		this.rhyza = rhyza;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		// Unlike the other ability goals, the current ability is not checked here; this goal sets
		// ENRAGE on its own.
		return rhyza.m_5448_() != null && rhyza.wantsToEnrage();
	}

	@Override
	public boolean m_8045_() {
		return isExecuting && rhyza.getCurrentAbility() == RhyzaEntity.Ability.ENRAGE;
	}

	@Override
	public void m_8056_() {
		this.tickCount = 0;
		this.isExecuting = true;
		rhyza.setEnraged(true);
		rhyza.setCurrentAbility(RhyzaEntity.Ability.ENRAGE);
		rhyza.m_21573_().m_26573_();
		rhyza.m_20256_(Vec3.f_82478_);
		rhyza.setRotationManual(true);
		rhyza.resetPartOffsets();
	}

	@Override
	public void m_8041_() {
		this.isExecuting = false;
		rhyza.m_20256_(Vec3.f_82478_);
		rhyza.setCurrentAbility(RhyzaEntity.Ability.NONE);
		rhyza.setWantsToEnrage(false);
		rhyza.setRotationManual(false);
		rhyza.resetPartOffsets();
	}

	@Override
	public void m_8037_() {
		this.tickCount++;
		if (tickCount == 3) {
			rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(),
					ModSounds.RHYZA_ROAR_ENRAGE.get(), rhyza.m_5720_(), 5.0F, 1.0F);
			rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(0, 2, -1));
		}
		// Ticks 2 to 6 set, rather than add, velocity to 0.15 times the look vector, five ticks in
		// all.
		if (tickCount > 1 && tickCount <= 6) {
			Vec3 retreatVector = rhyza.m_20154_().m_82490_(0.15);
			rhyza.m_20256_(retreatVector);
		}

		if (tickCount == 15) {
			rhyza.resetPartOffsets();
		}
		// isExecuting drops at tick 23, the first tick above 22.
		if (tickCount > 22) {
			isExecuting = false;
		}
	}
}
