package net.quaralia.monsterexpansion.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

public class BigMobNodeProcessor extends WalkNodeEvaluator {

	/**
	 * Every size is converted to a whole number by Mth before the evaluator sees it.
	 */
	public void setEntitySize(float width, float height) {
		// WalkNodeEvaluator의 내부 변수를 직접 설정
		// 1. 엔티티의 너비 설정
		this.f_77315_ = Mth.m_14143_(width);
		// 2. 엔티티의 높이 설정
		this.f_77316_ = Mth.m_14143_(height);
		// 3. 엔티티의 깊이(depth) 설정 - width와 동일하게 설정
		this.f_77317_ = Mth.m_14143_(width);
	}
}
