package net.quaralia.monsterexpansion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.standin.ModLoader;

import org.junit.jupiter.api.Test;

class ModLoadingTest {
    @Test
    void theHostFindsAndConstructsTheModAndFillsItsRegistries() {
        ModLoader.load();
        assertTrue(ModLoader.mods().get("monsterexpansion") instanceof MonsterExpansion);
        assertEquals(50, BuiltInRegistries.SOUND_EVENT.keySet().stream().filter(id -> id.getNamespace().equals("monsterexpansion")).count());
        assertTrue(BuiltInRegistries.SOUND_EVENT.containsKey(new ResourceLocation("monsterexpansion", "skrythe_theme")));
    }
}
