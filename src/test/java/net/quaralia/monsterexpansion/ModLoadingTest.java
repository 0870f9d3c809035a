/*
 * Loads the mod through ModLoader, then checks that it is found as a MonsterExpansion instance and
 * that its entries reached the game registries, counted or listed by path within the
 * monsterexpansion namespace.
 */
package net.quaralia.monsterexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.quaralia.monsterexpansion.item.ModItems;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.standin.ModLoader;

import org.junit.jupiter.api.Test;

class ModLoadingTest {
    /**
     * Keeps the keys whose namespace is monsterexpansion and returns their paths in the order the
     * registry's key set yields them.
     */
    private static List<String> own(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("monsterexpansion")).map(ResourceLocation::getPath).toList();
    }

    @Test
    void theHostFindsAndConstructsTheModAndFillsItsRegistries() {
        ModLoader.load();
        assertTrue(ModLoader.mods().get("monsterexpansion") instanceof MonsterExpansion);
        assertEquals(50, own(BuiltInRegistries.SOUND_EVENT).size());
        // Compared as an ordered list, so these three must come out of the registry in exactly
        // this order.
        assertEquals(List.of("echoing_reach", "polyphony", "lunacy"), own(BuiltInRegistries.ENCHANTMENT));
        // Counts the deferred register's own entries rather than the game's item registry.
        assertEquals(25, ModItems.ITEMS.getEntries().size());
        assertTrue(own(BuiltInRegistries.ITEM).containsAll(List.of("duskrend", "horn_of_the_shattercry", "flash_arrow", "foundry")));
        assertEquals(List.of("monsterexpansion_tab"), own(BuiltInRegistries.CREATIVE_MODE_TAB));
        // The part entities are entity types of their own, registered beside skrythe and rhyza.
        assertTrue(own(BuiltInRegistries.ENTITY_TYPE).containsAll(List.of("skrythe", "rhyza", "skrythe_part", "rhyza_part")));
    }
}
