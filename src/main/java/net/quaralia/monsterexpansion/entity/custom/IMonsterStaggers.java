/*
 * Marker interface with no members, parameterised by an enum type.
 */
package net.quaralia.monsterexpansion.entity.custom;

public interface IMonsterStaggers<T extends Enum<T>> {}
