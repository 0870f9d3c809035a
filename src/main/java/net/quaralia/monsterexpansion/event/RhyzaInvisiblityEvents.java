package net.quaralia.monsterexpansion.event;

import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "monsterexpansion")
public class RhyzaInvisiblityEvents {

    /**
     * Clearing instead of cancelling means a mob switching onto an invisible Rhyza ends up with no
     * target rather than its previous one. Visible Rhyza stay targetable.
     */
    @SubscribeEvent
    public static void onMobTarget(LivingChangeTargetEvent event) {
        // Get the new target the mob is trying to acquire.
        LivingEntity newTarget = event.getNewTarget();

        // If the new target is null (it's de-targeting), we don't interfere.
        if (newTarget == null) {
            return;
        }

        // Check if the new target is a Rhyza and if it is invisible.
        if (newTarget instanceof RhyzaEntity rhyza && rhyza.m_20145_()) {
            // This is the target-canceling logic.
            // If it's invisible, set the new target to null.
            event.setNewTarget(null);
        }
    }
}
