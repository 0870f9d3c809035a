/*
 * Wraps a function as a leaf node, so each tick runs it on the entity and returns whatever status
 * it produces, including RUNNING.
 */
package net.quaralia.monsterexpansion.entity.ai.behavior;

import java.util.function.Function;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;

public class ActionNode<E extends AbstractLargeMonster<?, ?>> implements BehaviorNode<E> {
    private final Function<E, BehaviorStatus> action;

    public ActionNode(Function<E, BehaviorStatus> action) {
        this.action = action;
    }

    @Override
    public BehaviorStatus tick(E entity) {
        return action.apply(entity);
    }
}
