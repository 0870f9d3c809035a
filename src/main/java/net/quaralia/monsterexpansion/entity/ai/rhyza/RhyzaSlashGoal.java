/*
 * Runs the RhyzaEntity's claw slash as a timed script while it has a target and its ability is
 * SLASH. The entity backs off along the look vector while winding the head back, then lunges along
 * getPredictedHorizontalDirection(5). It strikes once at tick 10, pulls back while resetting the
 * head in steps, and ends itself at tick 22. On start rotation is locked and part offsets are
 * cleared. On stop the ability returns to NONE, which also keeps m_8045_ from holding the goal.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RhyzaSlashGoal extends Goal {

  private RhyzaEntity rhyza;
  private int tickCount = 0;
  private boolean isExecuting = false;


  public RhyzaSlashGoal(RhyzaEntity rhyza) {
    this.rhyza = rhyza;
    this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
  }

  @Override
  public boolean m_8036_() {
    return rhyza.m_5448_() != null && rhyza.getCurrentAbility() == RhyzaEntity.Ability.SLASH;
  }
  @Override
  public boolean m_8045_() {
    return isExecuting && rhyza.getCurrentAbility() == RhyzaEntity.Ability.SLASH;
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
    rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_SLASH.get(), rhyza.m_5720_(), 1.0f, 1.0f);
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

    // Ticks 2 to 6 back away at -0.35 times the look vector; five head steps sum to (-2.0, -0.5,
    // -1.0). At tick 6 the lunge block below replaces this motion.
    if (tickCount > 1 && tickCount <= 6) {
      rhyza.setTargetRotation(rhyza.getPredictedAngle(5), 0f, 5);
      Vec3 retreatVector = rhyza.m_20154_().m_82490_(-0.35);
      rhyza.m_20256_(retreatVector);

      rhyza.addPartOffset(rhyza.getHeadPart(), new Vec3(-0.4, -0.1, -0.2));
    }

    // Lunge for ticks 6 to 9; at tick 10 the zero block below runs later and replaces it.
    if (tickCount >= 6 && tickCount <= 10) {
      rhyza.m_20256_(rhyza.getPredictedHorizontalDirection(5));
    }

    if (tickCount == 8) {
      rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(1.4, -0.5, -1.0));
    }

    if (tickCount >= 10 && tickCount <= 12) {
      rhyza.m_20256_(Vec3.f_82478_);
    }
    // A single strike, on the tick the lunge stops.
    if (tickCount == 10) {
      rhyza.dealDamageInOrientedBox(rhyza.m_20182_(), new Vec3(0, 0, 2), 8, 10, 6,
              40, AbstractLargeMonster.KnockbackType.FORWARD, 1.0, false, true, 60);
    }
    if (tickCount == 14) {
      rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_CLAW_UNSTUCK.get(), rhyza.m_5720_(), 1.0f, 1.0f);
    }
    // At tick 12 this runs after the zero block, so the -0.20 pullback already applies that tick;
    // the four head steps sum to (-2.0, 0.2, 0.8).
    if (tickCount >= 12 && tickCount <= 15) {

      rhyza.addPartOffset(rhyza.getHeadPart(), new Vec3(-0.5, 0.05, 0.2));
      Vec3 retreatVector = rhyza.m_20154_().m_82490_(-0.20);
      rhyza.m_20256_(retreatVector);
    }

    // At tick 15 this block and the one above both add, giving (-0.4, 0.1, 0.2) for that tick.
    if (tickCount >= 15 && tickCount <= 22) {
      rhyza.addPartOffset(rhyza.getHeadPart(), new Vec3(0.1, 0.05, 0.0));
    }

    if (tickCount == 22) {
      isExecuting = false;
    }
  }
}
