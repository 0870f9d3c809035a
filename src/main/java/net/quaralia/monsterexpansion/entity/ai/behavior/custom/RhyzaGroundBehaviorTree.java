/*
 * Builds the ground tree for RhyzaEntity: on each tick a chain of attack checks runs, then ground
 * movement updates. Each attack is a sequence of a boolean check and its start action, so the
 * start action runs only when its check returns true. The selector takes the first pair whose
 * sequence does not fail, so list order sets priority, from slash down to dash. If a check passes
 * but its start action returns FAILURE, the selector moves on and tests the next pair.
 */
package net.quaralia.monsterexpansion.entity.ai.behavior.custom;

import net.quaralia.monsterexpansion.entity.ai.behavior.ActionNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.BehaviorTree;
import net.quaralia.monsterexpansion.entity.ai.behavior.ConditionNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.ParallelNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.SelectorNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.SequenceNode;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;

public class RhyzaGroundBehaviorTree extends BehaviorTree<RhyzaEntity> {
    public RhyzaGroundBehaviorTree() {
        // The parallel root ticks the selector and then updateGroundMovement on every tick and
        // always reports SUCCESS. Movement therefore updates even when no attack starts, and
        // neither child's status reaches the caller.
        this.root = new ParallelNode<RhyzaEntity>(
                new SelectorNode<RhyzaEntity>(
                        new SequenceNode<>(new ConditionNode<RhyzaEntity>(RhyzaEntity::trySlash), new ActionNode<RhyzaEntity>(RhyzaEntity::startSlash)),
                        new SequenceNode<>(new ConditionNode<RhyzaEntity>(RhyzaEntity::tryFrenzy), new ActionNode<RhyzaEntity>(RhyzaEntity::startFrenzy)),
                        new SequenceNode<>(new ConditionNode<RhyzaEntity>(RhyzaEntity::tryBackslash), new ActionNode<RhyzaEntity>(RhyzaEntity::startBackslash)),
                        new SequenceNode<>(new ConditionNode<RhyzaEntity>(RhyzaEntity::tryLeap), new ActionNode<RhyzaEntity>(RhyzaEntity::startLeap)),
                        new SequenceNode<>(new ConditionNode<RhyzaEntity>(RhyzaEntity::tryRush), new ActionNode<RhyzaEntity>(RhyzaEntity::startRush)),
                        new SequenceNode<>(new ConditionNode<RhyzaEntity>(RhyzaEntity::trySlam), new ActionNode<RhyzaEntity>(RhyzaEntity::startSlam)),
                        new SequenceNode<>(new ConditionNode<RhyzaEntity>(RhyzaEntity::tryRightSlash), new ActionNode<RhyzaEntity>(RhyzaEntity::startRightSlash)),
                        new SequenceNode<>(new ConditionNode<RhyzaEntity>(RhyzaEntity::tryTailswipe), new ActionNode<RhyzaEntity>(RhyzaEntity::startTailswipe)),
                        new SequenceNode<>(new ConditionNode<RhyzaEntity>(RhyzaEntity::tryFlash), new ActionNode<RhyzaEntity>(RhyzaEntity::startFlash)),
                        new SequenceNode<>(new ConditionNode<RhyzaEntity>(RhyzaEntity::tryInvisibility), new ActionNode<RhyzaEntity>(RhyzaEntity::startInvisibility)),
                        new SequenceNode<>(new ConditionNode<RhyzaEntity>(RhyzaEntity::tryDash), new ActionNode<RhyzaEntity>(RhyzaEntity::startDash))
                ),
                new ActionNode<RhyzaEntity>(RhyzaEntity::updateGroundMovement)
        );
    }
}
