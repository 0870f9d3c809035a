/*
 * Block-state particle options that report the DEBRIS type; DebrisParticle.Provider reads their
 * state to build a DebrisParticle that keeps it.
 */
package net.quaralia.monsterexpansion.particles.options;

import net.quaralia.monsterexpansion.particles.ModParticles;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.world.level.block.state.BlockState;

public class DebrisParticleOptions extends BlockStateParticleOptions {
    public static final ParticleOptions.Deserializer<DebrisParticleOptions> DESERIALIZER =
            (type, buffer) -> new DebrisParticleOptions(readState(buffer));

    public DebrisParticleOptions(BlockState state) {
        super(state);
    }

    @Override
    public ParticleType<?> m_6012_() {
        // The DEBRIS entry must already be registered here, as get() on a RegistryObject fails
        // before registration.
        return ModParticles.DEBRIS.get();
    }
}
