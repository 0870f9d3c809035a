// Stand-in for the host's KeyframeAnimations: applies a definition to a model at a time, plus the vector helpers.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;

import org.joml.Vector3f;

import net.minecraft.client.model.HierarchicalModel;

public class KeyframeAnimations {

    public static void m_232319_(HierarchicalModel<?> model, AnimationDefinition definition, long elapsedMillis, float scale, Vector3f cache) {
        float seconds = elapsedSeconds(definition, elapsedMillis);
        for (Map.Entry<String, List<AnimationChannel>> entry : definition.boneAnimations().entrySet()) {
            model.m_233385_(entry.getKey()).ifPresent(part -> entry.getValue().forEach(channel -> {
                Keyframe[] keyframes = channel.keyframes();
                int current = Math.max(0, firstAtOrAfter(keyframes, seconds) - 1);
                int next = Math.min(keyframes.length - 1, current + 1);
                Keyframe from = keyframes[current];
                Keyframe to = keyframes[next];
                float t = next != current
                        ? Math.max(0.0F, Math.min(1.0F, (seconds - from.timestamp()) / (to.timestamp() - from.timestamp())))
                        : 0.0F;
                to.interpolation().m_232222_(cache, t, keyframes, current, next, scale);
                channel.target().m_232247_(part, cache);
            }));
        }
    }

    // Index of the first keyframe whose time is at or after seconds, or the length if none is.
    private static int firstAtOrAfter(Keyframe[] keyframes, float seconds) {
        for (int i = 0; i < keyframes.length; i++) {
            if (seconds <= keyframes[i].timestamp()) return i;
        }
        return keyframes.length;
    }

    private static float elapsedSeconds(AnimationDefinition definition, long elapsedMillis) {
        float seconds = elapsedMillis / 1000.0F;
        return definition.looping() ? seconds % definition.lengthInSeconds() : seconds;
    }

    public static Vector3f m_253126_(float x, float y, float z) { return new Vector3f(x, -y, z); }

    public static Vector3f m_253186_(float x, float y, float z) {
        float toRadians = (float) Math.PI / 180.0F;
        return new Vector3f(x * toRadians, y * toRadians, z * toRadians);
    }
}
