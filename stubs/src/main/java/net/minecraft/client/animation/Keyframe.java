// Stand-in for the host's Keyframe: a time in seconds, a target vector and how to interpolate into it.
package net.minecraft.client.animation;

import org.joml.Vector3f;

public record Keyframe(float timestamp, Vector3f target, AnimationChannel.Interpolation interpolation) {
}
