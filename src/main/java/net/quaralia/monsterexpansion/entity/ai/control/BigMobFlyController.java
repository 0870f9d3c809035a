/*
 * Steers a flying mob straight at its pending move target by blending its velocity towards a speed
 * scaled from an attribute, and turns it towards that heading.
 */
package net.quaralia.monsterexpansion.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.phys.Vec3;

public class BigMobFlyController extends MoveControl {
	private final Mob mob;

	public BigMobFlyController(Mob mob) {
		super(mob);
		this.mob = mob;
	}

	@Override
	public void m_8126_() {
		if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
			// The request is consumed at once by switching to WAIT, so motion continues only while
			// something keeps setting MOVE_TO again.
			this.f_24981_ = MoveControl.Operation.WAIT;
			Vec3 currentPos = this.mob.m_20182_();
			Vec3 targetPos = new Vec3(this.f_24975_, this.f_24976_, this.f_24977_);
			double dx = targetPos.f_82479_ - currentPos.f_82479_;
			double dy = targetPos.f_82480_ - currentPos.f_82480_;
			double dz = targetPos.f_82481_ - currentPos.f_82481_;
			double distanceSq = dx * dx + dy * dy + dz * dz;
			// Squared distances under 2.5e-7 (about 0.0005 blocks) stop the mob outright, which
			// also keeps the division by distance below away from zero.
			if (distanceSq < 2.500000277905201e-07) {
				this.mob.m_20256_(Vec3.f_82478_);
				return;
			}
			double distance = Math.sqrt(distanceSq);
			double baseFlySpeed = this.mob.m_21133_(Attributes.f_22280_);
			double speed = this.f_24978_ * baseFlySpeed;
			Vec3 movement = new Vec3(dx / distance * speed, dy / distance * speed, dz / distance * speed);
			Vec3 currentMotion = this.mob.m_20184_();
			// Velocity moves 20% of the way towards the desired motion each call, e.g. from 0 to
			// 0.2 when the desired speed is 1, so it ramps rather than snaps.
			Vec3 newMotion = currentMotion.m_82549_(movement.m_82546_(currentMotion).m_82490_(0.2));
			this.mob.m_20256_(newMotion);
			// turn towards the movement direction, at most 10 degrees per tick
			float yaw = (float) (Mth.m_14136_(dz, dx) * (180.0F / Math.PI)) - 90.0F;
			this.mob.m_146922_(this.m_24991_(this.mob.m_146908_(), yaw, 10.0F));
			this.mob.m_5618_(this.mob.m_146908_());
		}

	}

}
