// Stand-in for Forge's IForgeRegistry: Forge's view of a vanilla registry.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<T> {
    ResourceKey<? extends Registry<T>> getRegistryKey();

    T getValue(ResourceLocation key);

    ResourceLocation getKey(T value);

    boolean containsKey(ResourceLocation key);

    Collection<ResourceLocation> getKeys();
}
