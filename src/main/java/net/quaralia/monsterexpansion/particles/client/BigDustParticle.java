package net.quaralia.monsterexpansion.particles.client;

import net.quaralia.monsterexpansion.particles.options.BigDustParticleOptions;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;

/**
 * A large dust cloud left over an impact. It stays where it was spawned and fades out over its
 * lifetime.
 */
public class BigDustParticle extends TextureSheetParticle {

    protected BigDustParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites) {
        super(level, x, y, z);
        this.f_107226_ = 0.0F;
        this.f_107219_ = false;
        this.f_107225_ = 80 + this.f_107223_.m_188503_(20);
        this.m_6569_(8.0F);
        this.m_108335_(sprites);
    }

    @Override
    public void m_5989_() {
        super.m_5989_();
        this.m_107271_(1.0F - (float) this.f_107224_ / this.f_107225_);
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public static class Provider implements ParticleProvider<BigDustParticleOptions> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        /**
         * The speed is ignored: big dust is sent with none and always stays put.
         */
        @Override
        public Particle m_6966_(BigDustParticleOptions options, ClientLevel level, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            return new BigDustParticle(level, x, y, z, this.sprites);
        }
    }
}
