package net.quaralia.monsterexpansion.entity.ai.behavior;

import java.util.function.Function;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;

/**
 * WeightedSelectorNode skips scores of zero or less and runs only the action with the highest
 * score.
 */
public class ScoredAction<E extends AbstractLargeMonster<?, ?>> {
    public final Function<E, Double> scorer; // The function that calculates the score of the action
    public final Function<E, BehaviorStatus> action; // The action that would be executed

    public ScoredAction(Function<E, Double> scorer, Function<E, BehaviorStatus> action) {
        this.scorer = scorer;
        this.action = action;
    }
}
