/*
 * Plain enum of five constants, including NONE, with no fields or methods.
 */
package net.quaralia.monsterexpansion.entity.custom;

public enum KnockbackType {
    NONE,
    STANDARD,
    UPWARD,
    LATERAL,
    FORWARD
}
