/*
 * Defines two tail animations, fling and fall, as static AnimationDefinition constants built once
 * when the class loads. Each is a single builder chain that adds timestamped keyframe channels
 * under bone names.
 */
package net.quaralia.monsterexpansion.entity.animations;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Holds only static constants and no instance state.
 */
public class RhyzaTailModelAnimations {

    /**
     * fling gives right_tail_3 two channels. One goes from 0 to -360 on its first component across
     * the 0.5 length. The other holds (0, 4, 0) through a single keyframe at 0. Both use the
     * f_232229_ interpolation, and this chain has one call, m_232274_, that fall's chain lacks.
     */
    public static final AnimationDefinition fling = AnimationDefinition.Builder.m_232275_(0.5F).m_232274_().m_232279_("right_tail_3", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_( 0, 0, 0), AnimationChannel.Interpolations.f_232229_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_( -360.0F, 0, 0), AnimationChannel.Interpolations.f_232229_))).m_232279_("right_tail_3", new AnimationChannel(AnimationChannel.Targets.f_232250_, new Keyframe(0.0F, KeyframeAnimations.m_253126_(0, 4.0F, 0), AnimationChannel.Interpolations.f_232229_))).m_232282_();

    /**
     * fall lasts 0.75, and all three channels share keyframe times 0, 0.0833, 0.1667, 0.25, 0.375,
     * 0.5 and 0.75 with the f_232230_ interpolation. right_tail_3 swings -20, 15, -10 on its first
     * component, shrinking by 5 each key. right_tail_4 swings 15, -15, 17.5, opposite in sign at
     * each of those keys. Every keyframe from 0.375 on is zero. The second right_tail_3 channel
     * starts at (0, 4, 0), the value fling holds, dips to 1, returns to 4 and reaches 0 at 0.25.
     */
    public static final AnimationDefinition fall = AnimationDefinition.Builder.m_232275_(0.75F).m_232279_("right_tail_3", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_( 0, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.0833F, KeyframeAnimations.m_253186_( -20.0F, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.1667F, KeyframeAnimations.m_253186_(15.0F, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_( -10.0F, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.375F, KeyframeAnimations.m_253186_( 0, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_( 0, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.75F, KeyframeAnimations.m_253186_( 0, 0, 0), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("right_tail_3", new AnimationChannel(AnimationChannel.Targets.f_232250_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253126_( 0, 4, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.0833F, KeyframeAnimations.m_253126_( 0, 1, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.1667F, KeyframeAnimations.m_253126_( 0, 4, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253126_( 0, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.375F, KeyframeAnimations.m_253126_( 0, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253126_( 0, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.75F, KeyframeAnimations.m_253126_( 0, 0, 0), AnimationChannel.Interpolations.f_232230_)))
            .m_232279_("right_tail_4", new AnimationChannel(AnimationChannel.Targets.f_232251_,
                    new Keyframe(0.0F, KeyframeAnimations.m_253186_( 0, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.0833F, KeyframeAnimations.m_253186_(15.0F, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.1667F, KeyframeAnimations.m_253186_(-15.0F, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.25F, KeyframeAnimations.m_253186_( 17.5F, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.375F, KeyframeAnimations.m_253186_( 0, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.5F, KeyframeAnimations.m_253186_( 0, 0, 0), AnimationChannel.Interpolations.f_232230_),
                    new Keyframe(0.75F, KeyframeAnimations.m_253186_( 0, 0, 0), AnimationChannel.Interpolations.f_232230_))).m_232282_();
}
