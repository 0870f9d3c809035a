// Stand-in for the host's Goal: an AI behaviour with flags and the canUse/start/tick/stop life cycle.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean m_8036_();

    public boolean m_8045_() { return m_8036_(); }

    public boolean m_6767_() { return true; }

    public void m_8056_() {
    }

    public void m_8041_() {
    }

    public boolean m_183429_() { return false; }

    public void m_8037_() {
    }

    public void m_7021_(EnumSet<Flag> flags) {
        this.flags.clear();
        this.flags.addAll(flags);
    }

    public EnumSet<Flag> m_7684_() { return flags; }

    /** adjustedTickDelay: a goal ticked every other game tick waits half as many of its own ticks. */
    protected int m_183277_(int ticks) { return m_183429_() ? ticks : m_186073_(ticks); }

    /** reducedTickDelay: half the ticks, rounded up. */
    protected static int m_186073_(int ticks) { return -Math.floorDiv(-ticks, 2); }

    @Override
    public String toString() { return getClass().getSimpleName(); }

    public enum Flag {
        MOVE,
        LOOK,
        JUMP,
        TARGET
    }
}
