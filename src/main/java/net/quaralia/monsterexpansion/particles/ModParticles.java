/*
 * Declares the particle types in a DeferredRegister that register attaches to the mod event bus;
 * the RegistryObjects resolve only after registration has run. SHOCKWAVE and FLASH take no
 * options, while DEBRIS, DUST and BIG_DUST share blockStateType, which builds a ParticleType whose
 * codec converts a BlockState to and from the options class.
 */
package net.quaralia.monsterexpansion.particles;

import java.util.function.Function;

import com.mojang.serialization.Codec;
import net.quaralia.monsterexpansion.particles.options.BigDustParticleOptions;
import net.quaralia.monsterexpansion.particles.options.BlockStateParticleOptions;
import net.quaralia.monsterexpansion.particles.options.DebrisParticleOptions;
import net.quaralia.monsterexpansion.particles.options.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's particle types. They go into the game's particle registry, whose numeric ids
 * GenericParticlePacket writes; ModEventBusEventsClient gives each its provider.
 */
public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "monsterexpansion");

    /**
     * The false passed to each type is the vanilla override-limiter flag, so these particles stay
     * under the usual particle limit.
     */
    public static final RegistryObject<SimpleParticleType> SHOCKWAVE = PARTICLE_TYPES.register("shockwave",
            () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> FLASH = PARTICLE_TYPES.register("flash",
            () -> new SimpleParticleType(false));

    /**
     * The three ground particles carry the block state they look like.
     */
    public static final RegistryObject<ParticleType<DebrisParticleOptions>> DEBRIS = PARTICLE_TYPES.register("debris",
            () -> blockStateType(DebrisParticleOptions.DESERIALIZER, DebrisParticleOptions::new));

    public static final RegistryObject<ParticleType<DustParticleOptions>> DUST = PARTICLE_TYPES.register("dust",
            () -> blockStateType(DustParticleOptions.DESERIALIZER, DustParticleOptions::new));

    public static final RegistryObject<ParticleType<BigDustParticleOptions>> BIG_DUST = PARTICLE_TYPES.register("big_dust",
            () -> blockStateType(BigDustParticleOptions.DESERIALIZER, BigDustParticleOptions::new));

    /**
     * A type whose options carry a block state: its codec is the block state's, mapped to the options.
     */
    private static <T extends BlockStateParticleOptions> ParticleType<T> blockStateType(ParticleOptions.Deserializer<T> deserializer,
            Function<BlockState, T> options) {
        // xmap wraps the block state codec: decoding builds the options through the constructor
        // reference and encoding reads getState back, so the options serialise exactly as their
        // block state.
        Codec<T> codec = BlockState.f_61039_.xmap(options, BlockStateParticleOptions::getState);
        // An anonymous subclass is needed because the codec is supplied by overriding m_7652_,
        // while the deserializer passed to the constructor covers the other reading path.
        return new ParticleType<>(false, deserializer) {
            @Override
            public Codec<T> m_7652_() {
                // Returns the same codec each call, built once per type when the registry supplier
                // runs.
                return codec;
            }
        };
    }

    /**
     * Must be called with the mod event bus before the registry events fire; otherwise get on the
     * RegistryObjects above fails.
     */
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
