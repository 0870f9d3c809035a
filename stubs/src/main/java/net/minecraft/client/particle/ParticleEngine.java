// Stand-in for the host's ParticleEngine: the providers by particle type and the particles alive in the client level.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    private ClientLevel level;

    /** The host's own providers for the vanilla particles: a plain sprite particle each. */
    public ParticleEngine() {
        // Only these four types get a provider here; the host's engine registers its own providers
        // for the vanilla particle types broadly.
        for (SimpleParticleType type : List.of(ParticleTypes.f_123747_, ParticleTypes.f_123750_, ParticleTypes.f_123759_, ParticleTypes.f_123762_)) {
            register(type, (SpriteParticleRegistration<SimpleParticleType>) sprites -> (options, level, x, y, z, dx, dy, dz) -> new TextureSheetParticle(level, x, y, z, dx, dy, dz) {
                { m_108335_(sprites); }

                @Override
                public ParticleRenderType m_7556_() { return ParticleRenderType.f_107431_; }
            });
        }
    }

    public void setLevel(ClientLevel level) {
        this.level = level;
        particles.clear();
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) { providers.put(type, provider); }

    /** The sprite set of a type: one placeholder sprite named after the type (no textures are loaded). */
    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation name = BuiltInRegistries.f_257034_.getKey(type);
        TextureAtlasSprite sprite = new TextureAtlasSprite(name);
        SpriteSet sprites = new SpriteSet() {
            @Override
            public TextureAtlasSprite m_5819_(int age, int lifetime) { return sprite; }

            @Override
            public TextureAtlasSprite m_213979_(RandomSource random) { return sprite; }
        };
        providers.put(type, registration.m_107419_(sprites));
    }

    public boolean hasProvider(ParticleType<?> type) { return providers.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle m_107370_(T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        if (provider == null || level == null) return null;
        Particle particle = provider.m_6966_(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
        // Added straight to the live list; the host queues new particles and moves them in on its
        // next tick, keeping at most 16384 per render type.
        if (particle != null) particles.add(particle);
        return particle;
    }

    public void m_107388_() {
        for (Particle particle : new ArrayList<>(particles)) particle.m_5989_();
        particles.removeIf(particle -> !particle.m_107276_());
    }

    /** The particles alive now. */
    public List<Particle> particles() { return particles; }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }
}
