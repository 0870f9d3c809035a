package net.quaralia.monsterexpansion.particles.client;

import net.quaralia.monsterexpansion.particles.options.DebrisParticleOptions;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A chunk of ground thrown up by an impact. It keeps the block state it was broken from and falls
 * under full gravity until its lifetime runs out.
 */
public class DebrisParticle extends TextureSheetParticle {
    private final BlockState state;

    protected DebrisParticle(ClientLevel level, double x, double y, double z,
                             double xSpeed, double ySpeed, double zSpeed, BlockState state, SpriteSet sprites) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        this.state = state;
        // The super constructor randomises the speed, so the sent speed is put back.
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
        this.f_107226_ = 1.0F;
        this.f_107225_ = 40 + this.f_107223_.m_188503_(20);
        this.m_108335_(sprites);
    }

    public BlockState getState() {
        return this.state;
    }

    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107430_;
    }

    public static class Provider implements ParticleProvider<DebrisParticleOptions> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle m_6966_(DebrisParticleOptions options, ClientLevel level, double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed) {
            return new DebrisParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, options.getState(), this.sprites);
        }
    }
}
