/*
 * Plays the SkrytheEntity's tail-cut stagger while its stagger state is TAIL_CUT. m_8056_ picks a
 * ground or aerial sequence once, based on isAerial. A null currentPhase runs the ground sequence:
 * a slide, a push that decays, three turns that add up to 180 degrees, and an end after tick 45.
 * The aerial sequence goes through START, then FALL until the block below reports non-air, then
 * CRASH. CRASH has a sideways slide, the same three turns and a disableFly call after tick 40.
 * Each aerial phase restarts tickCount at 0 and mirrors itself through setAirTailCutState. m_8041_
 * turns off manual rotation and clears the air phase; if the stagger state is still TAIL_CUT, it
 * also clears the ability and the stagger state.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheTailCutGoal extends Goal {
    private SkrytheEntity skrythe;
    private int tickCount;

    /**
     * Shared between paths. The ground path computes it at tick 1 and shrinks it each tick; CRASH
     * recomputes it on every slide tick.
     */
    private Vec3 retreatVector;

    private boolean isExecuting = false;

    private enum AirPhase {
        NONE,
        START,
        FALL,
        CRASH
    }

    /**
     * Null selects the ground sequence. It is set to START only in m_8056_ when the entity is
     * aerial, and m_8041_ sets it back to null.
     */
    private SkrytheTailCutGoal.AirPhase currentPhase;

    public SkrytheTailCutGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
    }

    @Override
    public boolean m_8036_() {
        // Starts for a TAIL_CUT stagger whatever the current ability is; m_8056_ then forces the
        // ability to STAGGER.
        return skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.TAIL_CUT;
    }

    @Override
    public boolean m_8045_() {
        return skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.TAIL_CUT && isExecuting;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        skrythe.setCurrentAbility(SkrytheEntity.Ability.STAGGER);
        skrythe.m_21573_().m_26573_();
        skrythe.m_20256_(Vec3.f_82478_);
        skrythe.setRotationManual(true);
        // The phase is chosen only here. If the entity is not aerial, currentPhase stays null,
        // from the field default or from the last m_8041_.
        if(skrythe.isAerial()) {
            currentPhase = SkrytheTailCutGoal.AirPhase.START;
            skrythe.setAirTailCutState(SkrytheEntity.AirTailCutState.START.ordinal());
        }
        skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_TAIL_CUT.get(), skrythe.m_5720_(), 2.0F, 1.0F);
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        skrythe.setRotationManual(false);
        // If the stagger state is no longer TAIL_CUT, both the ability and the stagger state are
        // left as they were set elsewhere.
        if(skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.TAIL_CUT) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        if(skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.TAIL_CUT) {
            skrythe.setCurrentStaggerState(SkrytheEntity.StaggerState.NONE);
        }
        skrythe.setAirTailCutState(SkrytheEntity.AirTailCutState.NONE.ordinal());
        currentPhase = null;
    }

    @Override
    public void m_8037_() {
        tickCount++;

        if(currentPhase == null) {
            if(tickCount == 1) {
                // Computed only at tick 1, so ticks 1 to 9 reuse the same horizontal vector while
                // keeping the current vertical motion.
                retreatVector = skrythe.m_20154_().m_82490_(0.7);
            }

            if(tickCount < 10) {
                skrythe.m_20334_(retreatVector.f_82479_, skrythe.m_20184_().f_82480_, retreatVector.f_82481_);
            }
            if(tickCount >= 10 && tickCount < 20) {
                // Ticks 10 to 19 pass the vector and then multiply it by 0.95. Tick 10 passes the
                // full value, and tick 19 passes 0.95^9, about 0.63 of it.
                double FRICTION = 0.95;
                skrythe.m_20256_(retreatVector);
                retreatVector = retreatVector.m_82490_(FRICTION);
            }

            if(tickCount == 10) {
                // Each turn is relative to f_20883_ as read on that tick: -90 at tick 10, then -45
                // at ticks 25 and 35. If every turn completes, the total is 180 degrees.
                skrythe.setTargetRotation(skrythe.f_20883_ - 90.0f, 0.0f, 30, AbstractLargeMonster.TurnDirection.SHORTEST, true);
            }

            if(tickCount == 17) {
                skrythe.spawnGroundEffects(Vec3.f_82478_, 5, 20, 20, 5);
                skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.GENERIC_LARGE_STOMP.get(), skrythe.m_5720_(), 2.0F, 1.0F);
            }

            if(tickCount == 25) {
                skrythe.setTargetRotation(skrythe.f_20883_ - 45.0f, 0.0f, 20, AbstractLargeMonster.TurnDirection.SHORTEST, true);
            }

            if(tickCount == 35) {
                skrythe.setTargetRotation(skrythe.f_20883_ - 45.0f, 0.0f, 20, AbstractLargeMonster.TurnDirection.SHORTEST, true);
            }

            if(tickCount == 37) {
                skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_TAIL_CUT_RECOVER.get(), skrythe.m_5720_(), 2.0F, 1.0F);
            }

            // First true at tick 46, which ends the ground sequence.
            if(tickCount > 45) {
                isExecuting = false;
            }
        }
        else {
            switch (currentPhase) {

                case START -> {
                    // Ticks 8 to 11 each add -0.1 to vertical motion. On tick 11 the phase also
                    // switches to FALL and tickCount resets, so the first FALL tick is 1.
                    if(tickCount > 7) {
                        skrythe.m_20256_(skrythe.m_20184_().m_82549_(new Vec3(0.0, -0.1, 0.0)));
                    }
                    if(tickCount > 10) {
                        currentPhase = SkrytheTailCutGoal.AirPhase.FALL;
                        skrythe.setAirTailCutState(SkrytheEntity.AirTailCutState.FALL.ordinal());
                        tickCount = 0;
                    }
                }

                case FALL -> {
                    skrythe.m_20256_(skrythe.m_20184_().m_82549_(new Vec3(0.0, -0.2, 0.0)));
                    skrythe.m_20256_(new Vec3(0.0, -2.0, 0.0));
                    // Checked on every FALL tick with no tick limit. FALL lasts until the block
                    // state one below m_20183_ returns false from m_60795_.
                    BlockPos posBelow = skrythe.m_20183_().m_6625_(1);
                    boolean airBlock = skrythe.m_9236_().m_8055_(posBelow).m_60795_();
                    if(!airBlock) {
                        currentPhase = SkrytheTailCutGoal.AirPhase.CRASH;
                        skrythe.setAirTailCutState(SkrytheEntity.AirTailCutState.CRASH.ordinal());
                        tickCount = 0;
                    }
                }
                case CRASH -> {
                    if(tickCount == 1) {
                        skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.GENERIC_LARGE_STOMP.get(), skrythe.m_5720_(), 2.0F, 1.0F);
                    }
                    // On ticks 1 to 9 of CRASH, the slide is recomputed from the current m_20154_,
                    // vertical motion is kept, and small ground effects spawn each tick.
                    if(tickCount < 10) {
                        // Sideways slide: cross product of the look direction with a downward vector
                        retreatVector = skrythe.m_20154_().m_82537_(new Vec3(0.0, -1.0, 0.0).m_82490_(0.5));
                        skrythe.m_20334_(retreatVector.f_82479_, skrythe.m_20184_().f_82480_, retreatVector.f_82481_);
                        skrythe.spawnGroundEffects(Vec3.f_82478_, 5, 5, 5, 1);
                    }
                    if(tickCount == 10) {
            
                        // These are the same three turns as the ground path, but faster: 20 ticks,
                        // then 15 and 15.
                        skrythe.setTargetRotation(skrythe.f_20883_ - 90.0f, 0.0f, 20, AbstractLargeMonster.TurnDirection.SHORTEST, true);
                      
                    }

                    if(tickCount == 20) {
                        skrythe.setTargetRotation(skrythe.f_20883_ - 45.0f, 0.0f, 15, AbstractLargeMonster.TurnDirection.SHORTEST, true);
                      
                    }

                    if(tickCount == 30) {
                        skrythe.setTargetRotation(skrythe.f_20883_ - 45.0f, 0.0f, 15, AbstractLargeMonster.TurnDirection.SHORTEST, true);
                      
                    }

                    if(tickCount == 33) {
                        skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_TAIL_CUT_RECOVER.get(), skrythe.m_5720_(), 2.0F, 1.0F);
                    }

                    // disableFly is called only here, at CRASH tick 41. The ground path and an
                    // early stop through m_8045_ do not reach it.
                    if(tickCount > 40) {
                        isExecuting = false;
                        skrythe.disableFly();
                    }
                }
                default -> {
                }
            }
        }

        
    }

}
