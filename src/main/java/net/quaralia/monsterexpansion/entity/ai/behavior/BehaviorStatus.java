/*
 * The outcomes a node reports per tick; composite nodes branch on these three values.
 */
package net.quaralia.monsterexpansion.entity.ai.behavior;

public enum BehaviorStatus {
    SUCCESS,
    FAILURE,
    RUNNING
}
