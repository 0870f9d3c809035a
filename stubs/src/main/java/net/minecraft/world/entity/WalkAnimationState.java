// Stand-in for the host's WalkAnimationState: limb swing speed and position.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float speed;
    private float position;

    public void m_267566_(float targetSpeed, float factor) {
        this.speed += (targetSpeed - speed) * factor;
        this.position += speed;
    }

    public void m_267771_(float speed) { this.speed = speed; }

    public float m_267731_() { return speed; }

    public float m_267756_() { return position; }
}
