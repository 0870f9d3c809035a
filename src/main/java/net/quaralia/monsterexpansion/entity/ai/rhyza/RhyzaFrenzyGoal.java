/*
 * Runs a chained claw combo as a phase machine: m_8056_ primes the state and enters START, and
 * each m_8037_ call advances tickCount inside the current Phase, switching phase when its tick
 * window ends. After the opening, LEFT and RIGHT slashes alternate through the LEFT_TO_RIGHT and
 * RIGHT_TO_LEFT turns. Each chain depends on a random draw against againChance, which drops by 0.1
 * per chain. A failed draw leads to the matching finish phase, which clears isExecuting so m_8045_
 * turns false, and m_8041_ undoes the setup and sets the ability to NONE. Each phase change also
 * passes the matching FrenzyState ordinal to setFrenzyState.
 */
package net.quaralia.monsterexpansion.entity.ai.rhyza;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class RhyzaFrenzyGoal extends Goal {

    private RhyzaEntity rhyza;
    /**
     * Ticks spent in the current phase. Every transition sets it back to 0, and m_8037_ increments
     * before testing, so the first tick of a phase reads 1.
     */
    private int tickCount = 0;
    private boolean isExecuting = false;
    /**
     * True from m_8056_ until the first LEFT slash ends, so the opening slash plays no RHYZA_CLAW
     * sound, only the RHYZA_SLASH played in m_8056_.
     */
    private boolean firstSlash = false;
    private Phase currentPhase;
    /**
     * Threshold a random draw must fall under to chain another slash: 0.9 for the first chain,
     * then 0.8, 0.7 and so on. m_8056_ restores 0.9 for each run.
     */
    private float againChance = 0.9F;

    /**
     * The shortest run is START (7 ticks), LEFT (6) and LEFT_FINISH (11), 24 ticks in all. Each
     * extra chain adds a 5-tick turn and a 6-tick slash.
     */
    private enum Phase {
        START, LEFT, LEFT_TO_RIGHT, RIGHT, RIGHT_TO_LEFT, LEFT_FINISH, RIGHT_FINISH
    }

    public RhyzaFrenzyGoal(RhyzaEntity rhyza) {
        this.rhyza = rhyza;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return rhyza.m_5448_() != null && rhyza.getCurrentAbility() == RhyzaEntity.Ability.FRENZY;
    }

    @Override
    public boolean m_8045_() {
        // The combo ends either when a finish phase clears isExecuting or as soon as the ability
        // is switched away from FRENZY, whichever comes first.
        return isExecuting && rhyza.getCurrentAbility() == RhyzaEntity.Ability.FRENZY;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        rhyza.m_21573_().m_26573_();
        rhyza.m_20256_(Vec3.f_82478_);
        rhyza.setRotationManual(true);
        rhyza.resetPartOffsets();
        againChance = 0.9F;
        // currentPhase must be non-null whenever m_8037_ runs, because a switch on a null enum
        // reference throws NullPointerException. Setting START here meets that rule.
        currentPhase = Phase.START;
        rhyza.setFrenzyState(RhyzaEntity.FrenzyState.START.ordinal());
        rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_SLASH.get(), rhyza.m_5720_(), 1.0f, 1.0f);
        firstSlash = true;
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        rhyza.m_20256_(Vec3.f_82478_);
        // With the ability at NONE, m_8036_ fails until something selects FRENZY again, so the
        // combo does not restart by itself.
        rhyza.setCurrentAbility(RhyzaEntity.Ability.NONE);
        rhyza.setRotationManual(false);
        rhyza.resetPartOffsets();
        rhyza.setFrenzyState(RhyzaEntity.FrenzyState.NONE.ordinal());
        currentPhase = null;
    }

    @Override
    public void m_8037_() {
        tickCount++;

        switch (currentPhase) {
            case START:
                // Ticks 2 to 6 set a backward velocity each tick and call addPartOffset on the
                // head five times in a row.
                if (tickCount > 1 && tickCount <= 6) {
                    rhyza.setTargetRotation(rhyza.getPredictedAngle(5), 0, 5);
                    Vec3 retreatVector = rhyza.m_20154_().m_82490_(-.35);
                    rhyza.m_20256_(retreatVector);
                    rhyza.addPartOffset(rhyza.getHeadPart(), new Vec3(.4, -.1, -.2));
                }
                // On tick 6 this replaces the backward velocity set just above. On tick 7 it runs
                // once more before the switch to LEFT.
                if (tickCount > 5) {
                    rhyza.m_20256_(rhyza.getPredictedHorizontalDirection(5));
                }
                if (tickCount > 6) {
                    tickCount = 0;
                    rhyza.setFrenzyState(RhyzaEntity.FrenzyState.LEFT.ordinal());
                    currentPhase = Phase.LEFT; // Move directly to the LEFT phase
                }
                break;

            case LEFT:
                // Ticks 1 and 2 set a 1.5x lunge along the predicted direction, but on tick 2 the
                // block below then sets Vec3.f_82478_. As a result, only tick 1 ends with the
                // lunge velocity.
                if (tickCount <= 2) {
                    rhyza.m_20256_(rhyza.getPredictedHorizontalDirection(5).m_82490_(1.5));
                }
                if (tickCount == 2 && !firstSlash) {
                    rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_CLAW.get(), rhyza.m_5720_(), 1.0f, 1.0f);
                }
                if (tickCount == 2) {
                    rhyza.m_20256_(Vec3.f_82478_);
                    rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(-1.4, -.5, -1));
                }
                if (tickCount == 3) {
                    // The damage box fires on tick 3, one tick after the head pose is set on tick
                    // 2. RIGHT uses the same call with the same arguments.
                    rhyza.dealDamageInOrientedBox(rhyza.m_20182_(), new Vec3(0, 0, 2), 8, 8, 6, 40, AbstractLargeMonster.KnockbackType.FORWARD, 1.0, false, true, 60);
                }
                if (tickCount > 5) {
                    // Chance to chain another slash shrinks with every repeat
                    if (rhyza.m_217043_().m_188500_() < againChance) {
                        againChance -= .1F;
                        currentPhase = Phase.LEFT_TO_RIGHT;
                        rhyza.setFrenzyState(RhyzaEntity.FrenzyState.LEFT_TO_RIGHT.ordinal());
                    } else {
                        currentPhase = Phase.LEFT_FINISH;
                        rhyza.setFrenzyState(RhyzaEntity.FrenzyState.LEFT_FINISH.ordinal());
                    }
                    // Resetting here gives the next phase a fresh count from 1. firstSlash is
                    // cleared on both branches.
                    tickCount = 0;
                    firstSlash = false; // reset
                }
                break;

            case LEFT_TO_RIGHT:
                // Ticks 1 to 3 turn and back off at -.2, and tick 4 onward follows the predicted
                // direction. RIGHT begins on tick 5, so a turn lasts 5 ticks.
                if (tickCount < 4) {
                    rhyza.setTargetRotation(rhyza.getPredictedAngle(5), 0, 5);
                    Vec3 retreatVector = rhyza.m_20154_().m_82490_(-.2);
                    rhyza.m_20256_(retreatVector);
                } else {
                    rhyza.m_20256_(rhyza.getPredictedHorizontalDirection(5));
                }
                if (tickCount > 4) {
                    currentPhase = Phase.RIGHT;
                    tickCount = 0;
                    rhyza.setFrenzyState(RhyzaEntity.FrenzyState.RIGHT.ordinal());
                }
                break;

            case RIGHT:
                if (tickCount <= 2) {
                    rhyza.m_20256_(rhyza.getPredictedHorizontalDirection(5).m_82490_(1.5));
                }
                if (tickCount == 2) {
                    // RIGHT always plays RHYZA_CLAW on tick 2, because only a LEFT slash can be
                    // the opening one that firstSlash guards.
                    rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_CLAW.get(), rhyza.m_5720_(), 1.0f, 1.0f);
                }
                if (tickCount == 2) {
                    rhyza.m_20256_(Vec3.f_82478_);
                    // Mirror of the LEFT pose, with the head's x offset flipped from -1.4 to 1.4.
                    rhyza.setPartOffset(rhyza.getHeadPart(), new Vec3(1.4, -.5, -1));
                }
                if (tickCount == 3) {
                    rhyza.dealDamageInOrientedBox(rhyza.m_20182_(), new Vec3(0, 0, 2), 8, 8, 6, 40, AbstractLargeMonster.KnockbackType.FORWARD, 1.0, false, true, 60);
                }
                if (tickCount > 5) {
                    if (rhyza.m_217043_().m_188500_() < againChance) {
                        againChance -= .1F;
                        currentPhase = Phase.RIGHT_TO_LEFT;
                        rhyza.setFrenzyState(RhyzaEntity.FrenzyState.RIGHT_TO_LEFT.ordinal());
                    } else {
                        currentPhase = Phase.RIGHT_FINISH;
                        rhyza.setFrenzyState(RhyzaEntity.FrenzyState.RIGHT_FINISH.ordinal());
                    }
                    tickCount = 0;
                }
                break;

            case RIGHT_TO_LEFT:
                // Same timing as LEFT_TO_RIGHT, but it leads back to LEFT, which can chain again.
                // The combo therefore loops until a draw fails.
                if (tickCount < 4) {
                    rhyza.setTargetRotation(rhyza.getPredictedAngle(5), 0, 5);
                    Vec3 retreatVector = rhyza.m_20154_().m_82490_(-.2);
                    rhyza.m_20256_(retreatVector);
                } else {
                    rhyza.m_20256_(rhyza.getPredictedHorizontalDirection(5));
                }
                if (tickCount > 4) {
                    currentPhase = Phase.LEFT;
                    tickCount = 0;
                    rhyza.setFrenzyState(RhyzaEntity.FrenzyState.LEFT.ordinal());
                }
                break;

            case LEFT_FINISH:
                // Ticks 1 and 2 back off at -.2 while the unstuck sound plays and the part offsets
                // reset. Ticks 3 to 10 set no velocity or pose, and tick 11 ends the goal.
                if (tickCount == 1) {
                    rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_CLAW_UNSTUCK.get(), rhyza.m_5720_(), 1.0f, 1.0f);
                }
                if (tickCount == 2) {
                    rhyza.resetPartOffsets();
                }
                if (tickCount < 3) {
                    Vec3 retreatVector = rhyza.m_20154_().m_82490_(-.2);
                    rhyza.m_20256_(retreatVector);
                }
                if (tickCount > 10) {
                    currentPhase = null;
                    isExecuting = false;
                }
                break;

            case RIGHT_FINISH:
                // Same steps as LEFT_FINISH. The separate phase only exists so setFrenzyState
                // receives the RIGHT_FINISH ordinal.
                if (tickCount == 1) {
                    rhyza.m_9236_().m_6263_(null, rhyza.m_20185_(), rhyza.m_20186_(), rhyza.m_20189_(), ModSounds.RHYZA_CLAW_UNSTUCK.get(), rhyza.m_5720_(), 1.0f, 1.0f);
                }
                if (tickCount == 2) {
                    rhyza.resetPartOffsets();
                }
                if (tickCount < 3) {
                    Vec3 retreatVector = rhyza.m_20154_().m_82490_(-.2);
                    rhyza.m_20256_(retreatVector);
                }
                if (tickCount > 10) {
                    currentPhase = null;
                    isExecuting = false;
                }
                break;
        }
    }
}
