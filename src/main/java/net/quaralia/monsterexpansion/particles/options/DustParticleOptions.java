/*
 * Block-state particle options that report the DUST type; DustParticle.Provider builds its
 * particle without reading the state.
 */
package net.quaralia.monsterexpansion.particles.options;

import net.quaralia.monsterexpansion.particles.ModParticles;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.level.block.state.BlockState;

public class DustParticleOptions extends BlockStateParticleOptions {
    /**
     * Decodes with the same readState as the other ground particle options, so it matches what the
     * shared writer sends.
     */
    public static final ParticleOptions.Deserializer<DustParticleOptions> DESERIALIZER =
            (type, buffer) -> new DustParticleOptions(readState(buffer));

    public DustParticleOptions(BlockState state) {
        super(state);
    }

    @Override
    public ParticleType<?> m_6012_() {
        return ModParticles.DUST.get();
    }
}
