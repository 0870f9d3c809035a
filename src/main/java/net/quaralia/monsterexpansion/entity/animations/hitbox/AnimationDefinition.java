package net.quaralia.monsterexpansion.entity.animations.hitbox;

import java.util.List;
import java.util.Map;

/**
 * A server-side clip for AnimationPlayer: its length in seconds, whether it loops, and the
 * channels of each bone it moves. Nothing here touches client classes.
 */
public record AnimationDefinition(float lengthInSeconds, boolean looping, Map<String, List<AnimationChannel>> boneAnimations) {
}
