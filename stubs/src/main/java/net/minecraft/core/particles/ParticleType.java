// Stand-in for the host's ParticleType: reads its options back from the network.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;
    private final ParticleOptions.Deserializer<T> deserializer;

    protected ParticleType(boolean overrideLimiter, ParticleOptions.Deserializer<T> deserializer) {
        this.overrideLimiter = overrideLimiter;
        this.deserializer = deserializer;
    }

    public boolean m_123742_() { return overrideLimiter; }

    public ParticleOptions.Deserializer<T> m_123743_() { return deserializer; }
}
