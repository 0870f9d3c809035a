package net.quaralia.monsterexpansion.entity.util;

import net.minecraft.util.Mth;

/**
 * A physics-based rotator that creates smooth, dampened rotation.
 * It "steers" towards a target value instead of snapping to it.
 */
public class SmoothRotator {
    private float value;
    /**
     * Velocity carries over between updates, so the value can overshoot the target before it
     * settles.
     */
    private float velocity;

    public SmoothRotator(float initialValue) {
        this.value = initialValue;
        this.velocity = 0;
    }

    /**
     * Updates the rotation value based on a target.
     * @param target The ideal rotation angle we want to reach.
     * @param stiffness How quickly the value is pulled towards the target. (e.g., 0.1)
     * @param damping Factor the velocity is multiplied by each update. Lower values slow it down more. (e.g., 0.85)
     * @return The new smoothed rotation value.
     */
    public float update(float target, float stiffness, float damping) {
        // Wrap the difference to take the shortest path to the target
        float delta = Mth.m_14177_(target - this.value);

        // Apply "spring" force
        float force = delta * stiffness;
        // Worked example, starting at rest with a wrapped delta of 10, stiffness 0.1 and damping
        // 0.85: force is 1, velocity becomes 0.85, and the value moves by 0.85.
        this.velocity += force;

        // Apply damping to prevent oscillation
        this.velocity *= damping;

        // A damping of 1 or more never removes velocity, so the value keeps swinging.
        this.value += this.velocity;

        // Keep the final value wrapped
        this.value = Mth.m_14177_(this.value);

        return this.value;
    }

    public float getValue() {
        return this.value;
    }
}
