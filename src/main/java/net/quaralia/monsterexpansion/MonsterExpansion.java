package net.quaralia.monsterexpansion;

import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point. The loader constructs it once; every registry is handed the mod event
 * bus here, before the registry events fire.
 */
@Mod("monsterexpansion")
public class MonsterExpansion {
    public static final Logger LOGGER = LoggerFactory.getLogger("monsterexpansion");

    public MonsterExpansion() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModSounds.register(modEventBus);
    }
}
