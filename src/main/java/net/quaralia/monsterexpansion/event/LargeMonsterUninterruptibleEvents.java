package net.quaralia.monsterexpansion.event;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class LargeMonsterUninterruptibleEvents {

    // Priority.HIGHEST ensures our event runs before most other mods, guaranteeing we cancel it in time.
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLargeMonsterHurt(LivingHurtEvent event) {
        // Only large monsters are affected
        if (event.getEntity() instanceof AbstractLargeMonster<?, ?> monster) {

            // 1. IMPORTANT: If the damage is from our own queue, do nothing.
            if (monster.isApplyingQueuedDamage()) {
                // Without this return, replayed damage arriving while isAttacking is true would be
                // cancelled and queued again.
                return;
            }

            // 2. If we are busy (e.g., in a Lunge), cancel the hit and queue its damage.
            if (monster.isAttacking()) {
                // The hit is deferred, not dropped: its source and amount go to queueDamage. Hits
                // taken outside an attack pass through unchanged.
                event.setCanceled(true);
                monster.queueDamage(event.getSource(), event.getAmount());

            }
        }
    }
}
