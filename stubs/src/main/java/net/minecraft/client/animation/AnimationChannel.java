// Stand-in for the host's AnimationChannel: a target and its keyframes, with the position/rotation/scale targets and interpolations.
package net.minecraft.client.animation;

import org.joml.Vector3f;

import net.minecraft.client.model.geom.ModelPart;

public record AnimationChannel(Target target, Keyframe... keyframes) {

    public static class Targets {
        public static final Target f_232250_ = (part, v) -> {
            part.x += v.x();
            part.y += v.y();
            part.z += v.z();
        };
        public static final Target f_232251_ = (part, v) -> {
            part.xRot += v.x();
            part.yRot += v.y();
            part.zRot += v.z();
        };
        // ModelPart keeps no scale in the stand-in, so scale channels change nothing.
        public static final Target f_232252_ = (part, v) -> {
        };
    }

    public static class Interpolations {
        public static final Interpolation f_232229_ = (dest, t, keyframes, current, next, scale) ->
                keyframes[current].target().lerp(keyframes[next].target(), t, dest).mul(scale);
        // Catmull-Rom through the keyframes either side of current and next, as the host does.
        public static final Interpolation f_232230_ = (dest, t, keyframes, current, next, scale) -> {
            Vector3f p0 = keyframes[Math.max(0, current - 1)].target();
            Vector3f p1 = keyframes[current].target();
            Vector3f p2 = keyframes[next].target();
            Vector3f p3 = keyframes[Math.min(keyframes.length - 1, next + 1)].target();
            return dest.set(catmullrom(t, p0.x(), p1.x(), p2.x(), p3.x()) * scale,
                    catmullrom(t, p0.y(), p1.y(), p2.y(), p3.y()) * scale,
                    catmullrom(t, p0.z(), p1.z(), p2.z(), p3.z()) * scale);
        };

        private static float catmullrom(float t, float a, float b, float c, float d) {
            return 0.5F * (2.0F * b + (c - a) * t + (2.0F * a - 5.0F * b + 4.0F * c - d) * t * t + (3.0F * b - a - 3.0F * c + d) * t * t * t);
        }
    }

    public interface Target {
        void m_232247_(ModelPart part, Vector3f value);
    }

    public interface Interpolation {
        Vector3f m_232222_(Vector3f dest, float t, Keyframe[] keyframes, int current, int next, float scale);
    }
}
