/*
 * Plays the wing-break stagger whenever the stagger state is a left or right wing break. Start
 * records the broken side as the phase, marks the ability as STAGGER and plays the break sound.
 * For the first nine ticks, each tick sets velocity sideways along the look direction crossed with
 * straight down. The sign depends on the side, and the strength is five times smaller while
 * aerial. The run lasts 25 ticks on the ground or 15 in the air. Stop clears the stagger and
 * ability only while the matching break state is still set.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheWingBreakGoal extends Goal {
    private SkrytheEntity skrythe;
    private int tickCount = 0;

    private enum Phase {
        RIGHT,
        LEFT;
    }
    /**
     * Assigned only in start, from whichever break state is present at that moment.
     */
    private Phase currentPhase;

    private boolean isExecuting = false;

    public SkrytheWingBreakGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }


    @Override
    public boolean m_8036_() {
      return this.skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.LEFT_WING_BREAK ||
                this.skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.RIGHT_WING_BREAK;
    }

    @Override
    public boolean m_8045_() {
        // This re-uses the start condition. A switch between left and right break states mid-run
        // keeps the goal going with the phase chosen at start.
        return this.m_8036_() && this.isExecuting;
    }

    @Override
    public void m_8056_()
    {
        tickCount = 0;
        isExecuting = true;

        if (this.skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.LEFT_WING_BREAK) {
            currentPhase = Phase.LEFT;
        }
        else if (this.skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.RIGHT_WING_BREAK) {
            currentPhase = Phase.RIGHT;
        }


        // Marking the ability as STAGGER is what stop later clears back to NONE.
        this.skrythe.setCurrentAbility(SkrytheEntity.Ability.STAGGER);

        this.skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_WING_BREAK.get(),
                this.skrythe.m_5720_(), 2f, 1.0f);
    }

    @Override
    public void m_8041_()
    {
        isExecuting = false;

        // Each check clears the ability and stagger state only if the matching break state is
        // still set, so a stagger state set elsewhere is kept.
        switch(currentPhase) {
            case LEFT:
                if (this.skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.LEFT_WING_BREAK) {
                    this.skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
                    this.skrythe.setCurrentStaggerState(SkrytheEntity.StaggerState.NONE);
                }
            case RIGHT:
                if (this.skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.RIGHT_WING_BREAK) {
                    this.skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
                    this.skrythe.setCurrentStaggerState(SkrytheEntity.StaggerState.NONE);
                }
                break;
        }
        this.currentPhase = null;
    }

    @Override
    public void m_8037_() {
        this.tickCount++;

        switch(currentPhase) {
            case LEFT:
                if (!this.skrythe.isAerial()) {
                    // Crossing the look vector with (0, -1, 0) gives a horizontal vector at right
                    // angles to it. This is scaled by -0.25 and then added to itself, for 0.5 in
                    // total. For example, a look along +z crosses to (1, 0, 0), so velocity
                    // becomes (-0.5, 0, 0).
                    Vec3 retreatVector = this.skrythe.m_20154_().m_82537_(new Vec3(0, -1, 0)).m_82490_(-0.25);
                    // Only ticks 1 to 9 set velocity; after that the entity keeps whatever
                    // movement it has.
                    if (this.tickCount < 10) {
                        this.skrythe.m_20256_(retreatVector.m_82549_(retreatVector));
                    }
                }
                else {
                    // In the air the scale is -0.05, doubled to -0.1, so the same look gives
                    // (-0.1, 0, 0).
                    Vec3 retreatVector = this.skrythe.m_20154_().m_82537_(new Vec3(0, -1, 0)).m_82490_(-0.05f);
                    if (this.tickCount < 10) {
                        this.skrythe.m_20256_(retreatVector.m_82549_(retreatVector));
                    }
                }
                break;
            case RIGHT:
                if (!this.skrythe.isAerial()) {
                    // The right side uses a positive scale, so the same +z look gives (0.5, 0, 0)
                    // on the ground.
                    Vec3 retreatVector = this.skrythe.m_20154_().m_82537_(new Vec3(0, -1, 0)).m_82490_(0.25);
                    if (this.tickCount < 10) {
                        this.skrythe.m_20256_(retreatVector.m_82549_(retreatVector));
                    }
                }
                else {
                    Vec3 retreatVector = this.skrythe.m_20154_().m_82537_(new Vec3(0, -1, 0)).m_82490_(0.05f);
                    if (this.tickCount < 10) {
                        this.skrythe.m_20256_(retreatVector.m_82549_(retreatVector));
                    }
                }
                break;
        }

        // Both limits re-read the aerial flag every tick, so landing or lifting off mid-run
        // changes which limit applies.
        if (tickCount > 25 && !this.skrythe.isAerial()) {
            this.isExecuting = false;
        }
        if (tickCount > 15 && this.skrythe.isAerial()) {
            this.isExecuting = false;
        }
    }

}
