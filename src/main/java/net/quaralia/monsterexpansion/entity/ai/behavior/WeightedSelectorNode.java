/*
 * Picks one action per tick by score: every scorer runs, scores of zero or below drop out, and
 * only the action with the highest remaining score executes, its status being returned.
 */
package net.quaralia.monsterexpansion.entity.ai.behavior;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;

/**
 * Selects actions based on dynamic scoring using rule-based evaluation
 */
public class WeightedSelectorNode<E extends AbstractLargeMonster<?,?>> implements BehaviorNode<E> {
    private final List<ScoredAction<E>> scoredActions;

    /**
     * Pairs an action with its score for this tick, so the maximum is found without calling the
     * scorer twice.
     */
    private static class ActionScore<E extends AbstractLargeMonster<?, ?>> {
        final ScoredAction<E> scoredAction;
        final double score;

        ActionScore(ScoredAction<E> scoredAction, double score) {
            this.scoredAction = scoredAction;
            this.score = score;
        }
    }

    @SafeVarargs
    public WeightedSelectorNode(ScoredAction<E>... actions) {
        this.scoredActions = Arrays.asList(actions);
    }

    @Override
    public BehaviorStatus tick(E entity) {
        // A scorer returning null fails when unboxed into the double field; a NaN score fails the
        // greater-than-zero test and is dropped.
        Optional<ActionScore<E>> bestAction = scoredActions.stream()
                .map(action -> new ActionScore<>(action, action.scorer.apply(entity)))
                .filter(actionScore -> actionScore.score > 0) // Filter out options that have been "rejected" by the scorer
                .max(Comparator.comparingDouble(as -> as.score));

        // Example: scores 0.0, 2.5 and 1.0 keep the last two and run the action scored 2.5; if no
        // score is above zero, no action runs.
        if(bestAction.isPresent()) {
            return bestAction.get().scoredAction.action.apply(entity);
        }
        return BehaviorStatus.FAILURE;
    }
}
