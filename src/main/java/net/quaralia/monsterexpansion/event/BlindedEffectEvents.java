package net.quaralia.monsterexpansion.event;

import net.quaralia.monsterexpansion.effect.ModEffects;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "monsterexpansion")
public class BlindedEffectEvents
{
    /**
     * Only gaining a target is blocked. A change to null still passes, so a blinded mob can still
     * drop its current target.
     */
    @SubscribeEvent
    public static void onTargetSet(LivingChangeTargetEvent event) {
        // If the mob has the blinded effect
        if (event.getEntity().m_21023_(ModEffects.BLINDED.get())) {
            // And its new target is not null
            if (event.getNewTarget() != null) {
                // Cancel the event
                event.setCanceled(true);
            }
        }
    }
}
