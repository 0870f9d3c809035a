/*
 * Short dash for the Rhyza entity: when the sequence begins it picks one of four horizontal
 * directions (towards the target, away from it, or to either side) and the per-tick method drives
 * velocity along it for a few ticks before stopping. It ends once isExecuting drops after tick 8
 * or the ability is no longer DASH, and the ending method resets the ability to NONE and hands
 * rotation back.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RhyzaDashGoal extends Goal {
	private RhyzaEntity rhyza;
	private int tickCount = 0;
	private boolean isExecuting = false;
	private Vec3 direction;

	public RhyzaDashGoal(RhyzaEntity rhyza) {
		this.rhyza = rhyza;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		return rhyza.m_5448_() != null && rhyza.getCurrentAbility() == RhyzaEntity.Ability.DASH;
	}

	@Override
	public boolean m_8045_() {
		return isExecuting && rhyza.getCurrentAbility() == RhyzaEntity.Ability.DASH;
	}

	@Override
	public void m_8056_() {
		this.tickCount = 0;
		this.isExecuting = true;
		rhyza.m_21573_().m_26573_();
		rhyza.m_20256_(Vec3.f_82478_);
		rhyza.setRotationManual(true);
		rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(),
				ModSounds.RHYZA_DASH.get(), rhyza.m_5720_(), 1.0F, 1.0F);
		// Choice 0 heads to the target, 1 away from it, 2 and 3 sideways through a cross product
		// of the look vector with up or down.
		int choice = rhyza.m_217043_().m_188503_(4);

		LivingEntity target = rhyza.m_5448_();
		if (target == null)
			return;

		// far away targets are always dashed at directly
		if (rhyza.m_20280_(target) > 100) {
			choice = 0;
		}

		switch (choice) {
		case 0:
			direction = target.m_20182_().m_82546_(rhyza.m_20182_());
			break;
		case 1:
			direction = rhyza.m_20182_().m_82546_(target.m_20182_());
			break;
		case 2:
			direction = rhyza.m_20154_().m_82537_(new Vec3(0, 1, 0));
			break;
		default:
			direction = rhyza.m_20154_().m_82537_(new Vec3(0, -1, 0));
			break;
		}

		// The vertical part is replaced by the current vertical motion, which is zero after the
		// reset above, so the normalised dash stays horizontal.
		direction = new Vec3(direction.f_82479_, rhyza.m_20184_().f_82480_, direction.f_82481_).m_82541_();

		rhyza.setTargetRotation(rhyza.getPredictedAngle(5), 0, 15, AbstractLargeMonster.TurnDirection.SHORTEST, true);
	}

	@Override
	public void m_8041_() {
		this.isExecuting = false;
		rhyza.m_20256_(Vec3.f_82478_);
		rhyza.setCurrentAbility(RhyzaEntity.Ability.NONE);
		rhyza.setRotationManual(false);
	}

	@Override
	public void m_8037_() {
		tickCount++;
		// Tick 1 hops 0.25 up, ticks 2 to 4 move 1.5 per tick along direction, tick 5 keeps the
		// last motion, and from tick 6 motion is zeroed.
		if (tickCount == 1) {
			rhyza.m_20256_(new Vec3(0, 0.25, 0));
		}
		if (tickCount != 1 && tickCount < 5) {
			rhyza.m_20256_(direction.m_82490_(1.5));
		}
		if (tickCount > 5) {
			rhyza.m_20256_(Vec3.f_82478_);
		}
		if (tickCount > 8) {
			isExecuting = false;
		}
	}
}
