/*
 * Runs the RhyzaEntity's slam attack as a timed script. It starts when there is a target and the
 * current ability is SLAM, and it counts ticks from 1. Over those ticks it turns, pushes forward,
 * moves the head, and lands one hit with ground effects and a sound, then ends itself at tick 25.
 * m_8045_ keeps the goal running only while the ability stays SLAM. m_8041_ sets the ability back
 * to NONE, unlocks rotation and clears part offsets, so the next ability starts from a neutral
 * pose.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RhyzaSlamGoal extends Goal {
  private RhyzaEntity rhyza;
  private int tickCount = 0;
  /**
   * Set in m_8056_ and cleared at tick 25; after that m_8045_ fails and m_8041_ runs.
   */
  private boolean isExecuting = false;


  public RhyzaSlamGoal(RhyzaEntity rhyza) {
    this.rhyza = rhyza;
    this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Flag.LOOK));
  }

  @Override
  public boolean m_8036_() {
    return rhyza.m_5448_() != null && rhyza.getCurrentAbility() == RhyzaEntity.Ability.SLAM;
  }
  @Override
  public boolean m_8045_() {
    return isExecuting && rhyza.getCurrentAbility() == RhyzaEntity.Ability.SLAM;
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


    // Playing sound effect
    rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_SLAM.get(), rhyza.m_5720_(), 1.0f, 1.0f);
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

    // Ticks 2 to 10 turn toward the predicted angle and add the same head offset each tick; the
    // nine steps sum to (-0.45, 1.62, -0.9).
    if (tickCount > 1 && tickCount <= 10) {
      rhyza.setTargetRotation(rhyza.getPredictedAngle(5), 0f, 5);
      Vec3 retreatVector = rhyza.m_20154_().m_82490_(0.35);
      rhyza.m_20256_(retreatVector);

      rhyza.addPartOffset(rhyza.getHeadPart(), new Vec3(-0.05,0.18, -0.1));
    }

    // This block comes after the one above, so at tick 10 the zero motion replaces the 0.35
    // forward push.
    if (tickCount >= 10 && tickCount <= 12) {
      rhyza.m_20256_(Vec3.f_82478_);
    }

    if (tickCount == 14) {
      rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(0.5,-1, 0.15));
    }

    // Tick 14 snaps the head down just above, then ticks 14 and 15 lunge along the full look
    // vector.
    if (tickCount >= 14 && tickCount <= 15) {
      Vec3 retreatVector = rhyza.m_20154_().m_82490_(1.00);
      rhyza.m_20256_(retreatVector);
    }

    // The hit and both ground effects use the same (0, 0, 3) offset so they line up; changing one
    // alone splits them.
    if (tickCount == 17) {
      // SPAWN SMASH PARTICLES AND GROUND CRACKS
      // Dealing damage and launching players
      rhyza.dealDamageInOrientedBox(rhyza.m_20182_(), new Vec3(0, 0, 3), 7, 7, 7,
              40, AbstractLargeMonster.KnockbackType.UPWARD, 0.5, false, true, 100);

      rhyza.spawnGroundEffects(new Vec3(0, 0, 3), 3.0f, 10, 20, 5);
      rhyza.spawnSmashedGroundEffect(new Vec3(0, 0, 3), 2.0f, 240);
      rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.SKRYTHE_LEG_STOMP.get(),
              rhyza.m_5720_(), 1.0f, 1.0f);
    }
    if (tickCount == 20) {
      rhyza.resetPartOffsets();
    }

    if (tickCount == 25) {
      isExecuting = false;
    }
  }
}
