// Stand-in for the host's SimpleSoundInstance: a sound at a place (or relative to the listener), possibly looping.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance implements SoundInstance {
    private final ResourceLocation location;
    private final SoundSource source;
    private final float volume;
    private final float pitch;
    private final boolean looping;
    private final boolean relative;
    private final double x, y, z;

    /**
     * The random source, delay and attenuation are dropped here; the host's instance keeps delay
     * and attenuation and uses the random source when it picks among the sound's variants.
     */
    public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch, RandomSource random, boolean looping,
            int delay, SoundInstance.Attenuation attenuation, double x, double y, double z, boolean relative) {
        this.location = location;
        this.source = source;
        this.volume = volume;
        this.pitch = pitch;
        this.looping = looping;
        this.relative = relative;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random, double x, double y, double z) {
        this(sound.m_11660_(), source, volume, pitch, random, false, 0, Attenuation.LINEAR, x, y, z, false);
    }

    public static SimpleSoundInstance m_119752_(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound.m_11660_(), SoundSource.MASTER, 0.25F, pitch, RandomSource.m_216327_(), false, 0, Attenuation.NONE, 0.0D, 0.0D, 0.0D, true);
    }

    @Override
    public ResourceLocation m_7904_() { return location; }

    @Override
    public SoundSource m_8070_() { return source; }

    @Override
    public boolean m_7775_() { return looping; }

    @Override
    public float m_7769_() { return volume; }

    @Override
    public float m_7783_() { return pitch; }

    public boolean relative() { return relative; }

    @Override
    public String toString() { return "Sound[" + location + (looping ? ", looping" : "") + "]"; }
}
