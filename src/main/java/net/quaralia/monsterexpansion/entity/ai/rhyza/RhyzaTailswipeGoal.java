/*
 * Runs the RhyzaEntity's tail swipe and dash while it has a target and its ability is TAILSWIPE.
 * Tick 1 stores the backward look vector and the body yaw. The body then spins right while a box
 * behind it deals damage on ticks 2 to 9. It turns to face the stored backward direction, dashes
 * along it, and slides to a stop with the head lowered. Both values are kept in fields because
 * later ticks need the tick 1 facing, not the current one. The goal ends itself at tick 30, and
 * m_8041_ sets the ability to NONE.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RhyzaTailswipeGoal extends Goal{

  private RhyzaEntity rhyza;
  private int tickCount = 0;
  /**
   * Set at tick 1 and read from tick 10 to tick 30.
   */
  private Vec3 direction;
  private float firstBodyYaw;
  private boolean isExecuting = false;

  public RhyzaTailswipeGoal(RhyzaEntity rhyza) {
    this.rhyza = rhyza;
    this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
  }

  @Override
  public boolean m_8036_() {
    return rhyza.m_5448_() != null && rhyza.getCurrentAbility() == RhyzaEntity.Ability.TAILSWIPE;
  }

  @Override
  public boolean m_8045_() {
    return isExecuting && rhyza.getCurrentAbility() == RhyzaEntity.Ability.TAILSWIPE;
  }

  @Override
  public void m_8056_() {
    tickCount = 0;
    isExecuting = true;

    // Stopping navigation and not moving
    rhyza.m_21573_().m_26573_();
    rhyza.m_20256_(Vec3.f_82478_);

    // Locking rotation in order to do an animation
    rhyza.setRotationManual(true);


    //Stopping translations in order to play a new one
    rhyza.resetPartOffsets();
  }

  @Override
  public void m_8041_() {
    isExecuting = false;
    rhyza.m_20256_(Vec3.f_82478_);
    rhyza.setCurrentAbility(RhyzaEntity.Ability.NONE);

    // Unlocking rotation
    rhyza.setRotationManual(false);

    // Stopping translations
    rhyza.resetPartOffsets();
  }

  @Override
  public void m_8037_() {
    tickCount++;

    // Runs on each tick from 2 to 9, eight calls in all, with the same box at (0, 0, -3) while the
    // body turns.
    if (tickCount > 1 && tickCount < 10) {
      rhyza.dealDamageInOrientedBox(rhyza.m_20182_(), new Vec3(0, 0, -3), 3, 6, 8,
              25, AbstractLargeMonster.KnockbackType.STANDARD, 2.0, false, true, 60);
    }

    if (tickCount == 1) {
      direction = (rhyza.m_20154_().m_82490_(-1));
      firstBodyYaw = rhyza.f_20883_;

      rhyza.setTargetRotation(rhyza.f_20883_ + 245f, 0f, 15, AbstractLargeMonster.TurnDirection.RIGHT, true);
    }

    // Retargets to the starting yaw plus 180, so the body faces along direction before the dash at
    // tick 10.
    if (tickCount == 8) {
      rhyza.setTargetRotation(firstBodyYaw + 180f, 0f, 10, AbstractLargeMonster.TurnDirection.SHORTEST, true);
    }

    if (tickCount == 10) {
      rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_DASH.get(), rhyza.m_5720_(), 1.0f, 1.0f);
    }

    // Four ticks at 1.7 times the stored vector.
    if (tickCount >= 10 && tickCount <= 13) {
      rhyza.m_20256_(direction.m_82490_(1.7f));
    }

    if (tickCount == 15) {
      rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_DRAG.get(), rhyza.m_5720_(), 2.0f, 1.0f);
      rhyza.setTargetRotation(rhyza.getPredictedAngle(1), 0f, 20, AbstractLargeMonster.TurnDirection.LEFT, true);
      rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(0, -1.5, 0));
    }

    if (tickCount >= 15 && tickCount <= 30) {
      // Speed falls linearly from 1.5 at tick 15 to 0 at tick 28, and stays 0 to tick 30. At
      // tick 21 it is about 0.81.
      double slideSpeed = Mth.m_14139_(Mth.m_14036_((tickCount - 15) / 13.0f, 0.0f, 1.0f), 1.5, 0.0);
      rhyza.m_20256_(direction.m_82490_(slideSpeed));
    }

    // This block runs after the slide block, so motion is zero for tick 25 only. Ticks 26 and 27
    // slide again at about 0.23 and 0.12, and tick 28 reaches 0.
    if (tickCount == 25) {
      rhyza.resetPartOffsets();
      rhyza.m_20256_(Vec3.f_82478_);
    }

    if (tickCount == 30) {
      isExecuting = false;
    }
  }
}
