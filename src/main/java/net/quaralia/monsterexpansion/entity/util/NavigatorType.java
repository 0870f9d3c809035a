/*
 * Enumerates exactly two movement kinds, walking and flying, as constants.
 */
package net.quaralia.monsterexpansion.entity.util;

public enum NavigatorType {
    WALKING, FLYING
}
