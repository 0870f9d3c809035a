package net.quaralia.monsterexpansion.entity.animations;

import java.util.Map;

import net.quaralia.monsterexpansion.entity.animations.hitbox.AnimationDefinition;

/**
 * Server-side clips that RhyzaEntity registers with its AnimationPlayer, one per key. These are
 * placeholders: each has a length and a looping flag but no keyframes, because the animation art
 * is missing, so they move no bones. Lengths follow the phase length in the goal that plays the
 * clip, scaled by the playback speed, or 1 second where no goal times it.
 */
public class RhyzaServerAnimations {

    public static final AnimationDefinition walk = new AnimationDefinition(1.0F, true, Map.of());
    public static final AnimationDefinition run = new AnimationDefinition(1.0F, true, Map.of());
    public static final AnimationDefinition run_start = new AnimationDefinition(1.0F, false, Map.of());
    public static final AnimationDefinition run_end = new AnimationDefinition(1.0F, false, Map.of());
    public static final AnimationDefinition side_walk = new AnimationDefinition(1.5F, true, Map.of());
    public static final AnimationDefinition slash = new AnimationDefinition(1.1F, false, Map.of());
    public static final AnimationDefinition backslash = new AnimationDefinition(1.1F, false, Map.of());
    public static final AnimationDefinition tailswipe = new AnimationDefinition(1.5F, false, Map.of());
    public static final AnimationDefinition rush = new AnimationDefinition(1.5F, false, Map.of());
    public static final AnimationDefinition right_slash = new AnimationDefinition(0.85F, false, Map.of());
    public static final AnimationDefinition slam = new AnimationDefinition(1.25F, false, Map.of());
    public static final AnimationDefinition dash = new AnimationDefinition(0.36F, false, Map.of());
    public static final AnimationDefinition enrage = new AnimationDefinition(1.15F, false, Map.of());
    public static final AnimationDefinition stagger = new AnimationDefinition(1.12F, false, Map.of());
    public static final AnimationDefinition topple = new AnimationDefinition(3.6F, false, Map.of());
    public static final AnimationDefinition leap = new AnimationDefinition(1.5F, false, Map.of());
    public static final AnimationDefinition flash = new AnimationDefinition(3.5F, false, Map.of());
    public static final AnimationDefinition frenzy_start = new AnimationDefinition(0.35F, false, Map.of());
    public static final AnimationDefinition frenzy_left = new AnimationDefinition(0.3F, false, Map.of());
    public static final AnimationDefinition frenzy_left_to_right = new AnimationDefinition(0.25F, false, Map.of());
    public static final AnimationDefinition frenzy_right = new AnimationDefinition(0.3F, false, Map.of());
    public static final AnimationDefinition frenzy_right_to_left = new AnimationDefinition(0.25F, false, Map.of());
    public static final AnimationDefinition frenzy_left_finish = new AnimationDefinition(0.55F, false, Map.of());
    public static final AnimationDefinition frenzy_right_finish = new AnimationDefinition(0.55F, false, Map.of());
    public static final AnimationDefinition tail_cut = new AnimationDefinition(1.2F, false, Map.of());
    public static final AnimationDefinition test = new AnimationDefinition(1.0F, false, Map.of());
}
