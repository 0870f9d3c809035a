/*
 * Tries children in order and stops at the first that does not fail, returning that child's
 * status.
 */
package net.quaralia.monsterexpansion.entity.ai.behavior;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;

public class SelectorNode<E extends AbstractLargeMonster<?, ?>> extends CompositeNode<E> {

    public SelectorNode(BehaviorNode<E>... children) {
        super(children);
    }

    @Override
    public BehaviorStatus tick(E entity) {
        for (BehaviorNode<E> child : children) {
            BehaviorStatus status = child.tick(entity);
            // RUNNING also ends the scan: with children returning FAILURE, RUNNING, SUCCESS, the
            // third is never ticked and RUNNING is returned.
            if (status != BehaviorStatus.FAILURE) {
                return status;
            }
        }
        return BehaviorStatus.FAILURE;
    }
}
