/*
 * Plays the RhyzaEntity's tail-cut reaction when its stagger state is TAIL_CUT, with no target
 * needed. It sets the ability to STAGGER. The slam, slash and tailswipe goals each wait for their
 * own ability value, so none of them can start meanwhile. The tick script turns the body twice,
 * slides it forward and sideways, then ends at tick 30. m_8041_ returns the ability to NONE,
 * unlocks rotation and clears offsets.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RhyzaTailCutGoal extends Goal {
  private RhyzaEntity rhyza;
  private int tickCount = 0;
  private boolean isExecuting = false;


  public RhyzaTailCutGoal(RhyzaEntity rhyza) {
    this.rhyza = rhyza;
    this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
  }

  @Override
  public boolean m_8036_() {
    return rhyza.getCurrentStaggerState() == RhyzaEntity.StaggerState.TAIL_CUT;
  }
  @Override
  public boolean m_8045_() {
    return isExecuting && rhyza.getCurrentStaggerState() == RhyzaEntity.StaggerState.TAIL_CUT;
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

    rhyza.setCurrentAbility(RhyzaEntity.Ability.STAGGER);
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

    // Clearing TAIL_CUT keeps the goal from starting again as soon as it stops. A state set meanwhile is kept.
    if (rhyza.getCurrentStaggerState() == RhyzaEntity.StaggerState.TAIL_CUT)
      rhyza.setCurrentStaggerState(RhyzaEntity.StaggerState.NONE);
  }

  @Override
  public void m_8037_() {
    tickCount++;

    // The target yaw comes from f_20883_ at this tick; tick 7 adds 135 to the value at that later
    // tick, not to the starting yaw.
    if (tickCount == 1) {
      rhyza.setTargetRotation(rhyza.f_20883_ + 45f, 0f, 10, AbstractLargeMonster.TurnDirection.SHORTEST, true);
    }

    // Ticks 2 to 5 move on a diagonal. Crossing the look vector with (0,-1,0) gives (lz, 0, -lx),
    // a horizontal perpendicular. For look (0,0,1) the motion is (0.6, 0, 0.6).
    if (tickCount > 1 && tickCount <= 5) {
      Vec3 retreatVector = rhyza.m_20154_().m_82490_(0.60f);
      // Sideways push: look direction crossed with straight down
      Vec3 sidewaysPush = (rhyza.m_20154_().m_82537_(new Vec3(0,-1,0))).m_82490_(0.60f);
      rhyza.m_20256_(retreatVector.m_82549_(sidewaysPush));
    }

    // The same diagonal, scaled to 0.25, for ticks 6 to 10.
    if (tickCount > 5 && tickCount <= 10) {
      Vec3 retreatVector = rhyza.m_20154_().m_82490_(0.25);
      Vec3 sidewaysPush = (rhyza.m_20154_().m_82537_(new Vec3(0,-1,0))).m_82490_(0.25);
      rhyza.m_20256_(retreatVector.m_82549_(sidewaysPush));
    }

    // Ticks 11 to 15 push straight ahead at 0.75; from tick 16 to 30 this goal sets no motion.
    if (tickCount > 10 && tickCount <= 15) {
      Vec3 retreatVector = rhyza.m_20154_().m_82490_(0.75f);
      rhyza.m_20256_(retreatVector);
    }

    if (tickCount == 7) {
      rhyza.setTargetRotation(rhyza.f_20883_ + 135f, 0f, 25, AbstractLargeMonster.TurnDirection.SHORTEST, true);
    }


    if (tickCount == 30) {
      isExecuting = false;
    }
  }
}
