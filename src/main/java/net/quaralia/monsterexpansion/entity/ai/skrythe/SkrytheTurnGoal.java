/*
 * Turns the entity in place toward its target as a 12-tick goal. It runs while the ability is TURN
 * and a target existed at start. Start halts pathing and movement, switches rotation to manual,
 * and reads a predicted angle from the entity using 5. It then turns left or right depending on
 * which side the target is on, storing that side both in the entity's turn state and in the right
 * field. Each tick swings the head part sideways and back, mirrored by side. Stop restores
 * rotation, turn state and offsets.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheTurnGoal extends Goal
{
    private SkrytheEntity skrythe;
    private int tickCount = 0;
    private float targetYaw;
    private boolean isExecuting = false;
    /**
     * True for a right turn; it chooses the sign of the head offsets' x on each tick.
     */
    private boolean right;

    public SkrytheTurnGoal(SkrytheEntity skrythe)
    {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_()
    {
        return this.skrythe.m_5448_() != null && this.skrythe.getCurrentAbility() == SkrytheEntity.Ability.TURN;
    }

    @Override
    public boolean m_8045_()
    {
        return isExecuting && this.skrythe.getCurrentAbility() == SkrytheEntity.Ability.TURN;
    }

    @Override
    public void m_8056_()
    {
        tickCount = 0;
        isExecuting = true;
        this.skrythe.m_21573_().m_26573_();
        skrythe.setRotationManual(true);
        this.skrythe.resetPartOffsets();

        this.skrythe.m_20256_(Vec3.f_82478_);

        // The angle is computed once at start, so the turn keeps this yaw even if the target moves
        // afterward.
        targetYaw = this.skrythe.getPredictedAngle(5);

        // Both branches pass the same yaw and the argument 20; only the turn direction and the
        // stored side differ.
        if (this.skrythe.isTargetOnLeft(this.skrythe.m_5448_())){
            this.skrythe.setTurnState(SkrytheEntity.TurnState.LEFT.ordinal());

            this.skrythe.setTargetRotation(targetYaw, 0f, 20 ,
                    AbstractLargeMonster.TurnDirection.LEFT, true);
            this.right = false;
        }
        else {
            this.skrythe.setTurnState(SkrytheEntity.TurnState.RIGHT.ordinal());
            this.skrythe.setTargetRotation(targetYaw, 0f, 20 ,
                    AbstractLargeMonster.TurnDirection.RIGHT, true);
            this.right = true;
        }

    }

    @Override
    public void m_8041_()
    {
        isExecuting = false;
        if (this.skrythe.getCurrentAbility() == SkrytheEntity.Ability.TURN) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        // The turn state is reset unconditionally, unlike the ability, which is cleared only if it
        // is still TURN.
        this.skrythe.setTurnState(SkrytheEntity.TurnState.NONE.ordinal());
        this.skrythe.setRotationManual(false);
        this.skrythe.resetPartOffsets();
        right = false;
    }

    @Override
    public void m_8037_()
    {
        tickCount++;

        // Ticks 1 to 5 push the head out by ±1.0 in x and -0.5 in z per tick. Ticks 5 to 10 bring
        // it back with the opposite values. On tick 5 both apply and cancel to zero.
        if (tickCount >= 1  && tickCount <= 5){
            if (right) {
                this.skrythe.addPartOffset(this.skrythe.getHeadPart(), new Vec3(-1.0, 0, -0.5));
            }
            else {
                this.skrythe.addPartOffset(this.skrythe.getHeadPart(), new Vec3(1.0, 0, -0.5));
            }
        }
        if (tickCount >= 5 && tickCount <= 10){
            if (right) {
                this.skrythe.addPartOffset(this.skrythe.getHeadPart(), new Vec3(1.0, 0, 0.5));
            }
            else {
                this.skrythe.addPartOffset(this.skrythe.getHeadPart(), new Vec3(-1.0, 0, 0.5));
            }
        }
        // The tick 10 reset clears whatever offset remains after the swing.
        if (tickCount == 10){
            this.skrythe.resetPartOffsets();
        }


        // The goal ends at tick 12 by its own counter and does not wait on the rotation set at
        // start.
        if (tickCount >= 12){
            isExecuting = false;
        }

    }

}
