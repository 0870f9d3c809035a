/*
 * Ticks children in order while they succeed; the first FAILURE or RUNNING is returned, and later
 * children are skipped.
 */
package net.quaralia.monsterexpansion.entity.ai.behavior;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;

public class SequenceNode<E extends AbstractLargeMonster<?, ?>> extends CompositeNode<E> {

    public SequenceNode(BehaviorNode<E>... children) {
        super(children);
    }

    @Override
    public BehaviorStatus tick(E entity) {
        for (BehaviorNode<E> child : children) {
            BehaviorStatus status = child.tick(entity);
            if (status != BehaviorStatus.SUCCESS) {
                return status;
            }
        }
        // Reached only when every child succeeded, or when the list is empty.
        return BehaviorStatus.SUCCESS;
    }
}
