/*
 * On the client only, during mod-bus setup, ties five particle types to providers built from their
 * sprite sets and registers the screen factory for the monster menu type. The screen registration
 * is passed to enqueueWork, so it runs on the main thread after the parallel setup phase instead
 * of on the setup event's own thread.
 */
package net.quaralia.monsterexpansion.event;

import net.quaralia.monsterexpansion.particles.ModParticles;
import net.quaralia.monsterexpansion.particles.client.BigDustParticle;
import net.quaralia.monsterexpansion.particles.client.DebrisParticle;
import net.quaralia.monsterexpansion.particles.client.DustParticle;
import net.quaralia.monsterexpansion.particles.client.FlashParticle;
import net.quaralia.monsterexpansion.particles.client.ShockwaveParticle;
import net.quaralia.monsterexpansion.screen.ModMenuTypes;
import net.quaralia.monsterexpansion.screen.MonsterScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "monsterexpansion", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventBusEventsClient {

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // Each Provider constructor is given the sprite set loaded for its particle type.
        event.registerSpriteSet(ModParticles.SHOCKWAVE.get(), ShockwaveParticle.Provider::new);
        event.registerSpriteSet(ModParticles.DEBRIS.get(), DebrisParticle.Provider::new);
        event.registerSpriteSet(ModParticles.DUST.get(), DustParticle.Provider::new);
        event.registerSpriteSet(ModParticles.BIG_DUST.get(), BigDustParticle.Provider::new);
        event.registerSpriteSet(ModParticles.FLASH.get(), FlashParticle.Provider::new);

    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> MenuScreens.register(ModMenuTypes.MONSTER_MENU.get(), MonsterScreen::new));
    }

}
