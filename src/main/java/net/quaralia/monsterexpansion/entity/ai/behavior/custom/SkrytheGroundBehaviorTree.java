/*
 * Builds the ground tree for SkrytheEntity: on each tick all fifteen ground entries, from stomp to
 * halt, are scored, the highest positive score starts its action, and then ground movement
 * updates. Every entry, including fly, turn, orb fly and halt, competes in the same scoring as the
 * attacks, so a move wins only by outscoring the rest. All fifteen scorers are called on every
 * tick, even when one entry clearly dominates, so the cost of each try method is paid per tick.
 */
package net.quaralia.monsterexpansion.entity.ai.behavior.custom;

import net.quaralia.monsterexpansion.entity.ai.behavior.ActionNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.BehaviorTree;
import net.quaralia.monsterexpansion.entity.ai.behavior.ParallelNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.ScoredAction;
import net.quaralia.monsterexpansion.entity.ai.behavior.SelectorNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.WeightedSelectorNode;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;

public class SkrytheGroundBehaviorTree extends BehaviorTree<SkrytheEntity> {

    public SkrytheGroundBehaviorTree() {
        // The parallel root ticks the selector and then updateGroundMovement on every tick and
        // always reports SUCCESS. The selector wraps one weighted child and returns its status
        // unchanged; when no score is above zero, that FAILURE is discarded and movement still
        // runs.
        this.root = new ParallelNode<SkrytheEntity>(
                new SelectorNode<SkrytheEntity>(
                        new WeightedSelectorNode<SkrytheEntity>(
                            new ScoredAction<>(SkrytheEntity::tryStomp, SkrytheEntity::startStomp),
                            new ScoredAction<>(SkrytheEntity::tryLegStomp, SkrytheEntity::startLegStomp),
                            new ScoredAction<>(SkrytheEntity::tryFly, SkrytheEntity::startFly),
                            new ScoredAction<>(SkrytheEntity::tryCharge, SkrytheEntity::startCharge),
                            new ScoredAction<>(SkrytheEntity::tryFrontBite, SkrytheEntity::startFrontBite),
                            new ScoredAction<>(SkrytheEntity::tryWingSlap, SkrytheEntity::startWingSlap),
                            new ScoredAction<>(SkrytheEntity::tryTailSlam, SkrytheEntity::startTailSlam),
                            new ScoredAction<>(SkrytheEntity::tryTailSwipe, SkrytheEntity::startTailSwipe),
                            new ScoredAction<>(SkrytheEntity::trySeismicRoar, SkrytheEntity::startSeismicRoar),
                            new ScoredAction<>(SkrytheEntity::tryTurn, SkrytheEntity::startTurn),
                            new ScoredAction<>(SkrytheEntity::tryStuckAttack, SkrytheEntity::startStuckAttack),
                            new ScoredAction<>(SkrytheEntity::tryRoar, SkrytheEntity::startRoar),
                            new ScoredAction<>(SkrytheEntity::tryRush, SkrytheEntity::startRush),
                            new ScoredAction<>(SkrytheEntity::tryOrbFly, SkrytheEntity::startOrbFly),
                            new ScoredAction<>(SkrytheEntity::tryHalt, SkrytheEntity::startHalt)
                    )
                ),
                new ActionNode<SkrytheEntity>(SkrytheEntity::updateGroundMovement)
        );
    }
}
