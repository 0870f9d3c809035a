/*
 * Holds the Skrythe's server clips as shared static instances, one field per key. Each bone map is
 * the immutable empty Map.of(), so a clip contributes only its length and its looping flag.
 * Thirteen of the seventy-three clips loop. Several moves come as a one-shot start, a looping hold
 * and a one-shot end, as with charge_start, charge and charge_end. At 20 ticks a second, a length
 * in seconds times 20 gives its ticks; for example 2.05 s is 41 ticks.
 */
package net.quaralia.monsterexpansion.entity.animations.skrythe;

import java.util.Map;

import net.quaralia.monsterexpansion.entity.animations.hitbox.AnimationDefinition;

/**
 * Server-side clips that SkrytheEntity registers with its AnimationPlayer, one per key. These are
 * placeholders: each has a length and a looping flag but no keyframes, because the animation art
 * is missing, so they move no bones. Lengths follow the phase length in the goal that plays the
 * clip, scaled by the playback speed, or 1 second where no goal times it or the phase is
 * open-ended. Clips held for as long as a state lasts loop.
 */
public class SkrytheServerAnimations {

    /**
     * Walk loops over the 1 s default.
     */
    public static final AnimationDefinition walk = new AnimationDefinition(1.0F, true, Map.of());
    /**
     * 1.2 s, which is 24 ticks.
     */
    public static final AnimationDefinition front_bite = new AnimationDefinition(1.2F, false, Map.of());
    /**
     * This takeoff clip is 0.8 s, or 16 ticks; the landing below is 1.05 s, or 21 ticks.
     */
    public static final AnimationDefinition start_flying = new AnimationDefinition(0.8F, false, Map.of());
    public static final AnimationDefinition stop_flying = new AnimationDefinition(1.05F, false, Map.of());
    /**
     * Both transitions between hovering and flying use the 1 s default.
     */
    public static final AnimationDefinition hover_to_flying = new AnimationDefinition(1.0F, false, Map.of());
    public static final AnimationDefinition flying_to_hover = new AnimationDefinition(1.0F, false, Map.of());
    public static final AnimationDefinition tailswipe = new AnimationDefinition(1.8F, false, Map.of());
    /**
     * The ground roar is 41 ticks and the air roar, at 2.8 s, is 56 ticks.
     */
    public static final AnimationDefinition roar = new AnimationDefinition(2.05F, false, Map.of());
    public static final AnimationDefinition air_tailswipe = new AnimationDefinition(1.15F, false, Map.of());
    public static final AnimationDefinition air_bite = new AnimationDefinition(1.25F, false, Map.of());
    public static final AnimationDefinition air_roar = new AnimationDefinition(2.8F, false, Map.of());
    /**
     * 2.04 s is 40.8 ticks, so this clip does not end on a whole tick.
     */
    public static final AnimationDefinition rush = new AnimationDefinition(2.04F, false, Map.of());
    /**
     * Only this clip loops over more than 1 s; its slide, turn, rerush and end pieces below are
     * one-shot.
     */
    public static final AnimationDefinition enraged_rush_base = new AnimationDefinition(1.8F, true, Map.of());
    public static final AnimationDefinition tail_slam = new AnimationDefinition(1.3F, false, Map.of());
    /**
     * Charge loops between charge_start at 0.35 s (7 ticks) and charge_end at 0.75 s (15 ticks).
     */
    public static final AnimationDefinition charge = new AnimationDefinition(1.0F, true, Map.of());
    public static final AnimationDefinition charge_start = new AnimationDefinition(0.35F, false, Map.of());
    public static final AnimationDefinition charge_end = new AnimationDefinition(0.75F, false, Map.of());
    /**
     * Stomp follows the same start, hold and end pattern: the start is 1 s and the end is 0.9 s,
     * or 18 ticks.
     */
    public static final AnimationDefinition stomp = new AnimationDefinition(1.0F, true, Map.of());
    public static final AnimationDefinition stomp_start = new AnimationDefinition(1.0F, false, Map.of());
    public static final AnimationDefinition stomp_end = new AnimationDefinition(0.9F, false, Map.of());
    /**
     * The air enrage is 1.32 s (26.4 ticks) and the ground enrage is 1.6 s (32 ticks).
     */
    public static final AnimationDefinition air_enrage = new AnimationDefinition(1.32F, false, Map.of());
    public static final AnimationDefinition ground_enrage = new AnimationDefinition(1.6F, false, Map.of());
    /**
     * 1.495 s is 29.9 ticks.
     */
    public static final AnimationDefinition leg_stomp = new AnimationDefinition(1.495F, false, Map.of());
    public static final AnimationDefinition wing_slap = new AnimationDefinition(1.2F, false, Map.of());
    /**
     * All three front-bite variants use the 1 s default.
     */
    public static final AnimationDefinition enraged_front_bite_base = new AnimationDefinition(1.0F, false, Map.of());
    public static final AnimationDefinition enraged_front_bite_success = new AnimationDefinition(1.0F, false, Map.of());
    public static final AnimationDefinition enraged_front_bite_fail = new AnimationDefinition(1.0F, false, Map.of());
    /**
     * The slide and the end are both 0.55 s (11 ticks); the turn is 16 ticks and the rerush is 25.
     */
    public static final AnimationDefinition enraged_rush_slide = new AnimationDefinition(0.55F, false, Map.of());
    public static final AnimationDefinition enraged_rush_turn = new AnimationDefinition(0.8F, false, Map.of());
    public static final AnimationDefinition enraged_rush_rerush = new AnimationDefinition(1.25F, false, Map.of());
    public static final AnimationDefinition enraged_rush_end = new AnimationDefinition(0.55F, false, Map.of());
    /**
     * 0.72 s is 14.4 ticks.
     */
    public static final AnimationDefinition air_kick = new AnimationDefinition(0.72F, false, Map.of());
    /**
     * The air orb and ground orb are both 0.8 s; the enraged air orb is nearly twice as long, at
     * 1.52 s.
     */
    public static final AnimationDefinition air_orb = new AnimationDefinition(0.8F, false, Map.of());
    public static final AnimationDefinition enraged_air_orb = new AnimationDefinition(1.52F, false, Map.of());
    public static final AnimationDefinition ground_orb = new AnimationDefinition(0.8F, false, Map.of());
    /**
     * The aerial assault runs as rise (87 ticks), transition (5), a looping dive, then crash (26).
     */
    public static final AnimationDefinition aerial_assault_rise = new AnimationDefinition(4.35F, false, Map.of());
    public static final AnimationDefinition aerial_assault_transition = new AnimationDefinition(0.25F, false, Map.of());
    public static final AnimationDefinition aerial_assault_dive = new AnimationDefinition(1.0F, true, Map.of());
    public static final AnimationDefinition aerial_assault_crash = new AnimationDefinition(1.3F, false, Map.of());
    /**
     * 3.5 s is 70 ticks.
     */
    public static final AnimationDefinition seismic_roar = new AnimationDefinition(3.5F, false, Map.of());
    /**
     * Both staggers are 1.84 s, which is 36.8 ticks.
     */
    public static final AnimationDefinition ground_stagger = new AnimationDefinition(1.84F, false, Map.of());
    public static final AnimationDefinition air_stagger = new AnimationDefinition(1.84F, false, Map.of());
    /**
     * The ground topple is 96.8 ticks; the air topple is split into a 0.75 s start, a looping
     * fall, and a 4.2 s (84-tick) crash.
     */
    public static final AnimationDefinition ground_topple = new AnimationDefinition(4.84F, false, Map.of());
    public static final AnimationDefinition air_topple_fall = new AnimationDefinition(1.0F, true, Map.of());
    public static final AnimationDefinition air_topple_crash = new AnimationDefinition(4.2F, false, Map.of());
    public static final AnimationDefinition air_topple_start = new AnimationDefinition(0.75F, false, Map.of());
    /**
     * Left and right turns are the same 0.6 s, or 12 ticks.
     */
    public static final AnimationDefinition turn_left = new AnimationDefinition(0.6F, false, Map.of());
    public static final AnimationDefinition turn_right = new AnimationDefinition(0.6F, false, Map.of());
    /**
     * Sit loops, with its start and end at the 1 s default.
     */
    public static final AnimationDefinition sit = new AnimationDefinition(1.0F, true, Map.of());
    public static final AnimationDefinition start_sit = new AnimationDefinition(1.0F, false, Map.of());
    public static final AnimationDefinition end_sit = new AnimationDefinition(1.0F, false, Map.of());
    /**
     * Flapping, fly and hover each loop over the 1 s default.
     */
    public static final AnimationDefinition flapping = new AnimationDefinition(1.0F, true, Map.of());
    public static final AnimationDefinition fly = new AnimationDefinition(1.0F, true, Map.of());
    public static final AnimationDefinition hover = new AnimationDefinition(1.0F, true, Map.of());
    /**
     * 2.3 s is 46 ticks; the air tail cut below is split into start, a looping fall, and a 2.05 s
     * crash.
     */
    public static final AnimationDefinition ground_tail_cut = new AnimationDefinition(2.3F, false, Map.of());
    public static final AnimationDefinition air_tail_cut_start = new AnimationDefinition(0.55F, false, Map.of());
    public static final AnimationDefinition air_tail_cut_fall = new AnimationDefinition(1.0F, true, Map.of());
    public static final AnimationDefinition air_tail_cut_crash = new AnimationDefinition(2.05F, false, Map.of());
    /**
     * Wing breaks have the same length on each side: 1.04 s (20.8 ticks) on the ground and 0.64 s
     * (12.8 ticks) in the air.
     */
    public static final AnimationDefinition ground_right_wing_break = new AnimationDefinition(1.04F, false, Map.of());
    public static final AnimationDefinition ground_left_wing_break = new AnimationDefinition(1.04F, false, Map.of());
    public static final AnimationDefinition air_right_wing_break = new AnimationDefinition(0.64F, false, Map.of());
    public static final AnimationDefinition air_left_wing_break = new AnimationDefinition(0.64F, false, Map.of());
    /**
     * Orb_fly is the only looping clip shorter than 1 s.
     */
    public static final AnimationDefinition orb_fly = new AnimationDefinition(0.75F, true, Map.of());
    /**
     * The air dash is a 0.65 s turn, a looping move, then a 0.65 s stop, with matching lengths for
     * left and right.
     */
    public static final AnimationDefinition air_dash_turn_right = new AnimationDefinition(0.65F, false, Map.of());
    public static final AnimationDefinition air_dash_turn_left = new AnimationDefinition(0.65F, false, Map.of());
    public static final AnimationDefinition air_dash_move = new AnimationDefinition(1.0F, true, Map.of());
    public static final AnimationDefinition air_dash_stop_right = new AnimationDefinition(0.65F, false, Map.of());
    public static final AnimationDefinition air_dash_stop_left = new AnimationDefinition(0.65F, false, Map.of());
    /**
     * 1.5 s is 30 ticks.
     */
    public static final AnimationDefinition air_claw = new AnimationDefinition(1.5F, false, Map.of());
    /**
     * The air halt is 27 ticks and the ground halt is 32.4 ticks.
     */
    public static final AnimationDefinition air_halt = new AnimationDefinition(1.35F, false, Map.of());
    public static final AnimationDefinition ground_halt = new AnimationDefinition(1.62F, false, Map.of());
    /**
     * This clip is 1.64 s, longer than the 1.3 s ground tail slam.
     */
    public static final AnimationDefinition air_tail_slam = new AnimationDefinition(1.64F, false, Map.of());
    /**
     * 1.44 s is 28.8 ticks, longer than the 0.8 s start_flying.
     */
    public static final AnimationDefinition start_fly_fail = new AnimationDefinition(1.44F, false, Map.of());
}
