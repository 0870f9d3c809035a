// Stand-in for Forge's ForgeRegistries: Forge views over the host's built-in registries.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

/**
 * Each constant wraps a built-in registry in a view with only read methods, each passing straight
 * through to that registry, so a value shows up here only once the host has registered it there.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = view(BuiltInRegistries.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = view(BuiltInRegistries.ITEM);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = view(BuiltInRegistries.SOUND_EVENT);
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = view(BuiltInRegistries.MOB_EFFECT);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = view(BuiltInRegistries.ENCHANTMENT);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = view(BuiltInRegistries.ENTITY_TYPE);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = view(BuiltInRegistries.f_257034_);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = view(BuiltInRegistries.MENU);

    private static <T> IForgeRegistry<T> view(Registry<T> registry) {
        return new IForgeRegistry<>() {
            @Override
            public ResourceKey<? extends Registry<T>> getRegistryKey() { return registry.key(); }

            @Override
            public T getValue(ResourceLocation key) { return registry.get(key); }

            @Override
            public ResourceLocation getKey(T value) { return registry.getKey(value); }

            @Override
            public boolean containsKey(ResourceLocation key) { return registry.containsKey(key); }

            @Override
            public Collection<ResourceLocation> getKeys() { return registry.keySet(); }
        };
    }
}
