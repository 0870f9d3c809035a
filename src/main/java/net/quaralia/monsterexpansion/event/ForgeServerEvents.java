/*
 * Subscribes to the Forge game bus yet declares no handlers.
 */
package net.quaralia.monsterexpansion.event;

import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "monsterexpansion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeServerEvents {
}
