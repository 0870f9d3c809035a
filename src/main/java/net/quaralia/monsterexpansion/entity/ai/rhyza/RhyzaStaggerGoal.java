package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Driven by the stagger state, not by an ability, so it does not need m_5448_().
 */
public class RhyzaStaggerGoal extends Goal {
  private RhyzaEntity rhyza;
  private int tickCount = 0;
  private boolean isExecuting = false;


  public RhyzaStaggerGoal(RhyzaEntity rhyza) {
    this.rhyza = rhyza;
    this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
  }

  @Override
  public boolean m_8036_() {
    return rhyza.getCurrentStaggerState() == RhyzaEntity.StaggerState.STAGGER;
  }
  @Override
  public boolean m_8045_() {
    return isExecuting && rhyza.getCurrentStaggerState() == RhyzaEntity.StaggerState.STAGGER;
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
    // Clearing STAGGER keeps the goal from starting again right away. Clearing the ability lets
    // the SLAM, SLASH and TAILSWIPE checks match again. A state set meanwhile (TOPPLE, TAIL_CUT) is kept.
    if (rhyza.getCurrentStaggerState() == RhyzaEntity.StaggerState.STAGGER)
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

    // The head pose is set outright at ticks 2 and 12 and cleared at tick 18. After that the goal
    // idles until tick 28.
    if (tickCount == 2) {
      rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(0.15,1.5, -1.0));
    }

    if (tickCount == 12) {
      rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(0,-0.5, 0.0));
    }

    if (tickCount == 18) {
      rhyza.resetPartOffsets();
    }

    // Pushes backward on ticks 2 to 6. Nothing here sets movement again until the stop zeroes it.
    if (tickCount > 1 && tickCount <= 6) {
      Vec3 retreatVector = rhyza.m_20154_().m_82490_(-0.35);

      rhyza.m_20256_(retreatVector);
    }

    if (tickCount == 28) {
      isExecuting = false;
    }
  }
}
