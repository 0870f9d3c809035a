package net.quaralia.monsterexpansion.entity.ai.behavior;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;

public class ParallelNode<E extends AbstractLargeMonster<?, ?>> extends CompositeNode<E> {

    public ParallelNode(BehaviorNode<E>... children) {
        super(children);
    }

    @Override
    public BehaviorStatus tick(E entity) {
        // Children tick in list order and their statuses are discarded, so a failing child never
        // stops later ones.
        children.forEach(child -> child.tick(entity)); // Evaluează toate copiii
        return BehaviorStatus.SUCCESS; // Indiferent ce fac copiii, nodul rămâne success
    }
}
