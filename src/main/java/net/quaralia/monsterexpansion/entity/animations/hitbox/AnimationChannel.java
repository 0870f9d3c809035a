/*
 * Pairs one target kind with its keyframes; AnimationPlayer samples only POSITION and ROTATION
 * channels, and always linearly.
 */
package net.quaralia.monsterexpansion.entity.animations.hitbox;

public record AnimationChannel(Targets target, Keyframe... keyframes) {
    public enum Targets {
        POSITION, ROTATION, SCALE
    }
    public enum Interpolations {
        LINEAR, CATMULLROM
    }
}
