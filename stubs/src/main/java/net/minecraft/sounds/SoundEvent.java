// Stand-in for the host's SoundEvent: a sound's location and how far it carries.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;
    private final float fixedRange;

    private SoundEvent(ResourceLocation location, float fixedRange) {
        this.location = location;
        this.fixedRange = fixedRange;
    }

    public static SoundEvent m_262824_(ResourceLocation location) { return new SoundEvent(location, 0.0F); }

    public static SoundEvent m_262856_(ResourceLocation location, float range) { return new SoundEvent(location, range); }

    public ResourceLocation m_11660_() { return location; }

    public ResourceLocation getLocation() { return m_11660_(); }

    /** Variable-range sounds carry 16 blocks per unit of volume above 1. */
    public float m_215668_(float volume) {
        if (fixedRange > 0.0F) return fixedRange;
        return volume > 1.0F ? 16.0F * volume : 16.0F;
    }

    @Override
    public String toString() { return "SoundEvent[" + location + "]"; }
}
