/*
 * One timed target vector; AnimationPlayer's lerp reads timestamp and target, not interpolations.
 */
package net.quaralia.monsterexpansion.entity.animations.hitbox;

import org.joml.Vector3f;

public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolations interpolations) {
}
