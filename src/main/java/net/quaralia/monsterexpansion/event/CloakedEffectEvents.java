/*
 * Whenever any living entity picks a new target and that target is a player with the Cloaked
 * effect, the target is swapped for null.
 */
package net.quaralia.monsterexpansion.event;

import net.quaralia.monsterexpansion.effect.ModEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "monsterexpansion")
public class CloakedEffectEvents {

    @SubscribeEvent
    public static void onTargetSet(LivingChangeTargetEvent event) {
        if (event.getNewTarget() instanceof Player player) {
            if (player.m_21023_(ModEffects.CLOAKED.get())) {
                // Setting null instead of cancelling the event also drops any target held before.
                event.setNewTarget(null);
            }
        }
    }
}
