/*
 * Defines fling and fall keyframe animations for the tail4 to tail7 bones as static
 * AnimationDefinition constants. Each is built in one chained expression when the class loads.
 */
package net.quaralia.monsterexpansion.entity.animations;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Holds only static constants and no instance state.
 */
public class SkrytheTailModelAnimations {
    /**
     * fling lasts 1.0 and turns tail4 from 0 to 720 on the first component, twice the magnitude
     * and the opposite sign of the Rhyza fling's -360. It uses the f_232229_ interpolation and the
     * same extra m_232274_ call.
     */
    public static final AnimationDefinition fling = AnimationDefinition.Builder.m_232275_(1.0F).m_232274_().m_232279_("tail4", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_( 0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(1.0F, KeyframeAnimations.m_253186_( 720.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_))).m_232282_();

    /**
     * fall lasts 1.0, but its last keyframes sit at 0.8333, or at 0.625 for tail7, and it uses the
     * f_232230_ interpolation throughout. tail4 rotates 0, 7.5, -18.5478, -31.0478 and then
     * 3.9522, a step of 35 back from its lowest value. Its second channel drops to (0, -9, -5) at
     * 0.4167 before settling at (0, -7, -3). tail5 and tail6 have no key at 0.125, so their first
     * move spans 0 to 0.25; they peak at 0.4167 (12.3313 and 22.5) and settle at 2.3313 and 5. For
     * tail4 to tail6 the 0.625 and 0.8333 keys are equal. tail7 alone turns on all three
     * components and has no key after 0.625.
     */
    public static final AnimationDefinition fall = AnimationDefinition.Builder.m_232275_(1.0F).m_232279_("tail4", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_( 0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.125F, KeyframeAnimations.m_253186_( 7.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_(-18.5478F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.4167F, KeyframeAnimations.m_253186_(-31.0478F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.625F, KeyframeAnimations.m_253186_( 3.9522F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.8333F, KeyframeAnimations.m_253186_( 3.9522F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("tail4", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0, KeyframeAnimations.m_253126_(0, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.125F, KeyframeAnimations.m_253126_(0, -7, -2), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253126_(0, -4, -3), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.4167F, KeyframeAnimations.m_253126_(0, -9, -5), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.625F, KeyframeAnimations.m_253126_(0, -7, -3), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.8333F, KeyframeAnimations.m_253126_(0, -7, -3), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("tail5", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_( 0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_( 7.3313F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.4167F, KeyframeAnimations.m_253186_( 12.3313F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.625F, KeyframeAnimations.m_253186_( 2.3313F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.8333F, KeyframeAnimations.m_253186_( 2.3313F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("tail6", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_( 0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_( 15.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.4167F, KeyframeAnimations.m_253186_( 22.5F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.625F, KeyframeAnimations.m_253186_( 5.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.8333F, KeyframeAnimations.m_253186_( 5.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("tail7", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_( 0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_( 14.7729F, 1.4726F, 2.3511F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.4167F, KeyframeAnimations.m_253186_( 22.2681F, 1.1532F, 2.523F), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.625F, KeyframeAnimations.m_253186_( -0.2238F, 2.0308F, 1.89F), AnimationChannel.Interpolations.f_232230_)))
            .m_232282_();
}
