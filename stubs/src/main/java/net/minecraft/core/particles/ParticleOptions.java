// Stand-in for the host's ParticleOptions: a particle type with the data it carries over the network.
package net.minecraft.core.particles;

import net.minecraft.network.FriendlyByteBuf;

public interface ParticleOptions {
    ParticleType<?> m_6012_();

    void m_7711_(FriendlyByteBuf buffer);

    String m_5942_();

    interface Deserializer<T extends ParticleOptions> {
        T m_6507_(ParticleType<T> type, FriendlyByteBuf buffer);
    }
}
