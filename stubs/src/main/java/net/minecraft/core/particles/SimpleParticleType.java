// Stand-in for the host's SimpleParticleType: a particle type that is its own options, carrying no data.
package net.minecraft.core.particles;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private static final ParticleOptions.Deserializer<SimpleParticleType> DESERIALIZER = (type, buffer) -> (SimpleParticleType) type;

    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter, DESERIALIZER);
    }

    @Override
    public SimpleParticleType m_6012_() { return this; }

    /** The type carries no data, so it is written as its name and read back as itself. */
    @Override
    public Codec<SimpleParticleType> m_7652_() {
        SimpleParticleType type = this;
        return new Codec<>() {
            @Override
            public Object encode(SimpleParticleType value) { return value.m_5942_(); }

            @Override
            public SimpleParticleType decode(Object encoded) { return type; }
        };
    }

    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
    }

    @Override
    public String m_5942_() { return String.valueOf(BuiltInRegistries.f_257034_.getKey(this)); }
}
