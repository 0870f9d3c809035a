// Stand-in for the host's FluidTags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public class FluidTags {
    /** WATER */
    public static final TagKey<Fluid> f_13131_ = new TagKey<>(ResourceKey.createRegistryKey(new ResourceLocation("fluid")), new ResourceLocation("water"));
}
