/*
 * Ground movement controller that adds nothing to the inherited MoveControl behaviour.
 */
package net.quaralia.monsterexpansion.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.control.MoveControl;

public class BigMobMoveControl extends MoveControl {

	public BigMobMoveControl(Mob pMob) {
		super(pMob);
	}
}
