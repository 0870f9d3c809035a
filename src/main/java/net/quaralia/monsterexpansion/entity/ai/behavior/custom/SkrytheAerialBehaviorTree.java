/*
 * Builds the aerial tree for SkrytheEntity: on each tick all eleven aerial entries, from assault
 * to halt, are scored, the one with the highest positive score starts, and then aerial movement
 * updates. The choice is driven by the numbers each try method returns, not by a true or false
 * check; an entry is a candidate only while its score is above zero. Entries such as land and halt
 * compete in the same scoring as the attacks.
 */
package net.quaralia.monsterexpansion.entity.ai.behavior.custom;

import net.quaralia.monsterexpansion.entity.ai.behavior.ActionNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.BehaviorTree;
import net.quaralia.monsterexpansion.entity.ai.behavior.ParallelNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.ScoredAction;
import net.quaralia.monsterexpansion.entity.ai.behavior.SelectorNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.WeightedSelectorNode;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;

public class SkrytheAerialBehaviorTree extends BehaviorTree<SkrytheEntity> {

    public SkrytheAerialBehaviorTree() {
        // The parallel root ticks the selector, then updateAerialMovement, and reports SUCCESS
        // regardless. The selector's single child passes its status straight through, so a FAILURE
        // from all-nonpositive scores is discarded and movement still updates.
        this.root = new ParallelNode<SkrytheEntity>(
                new SelectorNode<SkrytheEntity>(
                        new WeightedSelectorNode<>(
                                new ScoredAction<>(SkrytheEntity::tryAerialAssault, SkrytheEntity::startAerialAssault),
                                new ScoredAction<>(SkrytheEntity::tryAirBite, SkrytheEntity::startAirBite),
                                new ScoredAction<>(SkrytheEntity::tryAirKick, SkrytheEntity::startAirKick),
                                new ScoredAction<>(SkrytheEntity::tryAirOrb, SkrytheEntity::startAirOrb),
                                new ScoredAction<>(SkrytheEntity::tryAirRoar, SkrytheEntity::startAirRoar),
                                new ScoredAction<>(SkrytheEntity::tryAirTailSwipe, SkrytheEntity::startAirTailSwipe),
                                new ScoredAction<>(SkrytheEntity::tryLand, SkrytheEntity::startLand),
                                new ScoredAction<>(SkrytheEntity::tryAirDash, SkrytheEntity::startAirDash),
                                new ScoredAction<>(SkrytheEntity::tryAirClaw, SkrytheEntity::startAirClaw),
                                new ScoredAction<>(SkrytheEntity::tryAirTailSlam, SkrytheEntity::startAirTailSlam),
                                new ScoredAction<>(SkrytheEntity::tryHalt, SkrytheEntity::startHalt)
                        )
                ),
                new ActionNode<SkrytheEntity>(SkrytheEntity::updateAerialMovement)
        );
    }

}
