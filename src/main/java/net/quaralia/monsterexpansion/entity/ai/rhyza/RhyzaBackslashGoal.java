/*
 * Timed backslash attack for the Rhyza entity, running only while its current ability is
 * BACKSLASH. Beginning the sequence stops navigation and motion, takes over rotation and plays a
 * sound; the per-tick method then drives a script keyed to tickCount: a half turn with a hop,
 * repeated forward-knockback hits, a heavier slam with ground effects, and a reset. isExecuting
 * drops at tick 22, which fails the continue check, and the ending method sets the ability to NONE
 * and restores automatic rotation and part offsets.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RhyzaBackslashGoal extends Goal {
	private RhyzaEntity rhyza;
	private int tickCount = 0;
	/**
	 * Set when the sequence begins and cleared at tick 22; the continue check needs it as well as
	 * the BACKSLASH ability.
	 */
	private boolean isExecuting = false;

	public RhyzaBackslashGoal(RhyzaEntity rhyza) {
		this.rhyza = rhyza;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		return rhyza.m_5448_() != null && rhyza.getCurrentAbility() == RhyzaEntity.Ability.BACKSLASH;
	}

	@Override
	public boolean m_8045_() {
		return isExecuting && rhyza.getCurrentAbility() == RhyzaEntity.Ability.BACKSLASH;
	}

	@Override
	public void m_8056_() {
		this.tickCount = 0;
		this.isExecuting = true;
		rhyza.m_21573_().m_26573_();
		rhyza.m_20256_(Vec3.f_82478_);
		rhyza.setRotationManual(true);
		rhyza.resetPartOffsets();
		rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(),
				ModSounds.RHYZA_BACKSLASH.get(), rhyza.m_5720_(), 1.0F, 1.0F);
	}

	@Override
	public void m_8041_() {
		this.isExecuting = false;
		rhyza.m_20256_(Vec3.f_82478_);
		rhyza.setCurrentAbility(RhyzaEntity.Ability.NONE);
		rhyza.setRotationManual(false);
		rhyza.resetPartOffsets();
	}

	@Override
	public void m_8037_() {
		this.tickCount++;
		if (tickCount == 6) {
			// Tick 6 turns the body half around to the right and launches it along its predicted
			// horizontal direction with 0.5 upward.
			rhyza.setTargetRotation(rhyza.f_20883_ + 180, 0, 17, AbstractLargeMonster.TurnDirection.RIGHT, true);
			rhyza.m_20256_(rhyza.getPredictedHorizontalDirection(1).m_82490_(1.0).m_82549_(new Vec3(0, 0.5, 0)));
			rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(0, 3, 0));
		}


		if (tickCount == 10) {
			rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(-0.5, -1, 0));
		}

		// Ticks 7 to 12 each apply a hit with forward knockback, six hits in all.
		if(tickCount > 6 && tickCount < 13) {
			rhyza.dealDamageInOrientedBox(rhyza.m_20182_(), new Vec3(0, 6, 0), 6, 6, 6, 30,
					AbstractLargeMonster.KnockbackType.FORWARD, 2);
		}

		// Tick 13 lands the slam: a taller box with value 50 instead of 30 and upward knockback,
		// plus ground effects and a stomp sound.
		if (tickCount == 13) {
			rhyza.dealDamageInOrientedBox(rhyza.m_20182_(), new Vec3(-1, 0, 2), 6, 8, 6, 50,
					AbstractLargeMonster.KnockbackType.UPWARD, 0.5);
			rhyza.spawnGroundEffects(new Vec3(1, 0, 2), 2, 5, 10, 3);
			rhyza.spawnSmashedGroundEffect(new Vec3(1, 0, 2), 1, 240);
			rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(),
					ModSounds.SKRYTHE_LEG_STOMP.get(), rhyza.m_5720_(), 2.0F, 1.0F);
		}

		if (tickCount == 16) {
			rhyza.resetPartOffsets();
		}

		if (tickCount == 22) {
			isExecuting = false;
		}
	}
}
