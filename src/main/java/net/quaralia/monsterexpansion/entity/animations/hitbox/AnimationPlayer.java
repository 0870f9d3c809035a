/*
 * Computes where named bones sit by mixing several keyframe animations that play at once.
 * registerAnimation stores definitions, playAnimation starts one ActiveAnimation per name, and
 * tick advances the self-driven ones and drops finished one-shots. getAbsolutePartPosition walks
 * the bone hierarchy up to a root, composing each ancestor's rotation and offset. It memoizes
 * every bone in transformCache until the next tick clears it. Rotation values go into JOML's
 * rotationZYX as radians, while position values are divided by 16 first.
 */
package net.quaralia.monsterexpansion.entity.animations.hitbox;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class AnimationPlayer {
    /**
     * Registering an existing name replaces it, but an animation already playing keeps the
     * definition it started with.
     */
    private final Map<String, AnimationDefinition> registeredAnimations = new HashMap<>();
    private final Map<String, ActiveAnimation> activeAnimations = new HashMap<>();
    /**
     * Maps a child bone name to its parent's name; a bone without an entry is a root. A cycle here
     * makes transform lookups recurse without end.
     */
    private final Map<String, String> boneHierarchy;
    /**
     * This map and defaultRotations hold rest offsets and rest Euler rotations; bones missing from
     * them use Vec3.f_82478_.
     */
    private final Map<String, Vec3> defaultOffsets;
    private final Map<String, Vec3> defaultRotations;
    /**
     * Valid only until tick() clears it. setAnimationTick, setScale, playAnimation and
     * stopAnimation leave it alone, so reads within the same tick keep the earlier state.
     */
    private final Map<String, Transform> transformCache = new HashMap<>();

    private static class ActiveAnimation {
        final AnimationDefinition definition;
        float animationTick = 0.0F;
        float playbackSpeed = 1.0F;
        /**
         * When true, tick() neither advances nor removes it; the caller drives it with
         * setAnimationTick and ends it with stopAnimation.
         */
        boolean externallyManaged = false;
        float animationScale = 1.0F;
        ActiveAnimation(AnimationDefinition definition) {
            this.definition = definition;
        }
    }

    private record Transform(Vector3f position, Quaternionf rotation) {}

    public AnimationPlayer(Map<String, String> boneHierarchy, Map<String, Vec3> defaultOffsets, Map<String, Vec3> defaultRotations) {
        this.boneHierarchy = boneHierarchy;
        this.defaultOffsets = defaultOffsets;
        this.defaultRotations = defaultRotations;
    }

    /**
     * Length in ticks is seconds times 20. A 0.5 length gives 10, so at speed 1.5 the tick steps
     * from 9 to 10.5, which wraps to 0.5 when looping and removes the animation otherwise.
     */
    public void tick() {
        transformCache.clear();
        if (activeAnimations.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, ActiveAnimation>> iterator = activeAnimations.entrySet().iterator();
        while (iterator.hasNext()) {
            ActiveAnimation anim = iterator.next().getValue();
            if (anim.externallyManaged) continue;

            anim.animationTick += anim.playbackSpeed;
            float lengthTicks = anim.definition.lengthInSeconds() * 20.0F;
            if (anim.animationTick >= lengthTicks) {
                if (anim.definition.looping()) {
                    anim.animationTick %= lengthTicks;
                } else {
                    iterator.remove();
                }
            }
        }
    }

    public Vec3 getAbsolutePartPosition(String boneName) {
        Transform finalTransform = getRecursiveTransform(boneName);
        return new Vec3(finalTransform.position.x, finalTransform.position.y, finalTransform.position.z);
    }

    private Transform getRecursiveTransform(String boneName) {
        if (transformCache.containsKey(boneName)) {
            return transformCache.get(boneName);
        }
        Vector3f defaultPos = toJomlVec3(defaultOffsets.getOrDefault(boneName, Vec3.f_82478_));
        Vector3f defaultRotEuler = toJomlVec3(defaultRotations.getOrDefault(boneName, Vec3.f_82478_));
        Quaternionf defaultRotQuat = eulerToQuaternion(toVec3(defaultRotEuler));

        Vector3f totalAnimatedPos = new Vector3f();
        Vector3f totalAnimatedRotEuler = new Vector3f();

        // Sums every active animation, each weighted by animationScale; a bone that nothing
        // animates gets zero offsets.
        for (ActiveAnimation anim : activeAnimations.values()) {
            Vec3 animPosVec = getInterpolatedVector(anim, boneName, AnimationChannel.Targets.POSITION);
            Vec3 animRotVec = getInterpolatedVector(anim, boneName, AnimationChannel.Targets.ROTATION);
            float scale = anim.animationScale;
            totalAnimatedPos.add((float) (animPosVec.f_82479_ * scale), (float) (animPosVec.f_82480_ * scale), (float) (animPosVec.f_82481_ * scale));
            totalAnimatedRotEuler.add((float) (animRotVec.f_82479_ * scale), (float) (animRotVec.f_82480_ * scale), (float) (animRotVec.f_82481_ * scale));
        }

        Vector3f finalLocalRotEuler = new Vector3f(defaultRotEuler).add(totalAnimatedRotEuler);
        Quaternionf finalLocalRot = eulerToQuaternion(toVec3(finalLocalRotEuler));
        // Scales the summed offset by 1/16 (4 becomes 0.25) and turns it by the rest rotation
        // only, not the animated one, before adding the rest offset.
        Vector3f rotatedAnimatedPos = totalAnimatedPos.mul(1.0f / 16.0f);
        defaultRotQuat.transform(rotatedAnimatedPos);
        Vector3f finalLocalPos = new Vector3f(defaultPos).add(rotatedAnimatedPos);

        String parentName = boneHierarchy.get(boneName);
        Transform finalTransform;

        if (parentName == null) {
            finalTransform = new Transform(finalLocalPos, finalLocalRot);
        } else {
            Transform parentTransform = getRecursiveTransform(parentName);
            // The parent's rotation applies after the child's own. The child's position is turned
            // into the parent's frame before the parent's position is added.
            Quaternionf finalRot = new Quaternionf(parentTransform.rotation).mul(finalLocalRot);
            Vector3f finalPos = new Vector3f(finalLocalPos);
            parentTransform.rotation.transform(finalPos);
            finalPos.add(parentTransform.position);
            finalTransform = new Transform(finalPos, finalRot);
        }
        transformCache.put(boneName, finalTransform);
        return finalTransform;
    }

    /**
     * Follows the same parent chain as getRecursiveTransform, but counts only rest offsets and
     * animated rotations. Position channels are ignored, and the cache is neither read nor
     * written.
     */
    private Transform getSkeletalTransform(String boneName) {
        Vector3f defaultPos = toJomlVec3(defaultOffsets.getOrDefault(boneName, Vec3.f_82478_));
        Vector3f defaultRotEuler = toJomlVec3(defaultRotations.getOrDefault(boneName, Vec3.f_82478_));
        String parentName = boneHierarchy.get(boneName);
        Vector3f totalAnimatedRotEuler = new Vector3f();

        for (ActiveAnimation anim : activeAnimations.values()) {
            Vec3 animRotVec = getInterpolatedVector(anim, boneName, AnimationChannel.Targets.ROTATION);
            totalAnimatedRotEuler.add((float) (animRotVec.f_82479_ * anim.animationScale), (float) (animRotVec.f_82480_ * anim.animationScale), (float) (animRotVec.f_82481_ * anim.animationScale));
        }

        Vector3f finalLocalRotEuler = new Vector3f(defaultRotEuler).add(totalAnimatedRotEuler);
        Quaternionf finalLocalRot = new Quaternionf().rotationZYX(finalLocalRotEuler.z, -finalLocalRotEuler.y, -finalLocalRotEuler.x);

        if (parentName == null) {
            return new Transform(defaultPos, finalLocalRot);
        }

        Transform parentSkeletalTransform = getSkeletalTransform(parentName);
        Quaternionf finalRot = new Quaternionf(parentSkeletalTransform.rotation).mul(finalLocalRot);
        Vector3f finalPos = new Vector3f(defaultPos);
        parentSkeletalTransform.rotation.transform(finalPos);
        finalPos.add(parentSkeletalTransform.position);
        return new Transform(finalPos, finalRot);
    }

    /**
     * Rotates about Z, then Y, then X, with Y and X negated; inputs are radians.
     */
    private Quaternionf eulerToQuaternion(Vec3 eulerRad) {
        return new Quaternionf().rotationZYX((float) eulerRad.f_82481_, (float) -eulerRad.f_82480_, (float) -eulerRad.f_82479_);
    }

    /**
     * Takes the first channel on the bone with the matching target, else Vec3.f_82478_. Time is
     * the tick divided by 20, so tick 5 samples 0.25.
     */
    private Vec3 getInterpolatedVector(ActiveAnimation anim, String boneName, AnimationChannel.Targets targetType) {
        List<AnimationChannel> timelines = anim.definition.boneAnimations().get(boneName);
        if (timelines == null) return Vec3.f_82478_;
        for (AnimationChannel timeline : timelines) {
            if (timeline.target() == targetType) {
                return lerp(anim.animationTick / 20.0f, timeline);
            }
        }
        return Vec3.f_82478_;
    }

    /**
     * Expects keyframes sorted by timestamp. At or before the first keyframe it returns the first
     * target, and past the last it holds the last. In between it blends linearly, whatever the
     * interpolations field says.
     */
    private Vec3 lerp(float currentTime, AnimationChannel timeline) {
        Keyframe[] keyframes = timeline.keyframes();
        if (keyframes.length == 0) {
            return Vec3.f_82478_;
        }
        Keyframe prev = keyframes[0];
        if (currentTime <= prev.timestamp()) {
            return toVec3(prev.target());
        }
        Keyframe next = keyframes[keyframes.length - 1];
        // Stops at the first keyframe later than currentTime; if there is none, prev and next both
        // end as the last keyframe.
        for (int i = 1; i < keyframes.length; i++) {
            next = keyframes[i];
            if (currentTime < next.timestamp()) {
                break;
            }
            prev = next;
        }
        if (next == prev) {
            return toVec3(next.target());
        }
        // Here prev.timestamp() <= currentTime < next.timestamp(), so the divisor is positive. For
        // example, keys at 0.25 (x 0) and 0.5 (x 10) at time 0.3 give progress 0.2 and x 2.
        float progress = (currentTime - prev.timestamp()) / (next.timestamp() - prev.timestamp());
        Vector3f interpolated = new Vector3f();
        prev.target().lerp(next.target(), progress, interpolated);
        return toVec3(interpolated);
    }

    /**
     * Ignored unless the animation is playing, and clamps to 0..1, so 1.5 becomes 1. Playing the
     * animation again after a stop resets the scale to 1.
     */
    public void setScale(String animName, float scale) {
        ActiveAnimation anim = activeAnimations.get(animName);
        if (anim != null) {
            anim.animationScale = Mth.m_14036_(scale, 0.0f, 1.0f);
        }
    }

    public void registerAnimation(String name, AnimationDefinition animation) {
        registeredAnimations.put(name, animation);
    }

    /**
     * Ignored for an unregistered name or one already playing, so calling again neither restarts
     * it nor changes its speed. A negative speed becomes 0, and tick() then stops advancing it.
     */
    public void playAnimation(String name, float speed, boolean isExternallyManaged) {
        if (registeredAnimations.containsKey(name) && !activeAnimations.containsKey(name)) {
            ActiveAnimation newAnim = new ActiveAnimation(registeredAnimations.get(name));
            newAnim.playbackSpeed = Math.max(0.0F, speed);
            newAnim.externallyManaged = isExternallyManaged;
            activeAnimations.put(name, newAnim);
        }
    }

    public void playAnimation(String name, float speed) {
        playAnimation(name, speed, false);
    }

    public void playAnimation(String name) {
        playAnimation(name, 1.0F);
    }

    public void stopAnimation(String name) {
        activeAnimations.remove(name);
    }

    public boolean isPlaying(String name) {
        return activeAnimations.containsKey(name);
    }

    public void setSpeed(String animName, float speed) {
        ActiveAnimation anim = activeAnimations.get(animName);
        if (anim != null) {
            anim.playbackSpeed = Math.max(0.0F, speed);
        }
    }

    /**
     * Not clamped. For a self-driven animation, the next tick() adds the speed and then wraps or
     * removes it if past the length. A time at or before a channel's first keyframe samples that
     * keyframe.
     */
    public void setAnimationTick(String animName, float tick) {
        ActiveAnimation anim = activeAnimations.get(animName);
        if (anim != null) {
            anim.animationTick = tick;
        }
    }

    public AnimationDefinition getAnimation(String name) {
        return registeredAnimations.get(name);
    }

    private Vec3 toVec3(Vector3f jomlVec) {
        return new Vec3(jomlVec.x, jomlVec.y, jomlVec.z);
    }

    private Vector3f toJomlVec3(Vec3 vec) {
        return new Vector3f((float) vec.m_7096_(), (float) vec.m_7098_(), (float) vec.m_7094_());
    }
}
