/*
 * Holds the root node and forwards each tick to it; subclass constructors must assign root before
 * the first tick.
 */
package net.quaralia.monsterexpansion.entity.ai.behavior;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;

public class BehaviorTree<E extends AbstractLargeMonster<?, ?>> {
    protected BehaviorNode<E> root;

    public BehaviorStatus tick(E entity) {
        return root.tick(entity);
    }
}
