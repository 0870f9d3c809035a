/*
 * The contract for every tree node: one tick against an entity yields a status.
 */
package net.quaralia.monsterexpansion.entity.ai.behavior;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;

public interface BehaviorNode<E extends AbstractLargeMonster<?, ?>> {
    BehaviorStatus tick(E entity);
}
