/*
 * Particle options holding a block state that report the BIG_DUST type; DESERIALIZER rebuilds them
 * from a buffer with the shared readState.
 */
package net.quaralia.monsterexpansion.particles.options;

import net.quaralia.monsterexpansion.particles.ModParticles;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.level.block.state.BlockState;

public class BigDustParticleOptions extends BlockStateParticleOptions {
    /**
     * The type argument goes unused, since the buffer holds nothing but the state's id.
     */
    public static final ParticleOptions.Deserializer<BigDustParticleOptions> DESERIALIZER =
            (type, buffer) -> new BigDustParticleOptions(readState(buffer));

    public BigDustParticleOptions(BlockState state) {
        super(state);
    }

    @Override
    public ParticleType<?> m_6012_() {
        return ModParticles.BIG_DUST.get();
    }
}
