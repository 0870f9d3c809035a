/*
 * Plays out a topple stagger while the stagger state is TOPPLE. Start stops pathing, zeroes
 * velocity, marks the ability as STAGGER and records whether the entity is aerial. That flag picks
 * one of two scripts for the whole run. The ground script is one 120-tick timeline of sounds, a
 * ground-effect burst at tick 18, head keyframes, and short pushes backward and then forward. The
 * aerial script moves through START, FALL and CRASH, resetting the counter at each change and
 * mirroring the phase into the entity's air-topple state. Stop clears the stagger, ability,
 * air-topple state and flight.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheToppleGoal extends Goal {
    private SkrytheEntity skrythe;
    private int tickCount;

    /**
     * Aerial sub-phases. The field is set only when the topple begins in the air and is null
     * otherwise.
     */
    private enum Phase {
        START,
        FALL,
        CRASH;

    }


    private Phase currentPhase;
    /**
     * Fixed at start, so landing partway through does not switch to the ground script.
     */
    private boolean isAbilityAerial = false;
    private boolean isExecuting;

    public SkrytheToppleGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK, Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
            // Starts on the TOPPLE stagger state alone, with no target required.
            return this.skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.TOPPLE;
    }

    @Override
    public boolean m_8045_() {
        return this.isExecuting && this.skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.TOPPLE;
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        this.isExecuting = true;
        // The ability is set to STAGGER here and again on every tick, so an ability chosen
        // elsewhere during the topple is overwritten.
        this.skrythe.setCurrentAbility(SkrytheEntity.Ability.STAGGER);
        this.skrythe.m_21573_().m_26573_();
        this.skrythe.m_20256_(Vec3.f_82478_);

        this.isAbilityAerial = this.skrythe.isAerial();
        // Only the aerial path assigns a phase; the ground path never reads currentPhase.
        if  (this.isAbilityAerial) {
            this.skrythe.setAirToppleState(SkrytheEntity.AirToppleState.START.ordinal());
            currentPhase = Phase.START;
        }
        this.skrythe.resetPartOffsets();
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        // The ability is cleared before the stagger state. If the order were reversed, the second
        // TOPPLE check would already fail and the ability would be left as STAGGER. Both resets
        // are skipped when a different stagger state has replaced TOPPLE.
        if (this.skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.TOPPLE) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        if (this.skrythe.getCurrentStaggerState() == SkrytheEntity.StaggerState.TOPPLE) {
            this.skrythe.setCurrentStaggerState(SkrytheEntity.StaggerState.NONE);
        }

        // The air-topple state and flight are cleared unconditionally, even after a ground topple.
        this.skrythe.setAirToppleState(SkrytheEntity.AirToppleState.NONE.ordinal());

        this.skrythe.disableFly();
        this.currentPhase = null;
        this.skrythe.resetPartOffsets();

    }

    @Override
    public void m_8037_() {
        tickCount++;

        // Reasserting STAGGER every tick keeps the ability and stagger state consistent for the
        // whole run.
        this.skrythe.setCurrentAbility(SkrytheEntity.Ability.STAGGER);

        if (!isAbilityAerial) {

            if (tickCount == 1) {
                this.skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_GROUND_TOPPLE.get(),
                        this.skrythe.m_5720_(), 3f, 1.0f);
            }

            if (tickCount == 18) {
                this.skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.GENERIC_LARGE_STOMP.get(),
                        this.skrythe.m_5720_(), 2f, 1.0f);
                this.skrythe.spawnGroundEffects(Vec3.f_82478_, 7, 40, 60, 10);
            }

            // The struggle sound plays four times, every 20 ticks from 30 to 90.
            if (tickCount == 30 || tickCount == 50 || tickCount == 70 || tickCount == 90) {
                this.skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_STRUGGLE.get(),
                        this.skrythe.m_5720_(), 1f, 1.0f);
            }

            // Offsets are cleared on ticks 1 to 4. Tick 4 then places the head at an absolute
            // pose, and because it runs after the reset on that tick, the pose survives.
            if (tickCount >= 1 && tickCount <= 4) {
                this.skrythe.resetPartOffsets();
            }
            if (tickCount == 4) {
                this.skrythe.setPartOffset(this.skrythe.getHeadPart(), new Vec3(-0.8, 4.0, -2.2));
            }
            // Ticks 13 to 16 add (0.85, -1.8, 0.5) four times, the same window as the forward push
            // below.
            if (tickCount >= 13 && tickCount <= 16) {
                this.skrythe.addPartOffset(this.skrythe.getHeadPart(), new Vec3(0.85, -1.8, 0.5));
            }
            // Ticks 100 to 120 move the head back up in two stages as the recovery.
            if (tickCount >= 100 && tickCount <= 110) {
                this.skrythe.addPartOffset(this.skrythe.getHeadPart(), new Vec3(-0.25, 0.15, 0.0));
            }
            if (tickCount > 110 && tickCount <= 120) {
                this.skrythe.addPartOffset(this.skrythe.getHeadPart(), new Vec3(0.05, 0.2, 0.0));
            }
            // On ticks 1 to 8, horizontal velocity is set to 0.7 times the reversed look
            // direction, and vertical velocity is zeroed. For example, looking along +z gives (0,
            // 0, -0.7).
            if (tickCount <= 8){
                Vec3 retreatVector = this.skrythe.m_20154_().m_82490_(-0.7);
                this.skrythe.m_20334_(retreatVector.f_82479_, 0, retreatVector.f_82481_);
            }
            // On ticks 13 to 16, the push reverses to 0.5 along the look direction, giving (0, 0,
            // 0.5) in the same example.
            if (tickCount >= 13 && tickCount <= 16){
                Vec3 retreatVector = this.skrythe.m_20154_().m_82490_(0.5);
                this.skrythe.m_20334_(retreatVector.f_82479_, 0, retreatVector.f_82481_);
            }
            // The ground topple lasts 120 ticks and finishes on tick 121.
            if (tickCount > 120) {
                this.isExecuting = false;
            }
        }
        else { //AERIAL
            switch(currentPhase) {
                case START:
                    if (tickCount == 1) {
                        this.skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_AIR_TOPPLE.get(),
                                this.skrythe.m_5720_(), 3f, 1.0f);
                    }
                    if (tickCount >= 1 && tickCount <= 4){
                        this.skrythe.resetPartOffsets();
                    }
                    // Tick 5 sets the head pose and gives one backward push of 0.7.
                    if (tickCount == 5){
                        this.skrythe.setPartOffset(this.skrythe.getHeadPart(), new Vec3(0, 2.0, -2.0));
                        Vec3 retreatVector = this.skrythe.m_20154_().m_82490_(-0.7);
                        this.skrythe.m_20334_(retreatVector.f_82479_, 0, retreatVector.f_82481_);
                    }
                    if (tickCount == 10){
                        this.skrythe.setPartOffset(this.skrythe.getHeadPart(), new Vec3(0, -0.5, 0));
                    }
                    // Ticks 6 to 13 set velocity to straight down at 0.5, which replaces the
                    // horizontal push from tick 5.
                    if(tickCount > 5 && tickCount <= 13) {
                        this.skrythe.m_20256_(new Vec3(0, -0.5, 0));
                    }
                    // Resetting the counter here means FALL and CRASH each count their own ticks
                    // from zero.
                    if(tickCount == 15){
                        this.skrythe.setAirToppleState(SkrytheEntity.AirToppleState.FALL.ordinal());
                        currentPhase = Phase.FALL;
                        tickCount = 0;
                    }
                    break;
                case FALL:
                    // FALL has no tick limit. It drives the entity down at 2 each tick until the
                    // block one below its block position is not air.
                    this.skrythe.m_20256_(new Vec3(0,-2,0));

                    BlockPos posBelow = this.skrythe.m_20183_().m_6625_(1);
                    if (!this.skrythe.m_9236_().m_8055_(posBelow).m_60795_()) {
                        this.skrythe.setAirToppleState(SkrytheEntity.AirToppleState.CRASH.ordinal());
                        // On contact, the head jumps to the crash pose, and CRASH starts counting
                        // from zero.
                        this.skrythe.setPartOffset(this.skrythe.getHeadPart(), new Vec3(2.5, -5.0, -0.5));
                        currentPhase = Phase.CRASH;
                        tickCount = 0;
                    }
                    break;

                case CRASH:

                    // These recovery offsets match ground ticks 100 to 120, shifted 17 ticks
                    // earlier.
                    if (tickCount >= 83 && tickCount <= 93) {
                        this.skrythe.addPartOffset(this.skrythe.getHeadPart(), new Vec3(-0.25, 0.15, 0.0));
                    }
                    if (tickCount > 93 && tickCount <= 103) {
                        this.skrythe.addPartOffset(this.skrythe.getHeadPart(), new Vec3(0.05, 0.2, 0.0));
                    }
                    // The impact sound and ground burst come on CRASH tick 2, matching ground tick
                    // 18.
                    if (tickCount == 2) {
                        this.skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.GENERIC_LARGE_STOMP.get(),
                                this.skrythe.m_5720_(), 2f, 1.0f);
                        this.skrythe.spawnGroundEffects(Vec3.f_82478_, 7, 40, 60, 10);
                    }

                    if (tickCount == 10 || tickCount == 30 || tickCount == 50 || tickCount == 70) {
                        this.skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_STRUGGLE.get(),
                                this.skrythe.m_5720_(), 1f, 1.0f);
                    }

                    // The check uses ==, and the counter only rises in CRASH, so the tick that
                    // reaches 105 ends the run.
                    if (tickCount == 105) {
                        this.isExecuting = false;
                    }

                    break;
            }
        }
    }
}
