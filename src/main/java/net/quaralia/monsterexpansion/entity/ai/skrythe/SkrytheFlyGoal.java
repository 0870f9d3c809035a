/*
 * Handles a takeoff attempt. m_8036_ needs only the FLY ability, with no target check. m_8056_
 * rolls SUCCESS or FAIL from the number of broken wings and mirrors the result to the entity as a
 * FlyState ordinal. m_8037_ plays the matching timeline and clears isExecuting, and m_8041_ resets
 * the ability to NONE only if it still reads FLY and nulls the phase.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class SkrytheFlyGoal extends Goal {

    private SkrytheEntity skrythe;
    private int tickCount = 0;
    private boolean isExecuting = false;
    private Phase currentPhase;

    private enum Phase {
        SUCCESS,
        FAIL
    }

    public SkrytheFlyGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {

        return skrythe.getCurrentAbility() == SkrytheEntity.Ability.FLY;
    }

    @Override
    public boolean m_8045_() {
        return this.isExecuting &&
                skrythe.getCurrentAbility() == SkrytheEntity.Ability.FLY;
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        this.isExecuting = true;
        skrythe.m_21573_().m_26573_();

        // Calculate failure chance based on broken wings
        int chanceMul = 0;
        // Each broken wing adds 0.25 to the failure chance: one wing gives 0.25 and both give 0.5.
        // With no broken wing, takeoff always succeeds.
        if (skrythe.rightWingBroken || skrythe.leftWingBroken) {
            // Count how many wings are broken
            chanceMul = (skrythe.rightWingBroken) ? 1 : 0;
            chanceMul += (skrythe.leftWingBroken) ? 1 : 0;

            if (chanceMul > 0) {
                double baseChance = 0.25;
                double finalChance = baseChance * chanceMul;

                // Roll for failure
                if (skrythe.m_217043_().m_188500_() < finalChance) {
                    currentPhase = Phase.FAIL;
                    skrythe.setFlyState(SkrytheEntity.FlyState.FAIL.ordinal());
                } else {
                    currentPhase = Phase.SUCCESS;
                    skrythe.setFlyState(SkrytheEntity.FlyState.SUCCESS.ordinal());
                }
            } else {
                currentPhase = Phase.SUCCESS;
                skrythe.setFlyState(SkrytheEntity.FlyState.SUCCESS.ordinal());
            }
        } else {
            currentPhase = Phase.SUCCESS;
            skrythe.setFlyState(SkrytheEntity.FlyState.SUCCESS.ordinal());
        }
    }

    @Override
    public void m_8041_() {
        this.isExecuting = false;
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.FLY) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        currentPhase = null;
    }

    @Override
    public void m_8037_() {
        tickCount++;

        switch (currentPhase) {
            case SUCCESS:
                // On success, count 5 sets a 0.25 upward velocity and enables flight. The goal
                // ends once the count passes 15.
                if (tickCount == 5) {
                    // Gentle upward lift
                    skrythe.m_20334_(0, 0.25, 0);
                    // Enable flying
                    skrythe.enableFly();
                }

                if (tickCount > 15) {
                    this.isExecuting = false;
                }
                break;

            case FAIL:
                // On failure, the entity is lifted at 0.5 on count 7 and forced down at -1 on
                // count 13. enableFly is never called, and the goal ends once the count passes 35.
                if (tickCount == 7) {
                    // Initial lift
                    skrythe.m_20334_(0, 0.5, 0);
                }

                if (tickCount == 13) {
                    // Drop after a lift
                    skrythe.m_20334_(0, -1, 0);
                }

                if (tickCount > 35) {
                    this.isExecuting = false;
                }
                break;
        }
    }
}
