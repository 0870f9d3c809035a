/*
 * Brings a flying Skrythe down during the LAND ability. On start it scans downward for the first
 * non-air block and sets the DESCEND land state. Each m_8037_ call then steers toward that block's
 * centre until m_20096_() is true, and after that holds the LAND state for a short delay. m_8041_
 * sets the land state to NONE, clears the ability if it is still LAND, and calls disableFly.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.state.BlockState;

public class SkrytheLandGoal extends Goal {
    private SkrytheEntity skrythe;
    private int tickCount;
    private int totalTicks;
    private BlockPos landingSpot;
    private boolean isExecuting = false;

    public SkrytheLandGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.getCurrentAbility() == SkrytheEntity.Ability.LAND;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.LAND;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        totalTicks = 0;
        isExecuting = true;
        // A null result means the scan found no block; the first m_8037_ call then ends the goal.
        landingSpot = findLandingSpot();
        skrythe.m_21573_().m_26573_();
        skrythe.setLandState(SkrytheEntity.LandState.DESCEND.ordinal());
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        landingSpot = null;
        skrythe.m_21573_().m_26573_();
        if(skrythe.getCurrentAbility() == SkrytheEntity.Ability.LAND) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        skrythe.setLandState(SkrytheEntity.LandState.NONE.ordinal());
        skrythe.disableFly();
    }

    @Override
    public void m_8037_() {
        if (landingSpot == null) {
            isExecuting = false;
            return; // No valid landing spot, stop goal
        }

        // Once on the ground, play the landing state and stop after a short delay
        if (skrythe.m_20096_()) {
            // tickCount counts only grounded calls, so time spent descending does not shorten the
            // landing delay; the goal ends on the 21st grounded call.
            tickCount++;
            skrythe.setLandState(SkrytheEntity.LandState.LAND.ordinal());
            if(tickCount > 20) isExecuting = false;
        } else {
            // Move Skrythe toward the landing position
            skrythe.m_21566_().m_6849_(landingSpot.m_123341_() + 0.5, landingSpot.m_123342_(), landingSpot.m_123343_() + 0.5, 1.2);
            // Once the Skrythe is within 3 above the landing block, m_20242_(false) is called,
            // e.g. at y 67 over a block at y 65 the difference is 2.
            if(skrythe.m_20186_() - landingSpot.m_123342_() < 3) {
                skrythe.m_20242_(false);
            }
        }

        // Safety cutoff: disable flight and stop once the goal runs long, grounded or not
        if (++totalTicks > 100) {
            // totalTicks is incremented before the test and counts every call, so this first fires
            // on call 101 whether or not the Skrythe has landed.
            skrythe.disableFly();
            isExecuting = false;
        }
    }

    /**
     * Finds a landing position by scanning downwards.
     */
    private BlockPos findLandingSpot() {
        // The scan starts from a mutable copy of m_20097_(), and each loop step overwrites that
        // copy.
        BlockPos.MutableBlockPos mutablePos = skrythe.m_20097_().m_122032_();

        // The scan steps down one block per iteration from the Skrythe's height while staying
        // above m_141937_(), e.g. from y 80 it checks 80, 79, 78 and so on.
        for (int i = 0; skrythe.m_20186_() - i > skrythe.m_9236_().m_141937_(); i++) {
            mutablePos.m_122169_(skrythe.m_20185_(), skrythe.m_20186_() - i, skrythe.m_20189_());
            BlockState state = skrythe.m_9236_().m_8055_(mutablePos);

            if (!state.m_60795_()) {
                // The result of m_7949_() is returned rather than the loop's own mutable position.
                return mutablePos.m_7949_(); // Found the first non-air block below
            }
        }
        return null; // No suitable landing spot found
    }
}
