/*
 * Base for nodes holding several children; the varargs array becomes a fixed-size list, so
 * subclasses tick children in argument order.
 */
package net.quaralia.monsterexpansion.entity.ai.behavior;

import java.util.Arrays;
import java.util.List;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;

public abstract class CompositeNode<E extends AbstractLargeMonster<?, ?>> implements BehaviorNode<E> {
    protected final List<BehaviorNode<E>> children;

    public CompositeNode(BehaviorNode<E>... children) {
        this.children = Arrays.asList(children);
    }
}
