// Stand-in for the host's ParticleTypes: the vanilla particles the mod sends.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    /** FLASH */
    public static final SimpleParticleType f_123747_ = register("flash");
    /** HEART */
    public static final SimpleParticleType f_123750_ = register("heart");
    /**
     * The id here is the field name itself, while the host registers its particles under readable
     * names.
     */
    public static final SimpleParticleType f_123759_ = register("f_123759_");
    /** SMOKE */
    public static final SimpleParticleType f_123762_ = register("smoke");

    private static SimpleParticleType register(String name) {
        return BuiltInRegistries.f_257034_.register(new ResourceLocation("minecraft", name), new SimpleParticleType(false));
    }
}
