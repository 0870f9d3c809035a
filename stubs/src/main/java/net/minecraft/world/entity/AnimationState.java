// Stand-in for the host's AnimationState: a client animation clock started at a tick count.
package net.minecraft.world.entity;

public class AnimationState {
    private long lastTime = Long.MAX_VALUE;
    private long accumulatedTime;

    public void m_216977_(int tickCount) {
        if (!m_216984_()) m_216982_(tickCount);
    }

    public void m_216982_(int tickCount) {
        this.lastTime = tickCount * 1000L / 20L;
        this.accumulatedTime = 0L;
    }

    public void m_216973_() { this.lastTime = Long.MAX_VALUE; }

    public boolean m_216984_() { return lastTime != Long.MAX_VALUE; }

    public long m_216981_() { return accumulatedTime; }
}
