// Stand-in for the host's ParticleRenderType.
package net.minecraft.client.particle;

public interface ParticleRenderType {
    /**
     * Markers only, lacking the host's drawing setup.
     */
    ParticleRenderType f_107429_ = new ParticleRenderType() {};
    ParticleRenderType f_107430_ = new ParticleRenderType() {};
    ParticleRenderType f_107431_ = new ParticleRenderType() {};
    ParticleRenderType f_107432_ = new ParticleRenderType() {};
}
