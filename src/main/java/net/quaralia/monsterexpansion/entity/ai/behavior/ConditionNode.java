/*
 * Leaf that turns a predicate into a status: true gives SUCCESS and false gives FAILURE. It never
 * reports RUNNING, so a sequence around it continues or stops at once.
 */
package net.quaralia.monsterexpansion.entity.ai.behavior;

import java.util.function.Predicate;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;

public class ConditionNode<E extends AbstractLargeMonster<?, ?>> implements BehaviorNode<E> {
    private final Predicate<E> predicate;

    public ConditionNode(Predicate<E> predicate) {
        this.predicate = predicate;
    }

    @Override
    public BehaviorStatus tick(E entity) {
        return predicate.test(entity) ? BehaviorStatus.SUCCESS : BehaviorStatus.FAILURE;
    }
}
