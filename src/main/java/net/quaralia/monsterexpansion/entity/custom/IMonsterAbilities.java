/*
 * Self-typed interface for enums, where getNone returns a constant of that same enum.
 */
package net.quaralia.monsterexpansion.entity.custom;

public interface IMonsterAbilities<T extends Enum<T> & IMonsterAbilities<T>> {

    int getOrdinal();

    String name();

    T getNone();

}
