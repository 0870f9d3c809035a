/*
 * Ground navigation for large mobs: it installs a BigMobNodeProcessor, pushes the mob's size into
 * it on every update, and advances along the path with a reach radius based on the mob's width.
 * Nodes the wide body already covers are skipped, and an airborne mob directly above its next node
 * counts it as reached. This keeps big mobs from stalling on nodes they are standing over.
 */
package net.quaralia.monsterexpansion.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

public class BigMobPathNavigate extends GroundPathNavigation {
	/**
	 * Read once at construction, so later size changes of the mob are not picked up.
	 */
	private final float mobWidth;
	private final float mobHeight;

	public BigMobPathNavigate(Mob mob, Level level) {
		super(mob, level);
		// 엔티티의 크기 저장
		this.mobWidth = mob.m_20205_();
		this.mobHeight = mob.m_20206_();
	}

	@Override
	protected PathFinder m_5532_(int maxVisitedNodes) {
		this.f_26508_ = new BigMobNodeProcessor();
		return new PathFinder(this.f_26508_, maxVisitedNodes);
	}

	@Override
	public void m_7638_() {
		// Size is reapplied on every call, overwriting whatever size values the evaluator holds
		// from path preparation.
		if (this.f_26508_ instanceof BigMobNodeProcessor bigMobProcessor) {
			bigMobProcessor.setEntitySize(this.mobWidth, this.mobHeight);
		}
		++this.f_26498_;

		if (this.m_26571_()) {
			return;
		}

		if (this.m_7632_()) {
			this.m_7636_();
		} else if (this.f_26496_ != null && !this.f_26496_.m_77392_()) {
			Vec3 currentPos = this.m_7475_();
			Vec3 nextPos = this.f_26496_.m_77380_(this.f_26494_);

			// airborne directly above the next node: treat it as reached
			if (currentPos.f_82480_ > nextPos.f_82480_ && !this.f_26494_.m_20096_()
					&& Mth.m_14107_(currentPos.f_82479_) == Mth.m_14107_(nextPos.f_82479_)
					&& Mth.m_14107_(currentPos.f_82481_) == Mth.m_14107_(nextPos.f_82481_)) {
				this.f_26496_.m_77374_();
			}
		}
	}

	@Override
	protected void m_7636_() {
		Vec3 entityPos = this.m_7475_();
		// Reach radius is 80% of the width; a mob 5 blocks wide counts nodes within 4 blocks as
		// reached.
		this.f_26505_ = this.f_26494_.m_20205_() * 0.8F;
		// skip every node that is already within reach of the mob
		for (int i = f_26496_
				.m_77399_(); i < this.f_26496_.m_77398_(); ++i) {
			Vec3 nodePos = this.f_26496_.m_77382_(this.f_26494_,
					i);
			// Squared distance is compared with the squared radius to avoid a square root; each
			// hit moves the next index past that node, so the furthest node in range wins.
			if (entityPos.m_82557_(nodePos) < this.f_26505_ * this.f_26505_) {
				this.f_26496_.m_77393_(i + 1);
			}
		}

		if (!this.m_26571_()) {
			Vec3 nextPos = this.f_26496_.m_77380_(this.f_26494_);
			this.f_26494_.m_21566_().m_6849_(nextPos.f_82479_, nextPos.f_82480_, nextPos.f_82481_, this.f_26497_);
		}
	}
}
