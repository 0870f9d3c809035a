/*
 * Wires the mod into the loader. The constructor fetches the mod event bus and passes it to each
 * registry holder. It then subscribes commonSetup, which defers network registration to
 * enqueueWork.
 */
package net.quaralia.monsterexpansion;

import net.quaralia.monsterexpansion.block.ModBlocks;
import net.quaralia.monsterexpansion.effect.ModEffects;
import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.item.ModCreativeModTabs;
import net.quaralia.monsterexpansion.item.ModItems;
import net.quaralia.monsterexpansion.item.enchant.ModEnchants;
import net.quaralia.monsterexpansion.network.ModNetwork;
import net.quaralia.monsterexpansion.particles.ModParticles;
import net.quaralia.monsterexpansion.screen.ModMenuTypes;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's entry point. The loader constructs it once; every registry is handed the mod event
 * bus here, before the registry events fire, and the network channel is registered at common
 * setup.
 */
@Mod("monsterexpansion")
public class MonsterExpansion {
    /**
     * Named with the mod id, so log output carries the same namespace the registries use.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("monsterexpansion");

    public MonsterExpansion() {
        // This is the mod-specific bus, not the game's event bus; the deferred registers receive
        // their registry events only through this one.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Each call only attaches a listener; the entries themselves are created later, when the
        // loader fires the registry events.
        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);
        ModSounds.register(modEventBus);
        ModEnchants.register(modEventBus);
        ModCreativeModTabs.register(modEventBus);
        ModEntities.register(modEventBus);
        ModEffects.register(modEventBus);
        ModParticles.register(modEventBus);
        ModMenuTypes.register(modEventBus);

        // The false argument means this listener is skipped for an event that has been cancelled.
        modEventBus.addListener(EventPriority.NORMAL, false, FMLCommonSetupEvent.class, this::commonSetup);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork holds the channel registration back until the queued work runs after common
        // setup, rather than running it inside the handler.
        event.enqueueWork(ModNetwork::register);
    }
}
