/*
 * Runs a fixed-length stagger for the SkrytheEntity while its stagger state is STAGGER. The ground
 * version moves the head part through set offsets and drives horizontal motion; the aerial version
 * only drives motion. m_8056_ resets the counter and sets isExecuting, and m_8037_ advances
 * tickCount once per call. After tick 45, m_8037_ clears isExecuting, which makes m_8045_ return
 * false. m_8041_ then puts the ability and stagger state back to NONE and resets the part offsets.
 * The ability is set to STAGGER on every tick, not only in m_8056_.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheStaggerGoal extends Goal {
    private SkrytheEntity skrythe;
    private int tickCount = 0;


    /**
     * Set in m_8056_ and cleared by m_8037_ after tick 45 or by m_8041_. m_8045_ needs it to be
     * true, so this flag ends the sequence even while the stagger state is still STAGGER.
     */
    private boolean isExecuting = false;

    public SkrytheStaggerGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        // Claims MOVE, LOOK and JUMP, so goals that need any of these flags cannot run alongside
        // this one.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if(skrythe.getCurrentStaggerState() != SkrytheEntity.StaggerState.STAGGER) {
            return false;
        } else return true;
    }

    @Override
    public boolean m_8045_() {
        if(!isExecuting || skrythe.getCurrentStaggerState() != SkrytheEntity.StaggerState.STAGGER) {
            return false;
        } else return true;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        skrythe.setCurrentAbility(SkrytheEntity.Ability.STAGGER);
        skrythe.m_20256_(Vec3.f_82478_);
        skrythe.m_21573_().m_26573_();
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        // Ability and stagger state go back to NONE only if the stagger state is still STAGGER. A
        // different stagger state set elsewhere while the goal ran is left in place.
        if(skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.STAGGER) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        if(skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.STAGGER) {
            skrythe.setCurrentStaggerState(SkrytheEntity.StaggerState.NONE);
        }
        skrythe.resetPartOffsets();
      }

      @Override
      public void m_8037_() {
        tickCount++;
        skrythe.setCurrentAbility(SkrytheEntity.Ability.STAGGER);

        if(!skrythe.isAerial()) {
            // tickCount is incremented before any check, so the first m_8037_ call after m_8056_
            // sees tick 1, and the sound plays once.
            if(tickCount == 1) {
                skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_GROUND_STAGGER.get(), skrythe.m_5720_(), 3.0F, 1.0F);
            }
            // Back Flip
            
            if(tickCount >= 1 && tickCount <= 4) {
                // Ticks 1 to 4 reset the offsets. On tick 4 the reset runs first and the head
                // offset below is then set on that same tick.
                skrythe.resetPartOffsets();
            }
            if(tickCount == 4) {
                skrythe.setPartOffset(skrythe.getHeadPart(), new Vec3(-0.8, 4.0, -2.2));
            }



            // Hot Potato Part 1
            if(tickCount >= 10 && tickCount <= 15) {
                // Ticks 10 to 15 apply this vector six times. If these calls accumulate, the head
                // moves from (-0.8, 4.0, -2.2) to about (-2.6, -0.2, -0.82).
                skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(-0.3, -0.7, 0.23));
            }
            // Hot Potato Part 2
            if(tickCount >= 20 && tickCount <= 25) {
                skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0.5, 0.0, 0.1));
            }
            // Hot Potato Part 3
            if(tickCount >= 25 && tickCount <= 30) {
                // Ticks 25 and 30 each fall in two ranges, so two vectors apply on those ticks.
                // Parts 3 and 4 each apply six times with opposite x values, which nets zero in x.
                skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(-0.1, 0.0, 0.0));
            }
            // Hot Potato Part 4
            if(tickCount >= 30 && tickCount <= 35) {
                skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0.1, 0.0, 0.0));
            }
            
            // Backflip Part 2
            if(tickCount <= 8) {
                // Ticks 1 to 8 use the m_20154_ vector with factor -0.7 and a vertical component
                // of 0. From tick 9 to 19 and after tick 35, nothing here sets motion.
                Vec3 retreatVector = skrythe.m_20154_().m_82490_(-0.7);
                skrythe.m_20334_(retreatVector.f_82479_, 0.0, retreatVector.f_82481_);
            }
            // Move forward
            if(tickCount >= 20 && tickCount <= 35) {
                Vec3 retreatVector = skrythe.m_20154_().m_82490_(0.2);
                skrythe.m_20334_(retreatVector.f_82479_, 0.0, retreatVector.f_82481_);
            }
            // Tick 46 is the first tick to clear isExecuting, so the ground stagger lasts 46 calls
            // of m_8037_.
            if(tickCount > 45) {
                isExecuting = false;
            }
        } else {
            if(tickCount == 1) {
                skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_AIR_STAGGER.get(), skrythe.m_5720_(), 3.0F, 1.0F);
            }

            // The aerial branch repeats the ground retreat on ticks 1 to 8 but moves no parts, so
            // the offsets stay as m_8056_ reset them.
            if(tickCount <= 8) {
                Vec3 retreatVector = skrythe.m_20154_().m_82490_(-0.7);
                skrythe.m_20334_(retreatVector.f_82479_, 0.0, retreatVector.f_82481_);
            }
            if(tickCount > 45) {
                isExecuting = false;
            }
        }

        

    }
    
}
