/*
 * Flashbang ability for the Rhyza entity: after a roar and a slow head rise it bursts light from
 * behind itself and affects living entities within 50 blocks of its bounding box, but only while
 * neither tail is cut. Players close enough, or looking at it, get a flash sequence and ringing
 * sound at once and a blindness effect seven ticks later; large monsters run their own flash
 * reaction and other mobs get a 400-tick BLINDED effect. Affected players are gathered in
 * playersToBlind, which is cleared both when the sequence begins and when it ends, so no entries
 * carry over between uses. The sequence ends at tick 70, and the ending method resets the ability
 * to NONE.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import com.google.common.collect.Lists;

import java.util.EnumSet;
import java.util.List;

import net.quaralia.monsterexpansion.effect.ModEffects;
import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.event.RhyzaSetBonusEvents;
import net.quaralia.monsterexpansion.network.FlashbangSequencePacket;
import net.quaralia.monsterexpansion.network.GenericParticlePacket;
import net.quaralia.monsterexpansion.network.ModNetwork;
import net.quaralia.monsterexpansion.network.SoundPacket;
import net.quaralia.monsterexpansion.particles.ModParticles;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class RhyzaFlashGoal extends Goal {
	private RhyzaEntity rhyza;
	private int tickCount = 0;
	/**
	 * Filled at tick 48 through flashPlayer and read at tick 55; holds only players who passed the
	 * exemption checks.
	 */
	private final List<ServerPlayer> playersToBlind = Lists.newArrayList();
	private boolean isExecuting = false;

	public RhyzaFlashGoal(RhyzaEntity rhyza) {
		this.rhyza = rhyza;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override
	public boolean m_8036_() {
		return rhyza.m_5448_() != null && rhyza.getCurrentAbility() == RhyzaEntity.Ability.FLASH;
	}

	@Override
	public boolean m_8045_() {
		return isExecuting && rhyza.getCurrentAbility() == RhyzaEntity.Ability.FLASH;
	}

	@Override
	public void m_8056_() {
		this.tickCount = 0;
		this.isExecuting = true;
		rhyza.m_21573_().m_26573_();
		rhyza.m_20256_(Vec3.f_82478_);
		rhyza.setRotationManual(true);
		playersToBlind.clear();
	}

	@Override
	public void m_8041_() {
		this.isExecuting = false;
		rhyza.m_20256_(Vec3.f_82478_);
		rhyza.setCurrentAbility(RhyzaEntity.Ability.NONE);
		rhyza.setRotationManual(false);
		playersToBlind.clear();
	}

	@Override
	public void m_8037_() {
		this.tickCount++;
		if (tickCount == 3) {
			rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(),
					ModSounds.RHYZA_ROAR_ENRAGE.get(), rhyza.m_5720_(), 5.0F, 1.0F);
			rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(0, 2, -1));

		}
		if (tickCount > 1 && tickCount <= 6) {
			Vec3 retreatVector = rhyza.m_20154_().m_82490_(0.15);
			rhyza.m_20256_(retreatVector);
		}

		if (tickCount == 15) {
			rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(),
					ModSounds.RHYZA_FLASHBANG_HUM.get(), rhyza.m_5720_(), 3.0F, 1.0F);
			rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(0, -2, 0));
		}

		// Ticks 16 to 45 raise the head 0.01 per tick, 0.3 in total, taking the offset from -2 to
		// -1.7.
		if (tickCount > 15 && tickCount <= 45) {
			rhyza.addPartOffset(rhyza.getHeadPart(), new Vec3(0, 0.01, 0));
		}

		// the flash only happens while both tails are intact
		if (tickCount == 47) {
	        if (!rhyza.isRightTailCut() && !rhyza.isLeftTailCut()) {
	            // The burst point sits one block behind along the look vector and seven blocks up.
	            Vec3 backVector = rhyza.m_20154_().m_82490_(-1.0);
	            double backOffset = 1.0;
	            double upOffset = 7.0;

	            Vec3 tailPos = rhyza.m_20182_().m_82520_(
	                backVector.f_82479_ * backOffset,
	                upOffset,
	                backVector.f_82481_ * backOffset
	            );

	            ParticleOptions flashParticle = ParticleTypes.f_123747_;
	            ParticleOptions flash = ModParticles.FLASH.get();
	            GenericParticlePacket particlePacket = new GenericParticlePacket(
	                flashParticle,
	                tailPos,
	                Vec3.f_82478_,
	                true
	            );

	            GenericParticlePacket flashParticlePacket = new GenericParticlePacket(
	                flash,
	                tailPos,
	                Vec3.f_82478_,
	                true
	            );

	            // Both packets go to every client tracking the entity: a vanilla particle and the
	            // FLASH particle at the same point.
	            ModNetwork.sendToClientsTracking(particlePacket, rhyza);
	            ModNetwork.sendToClientsTracking(flashParticlePacket, rhyza);
	        }
	    }
		
		if (tickCount == 48) {
			// The tails are checked again at this tick, so the particles and the effects each
			// depend on the tail state at their own tick.
			if (!rhyza.isRightTailCut() && !rhyza.isLeftTailCut()) {
                rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(),
                        ModSounds.RHYZA_FLASHBANG.get(), rhyza.m_5720_(), 5.0F, 1.0F);

				// m_82400_(50) grows the box by 50 on every side, so reach is measured from the
				// box edges, not the centre.
				AABB area = rhyza.m_20191_().m_82400_(50);
				List<LivingEntity> entities = rhyza.m_9236_().m_45976_(LivingEntity.class, area);

				for (LivingEntity entity : entities) {
					if (entity == rhyza)
						continue;

					// A ServerPlayer is matched first, then large monsters, then other Mob
					// instances; living entities that are none of these are left untouched.
					if (entity instanceof ServerPlayer player) {
						handlePlayerFlash(player);
					} else if (entity instanceof AbstractLargeMonster<?, ?> largeMonster) {
						largeMonster.flash();
					} else if (entity instanceof Mob mob) {
						mob.m_7292_(new MobEffectInstance(ModEffects.BLINDED.get(), 400, 0));
					}
				}
			}
		}

		// players caught by the flash are blinded a few ticks later
		if (tickCount == 55) {
			for (ServerPlayer player : playersToBlind) {
				if (player.m_6084_()) {
					player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 400, 0));
				}
			}
			rhyza.resetPartOffsets();
		}
		if (tickCount == 70) {
			isExecuting = false;
		}
	}

	private void handlePlayerFlash(ServerPlayer player) {
		// Within 20 blocks (compared as 400 against the squared distance) the flash applies
		// regardless of where the player looks.
		final double GUARANTEED_FLASH_RANGE = 20.0;

		double distanceSq = rhyza.m_20280_(player);

		if (distanceSq <= GUARANTEED_FLASH_RANGE * GUARANTEED_FLASH_RANGE) {
			flashPlayer(player);
			return;
		}

		// further away, only players looking towards the boss are flashed
		boolean hasLineOfSight = player.m_142582_(rhyza);
		Vec3 playerLookVec = player.m_20252_(1.0F);
		Vec3 directionToBoss = rhyza.m_146892_().m_82546_(player.m_146892_()).m_82541_();
		// For unit vectors a dot product above 0.5 means the view is within 60 degrees of the
		// boss; looking straight at it gives 1.
		double dotProduct = playerLookVec.m_82526_(directionToBoss);

		if (hasLineOfSight && dotProduct > 0.5) {
			flashPlayer(player);
		}
	}

	private void flashPlayer(ServerPlayer player) {
		// Players for whom m_5833_ or m_7500_ holds, or who wear the full set according to
		// RhyzaSetBonusEvents, get no flash, sound or later blindness.
		if (!player.m_5833_() && !player.m_7500_() && !RhyzaSetBonusEvents.isFullSetWorn(player)) {
			playersToBlind.add(player);
			ModNetwork.sendToPlayer(new FlashbangSequencePacket(), player);
			ModNetwork.sendToPlayer(
					new SoundPacket(ModSounds.RHYZA_FLASHBANG_RING.get().m_11660_(), true), player);
		}
	}
}
