package net.quaralia.monsterexpansion.particles;

import net.quaralia.monsterexpansion.particles.options.BigDustParticleOptions;
import net.quaralia.monsterexpansion.particles.options.DebrisParticleOptions;
import net.quaralia.monsterexpansion.particles.options.DustParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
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

    public static final RegistryObject<SimpleParticleType> SHOCKWAVE = PARTICLE_TYPES.register("shockwave",
            () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> FLASH = PARTICLE_TYPES.register("flash",
            () -> new SimpleParticleType(false));

    /**
     * The three ground particles carry the block state they look like.
     */
    public static final RegistryObject<ParticleType<DebrisParticleOptions>> DEBRIS = PARTICLE_TYPES.register("debris",
            () -> new ParticleType<>(false, DebrisParticleOptions.DESERIALIZER) {});

    public static final RegistryObject<ParticleType<DustParticleOptions>> DUST = PARTICLE_TYPES.register("dust",
            () -> new ParticleType<>(false, DustParticleOptions.DESERIALIZER) {});

    public static final RegistryObject<ParticleType<BigDustParticleOptions>> BIG_DUST = PARTICLE_TYPES.register("big_dust",
            () -> new ParticleType<>(false, BigDustParticleOptions.DESERIALIZER) {});

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
