/*
 * Drives skrythe's rush ability from a tick counter. A normal rush lowers the head, re-aims at
 * tick 18, charges at SPEED from tick 19 to 39 while damaging everything in an oriented box, and
 * ends after tick 50. An enraged rush, chosen once at setup, steps through EnragedPhase, resetting
 * tickCount at each change and mirroring the phase to the entity as EnragedRushState ordinals. A
 * missed charge leads to SLIDE, TURN and RE_RUSH, which loops back to SLIDE until a hit is
 * recorded, and then END finishes the goal. The goal runs only while isExecuting is set and RUSH
 * stays the current ability; cleanup restores rotation, offsets and motion.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

/**
 * Both modes share the fields below; setup resets them, so one goal instance can run many rushes.
 */
public class SkrytheRushGoal extends Goal {
    // Skrythe instance
    private SkrytheEntity skrythe;

    private int tickCount = 0;
    private boolean isAbilityEnraged = false;
    /**
     * Null outside a run; setup sets BASE before the first tick reads it.
     */
    private EnragedPhase currentPhase;

    /**
     * Charge direction, set whenever it is re-predicted and reused on every tick of a charge or
     * slide.
     */
    private Vec3 direction;
    private float targetYaw;

    private boolean isExecuting = false;
    /**
     * Once set, it stays true for the rest of the run, so the next phase decision always picks
     * END.
     */
    private boolean hasHitTarget = false;

    /**
     * These values are shared by every damage call in both modes; RE_RUSH scales SPEED by 1.5 to
     * 1.2.
     */
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.FORWARD;
    private final int STRENGTH = 3;
    private final double SPEED = 0.8;
    private final int DAMAGE = 30;



    public SkrytheRushGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    /**
     * Each transition sets the matching EnragedRushState by name, so the two enums are kept in
     * step explicitly rather than by position.
     */
    private enum EnragedPhase {
        BASE,
        SLIDE,
        TURN,
        RE_RUSH,
        END
    }

    @Override
    public boolean m_8036_() {
        // Checks if skrythe has a target and rush is the current ability
        return skrythe.m_5448_() != null && skrythe.getCurrentAbility() == SkrytheEntity.Ability.RUSH;
    }

    @Override
    public boolean m_8045_() {
        // Continues while the phases are running and rush is still the current ability
        return this.isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.RUSH;
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        this.isExecuting = true;
        this.hasHitTarget = false;

        this.isAbilityEnraged = skrythe.isAbilityEnraged();
        this.currentPhase = EnragedPhase.BASE;

        // Publishes BASE before the first tick so the entity's state matches the local phase from
        // the start.
        skrythe.setEnragedRushState(SkrytheEntity.EnragedRushState.BASE.ordinal());

        // Predicted 20 ticks ahead here, and again at tick 18 when the charge begins.
        direction = skrythe.getPredictedHorizontalDirection(20);
        targetYaw = skrythe.getPredictedAngle(20);

        skrythe.resetPartOffsets();

        skrythe.setRotationManual(true);
        skrythe.m_21573_().m_26573_();
        skrythe.setRotationManual(true);

        skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_RUSH.get(), skrythe.m_5720_(),1.5F, 1.0F);

    }


    @Override
    public void m_8041_() {
        this.isExecuting = false;
        // The ability is handed back only if it is still RUSH, so an ability set elsewhere is
        // kept.
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.RUSH) {
            this.skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        skrythe.setEnragedRushState(SkrytheEntity.EnragedRushState.NONE.ordinal());
        // Reset rotation variables
        targetYaw = skrythe.getPredictedAngle(20);
        direction = skrythe.getPredictedHorizontalDirection(20);

        this.currentPhase = null;
        skrythe.setRotationManual(false);
        skrythe.resetPartOffsets();
        // Zeroes motion so a charge or slide cut short does not keep carrying skrythe.
        skrythe.m_20256_(Vec3.f_82478_);
    }

    @Override
    public void m_8037_() {

        this.tickCount++;

        // Normal rushes return at the end of this block and never read currentPhase.
        if (!isAbilityEnraged) {

            if (this.tickCount >= 1 && this.tickCount <= 15) {
                skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, -0.15, 0));
            }

            // Direction and facing are refreshed 18 ticks after setup, from a 20-tick prediction.
            if (this.tickCount == 18) {
                direction = skrythe.getPredictedHorizontalDirection(20);
                targetYaw = skrythe.getPredictedAngle(20);
                skrythe.setTargetRotation(targetYaw, 0.0F, 20, AbstractLargeMonster.TurnDirection.SHORTEST, true);
            }


            // Ticks 19 to 39, 21 ticks: horizontal speed is set from direction while the current
            // vertical speed is carried over.
            if (tickCount > 18 && tickCount < 40) {
                Vec3 speedVec = direction.m_82490_(SPEED);
                skrythe.m_20334_(speedVec.m_82507_(Direction.Axis.X), skrythe.m_20184_().m_82507_(Direction.Axis.Y), speedVec.m_82507_(Direction.Axis.Z));
                // In normal mode, damage is applied on every charge tick without first checking
                // that the target is in the box.
                skrythe.dealDamageInOrientedBox(
                        skrythe.m_20182_(),
                        Vec3.f_82478_,
                        10,
                        8,
                        10,
                        DAMAGE,
                        KNOCKBACK_TYPE,
                        STRENGTH
                );
            }

            if (tickCount == 35) {
                skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 1, 0));
            }

            if (tickCount == 40) {
                skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 1, 0));

            }
            if (tickCount == 42) {
                skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 1, 0));
            }
            // Ends on tick 51; ticks 40 to 50 only finish the head motion.
            if (tickCount > 50) {
                this.isExecuting = false;
            }
            return;

        }

        // Each case resets tickCount to 0 when it hands over, so every phase counts its own ticks
        // from 1.
        switch (this.currentPhase) {

            case BASE:

                if (this.tickCount >= 1 && this.tickCount <= 15) {
                    skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, -0.15, 0));
                }

                if (this.tickCount == 18) {
                    direction = skrythe.getPredictedHorizontalDirection(20);
                    targetYaw = skrythe.getPredictedAngle(20);
                    skrythe.setTargetRotation(targetYaw, 0.0F, 20, AbstractLargeMonster.TurnDirection.SHORTEST, true);
                }


                if (tickCount > 18 && tickCount < 40) {
                    Vec3 speedVec = direction.m_82490_(SPEED);
                    skrythe.m_20334_(speedVec.m_82507_(Direction.Axis.X), skrythe.m_20184_().m_82507_(Direction.Axis.Y), speedVec.m_82507_(Direction.Axis.Z));
                    // Unlike the normal rush, damage is dealt only on ticks when the target is
                    // inside the 10 by 8 by 10 box, and each such tick marks the run as a hit.
                    if (skrythe.isTargetInOrientedBox(skrythe.m_5448_(), Vec3.f_82478_, 10, 8, 10)) {
                        skrythe.dealDamageInOrientedBox(
                                skrythe.m_20182_(),
                                Vec3.f_82478_,
                                10,
                                8,
                                10,
                                DAMAGE,
                                KNOCKBACK_TYPE,
                                STRENGTH,
                                false,
                                false,
                                10
                        );
                        hasHitTarget = true;
                    }

                }

                if (tickCount == 35) {
                    skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 1, 0));
                }

                if (tickCount == 40) {
                    skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 1, 0));

                }
                if (tickCount == 42) {
                    skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 1, 0));
                }

                // At tick 45 a hit goes straight to END and a miss goes to SLIDE; the local phase
                // and the entity state change together.
                if (tickCount == 45) {
                    tickCount = 0;
                    currentPhase = hasHitTarget ? EnragedPhase.END : EnragedPhase.SLIDE;
                    skrythe.setEnragedRushState(hasHitTarget ? SkrytheEntity.EnragedRushState.END.ordinal() : SkrytheEntity.EnragedRushState.SLIDE.ordinal());
                }
                break;

            case SLIDE:

                skrythe.spawnGroundEffects(
                        Vec3.f_82478_,
                        5,
                        2,
                        0,
                        0
                );

                if (tickCount == 1) {
                    skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_ENRAGED_RUSH_SLIDE.get(), skrythe.m_5720_(),1.35F, 1.0F);
                    skrythe.setPartOffset(skrythe.getHeadPart(), new Vec3(0, 2, 0));
                }

                // Interpolates between SPEED and 0 by tickCount/13: tick 1 gives about 0.738, tick
                // 10 about 0.185, and tick 11, the last SLIDE tick, about 0.123.
                double slideSpeed = Mth.m_14139_(tickCount / 13.0f, SPEED, 0);
                // Unlike the charge phases, this replaces the whole motion, vertical part
                // included.
                skrythe.m_20256_(direction.m_82490_(slideSpeed));

                // Switches after tick 11, so the slide never reaches zero speed.
                if  (tickCount > 10) {
                    tickCount = 0;
                    currentPhase = EnragedPhase.TURN;
                    skrythe.setEnragedRushState(SkrytheEntity.EnragedRushState.TURN.ordinal());
                }
                break;

            case TURN:

                // Offsets are cleared on every TURN tick, undoing the raised head set in SLIDE.
                skrythe.resetPartOffsets();

                if (tickCount == 1) {
                    // Aims using a one-tick prediction, shorter than the 10 and 20 ticks used for
                    // the charges.
                    targetYaw = skrythe.getPredictedAngle(1);
                    skrythe.setTargetRotation(targetYaw, 0.0F, 20, AbstractLargeMonster.TurnDirection.SHORTEST, true);
                }


                // TURN lasts 16 ticks before RE_RUSH starts.
                if (tickCount > 15) {
                    tickCount = 0;
                    currentPhase = EnragedPhase.RE_RUSH;
                    skrythe.setEnragedRushState(SkrytheEntity.EnragedRushState.RE_RUSH.ordinal());
                }
                break;

            case RE_RUSH:

                if (this.tickCount >= 1 && this.tickCount <= 5) {
                    skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, -0.5, 0));
                }

                if (this.tickCount == 1) {
                    // Direction and facing use a 10-tick prediction, half of the one used by the
                    // first charge.
                    direction = skrythe.getPredictedHorizontalDirection(10);
                    targetYaw = skrythe.getPredictedAngle(10);
                    skrythe.setTargetRotation(targetYaw, 0.0F, 20, AbstractLargeMonster.TurnDirection.SHORTEST, true);
                    skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_ENRAGED_RUSH_RERUSH.get(), skrythe.m_5720_(),1.5F, 1.0F);
                }

                // Charges at 1.2 from tick 6 until the phase hands over at tick 25, with the same
                // target-gated damage as BASE.
                if (tickCount > 5 && tickCount < 30) {
                    Vec3 speedVec = direction.m_82490_(SPEED * 1.5D);
                    skrythe.m_20334_(speedVec.m_82507_(Direction.Axis.X), skrythe.m_20184_().m_82507_(Direction.Axis.Y), speedVec.m_82507_(Direction.Axis.Z));
                    if (skrythe.isTargetInOrientedBox(skrythe.m_5448_(), Vec3.f_82478_, 10, 8, 10)) {
                        skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), Vec3.f_82478_, 10, 8, 10, DAMAGE, KNOCKBACK_TYPE, STRENGTH, false, false, 10);
                        hasHitTarget = true;
                    }
                }

                if (tickCount > 20 && tickCount < 25) {
                    skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 0.5, 0));
                }

                // A miss sends the cycle back to SLIDE, so SLIDE, TURN and RE_RUSH repeat with no
                // count limit until a hit or an ability change ends the goal.
                if (tickCount == 25) {
                    tickCount = 0;
                    currentPhase = hasHitTarget ? EnragedPhase.END : EnragedPhase.SLIDE;
                    skrythe.setEnragedRushState(hasHitTarget ? SkrytheEntity.EnragedRushState.END.ordinal() : SkrytheEntity.EnragedRushState.SLIDE.ordinal());
                }
                break;

            case END:

                skrythe.resetPartOffsets();

                // Ends on the eleventh tick of END.
                if (tickCount > 10) {
                    this.isExecuting = false;
                }
        }
    }
}
