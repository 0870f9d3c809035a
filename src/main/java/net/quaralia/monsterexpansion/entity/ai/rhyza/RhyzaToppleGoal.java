/*
 * Plays the RhyzaEntity's long knockdown when its stagger state is TOPPLE, with no target needed.
 * Start sets the ability to STAGGER, which keeps the attack goals that wait on their own ability
 * values from starting. The 90-tick script backs up and slides sideways, and at tick 13 it drops
 * the head with a stomp sound and ground effects. From tick 14 to 72 it changes nothing, then it
 * raises the head in small steps. m_8041_ clears TOPPLE only if it is still set, and returns the
 * ability to NONE.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RhyzaToppleGoal extends Goal {
  private RhyzaEntity rhyza;
  private int tickCount = 0;
  private boolean isExecuting = false;


  public RhyzaToppleGoal(RhyzaEntity rhyza) {
    this.rhyza = rhyza;
    this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
  }

  @Override
  public boolean m_8036_() {
    return rhyza.getCurrentStaggerState() == RhyzaEntity.StaggerState.TOPPLE;
  }
  @Override
  public boolean m_8045_() {
    return isExecuting && rhyza.getCurrentStaggerState() == RhyzaEntity.StaggerState.TOPPLE;
  }

  @Override
  public void m_8056_() {
    tickCount = 0;
    isExecuting = true;
    rhyza.setCurrentAbility(RhyzaEntity.Ability.STAGGER); // Locking out other abilities


    // Stopping navigation and not moving
    rhyza.m_21573_().m_26573_();
    rhyza.m_20256_(Vec3.f_82478_);

    // Locking rotation in order to do an animation
    rhyza.setRotationManual(true);


    //Stopping translations in order to play a new one
    rhyza.resetPartOffsets();

    // Playing sound effect
    rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_STAGGER.get(), rhyza.m_5720_(), 2.0f, 1.0f);
  }

  @Override
  public void m_8041_() {
    isExecuting = false;
    rhyza.m_20256_(Vec3.f_82478_);
    // Clearing TOPPLE keeps the goal from starting again as soon as it stops. A state set meanwhile is kept.
    if (rhyza.getCurrentStaggerState() == RhyzaEntity.StaggerState.TOPPLE)
      rhyza.setCurrentStaggerState(RhyzaEntity.StaggerState.NONE);
    rhyza.setCurrentAbility(RhyzaEntity.Ability.NONE);

    // Unlocking rotation
    rhyza.setRotationManual(false);

    // Stopping translations
    rhyza.resetPartOffsets();
  }

  @Override
  public void m_8037_() {
    tickCount++;

    if (tickCount == 2) {
      rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(0.15,1.5, -1.0));
    }
    if (tickCount == 12) {
      rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(-0.65,-2.25, 0.6));
    }

    // The six steps from tick 73 to 78 sum to (0.72, 1.2, 0), and the eleven from 80 to 90 to (0,
    // 1.1, -0.33). Compare these sums with the tick 12 offset of (-0.65, -2.25, 0.6) when changing
    // either.
    if (tickCount >= 73 && tickCount <= 78) {
      rhyza.addPartOffset(rhyza.getHeadPart(), new Vec3(0.12, 0.2, 0.0));
    }

    if (tickCount >= 80 && tickCount <= 90) {
      rhyza.addPartOffset(rhyza.getHeadPart(), new Vec3(0.0, 0.1, -0.03));
    }

    if (tickCount > 1 && tickCount <= 6) {
      Vec3 retreatVector = rhyza.m_20154_().m_82490_(-0.35);
      rhyza.m_20256_(retreatVector);
    }

    // Crossing the look vector with (0,1,0) gives (-lz, 0, lx), the side opposite to the tail-cut
    // slide. For look (0,0,1), ticks 9 to 11 set (-0.35, 0, 0) and ticks 12 to 13 set (-0.5, 0,
    // 0).
    if (tickCount > 8 && tickCount <= 11) {
      Vec3 retreatVector = (rhyza.m_20154_().m_82537_(new Vec3(0,1,0))).m_82490_(0.35);
      rhyza.m_20256_(retreatVector);
    }

    // The stomp falls on the last sideways tick; no motion is set after tick 13.
    if (tickCount == 13) {
      rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.SKRYTHE_LEG_STOMP.get(), rhyza.m_5720_(), 2.0f, 1.0f);
      rhyza.spawnGroundEffects(Vec3.f_82478_, 5f, 10, 10, 3);
    }
    if (tickCount > 11 && tickCount <= 13) {
      Vec3 retreatVector = (rhyza.m_20154_().m_82537_(new Vec3(0,1,0))).m_82490_(0.5);
      rhyza.m_20256_(retreatVector);
    }

    if (tickCount == 90) {
      isExecuting = false;
    }
  }
}
