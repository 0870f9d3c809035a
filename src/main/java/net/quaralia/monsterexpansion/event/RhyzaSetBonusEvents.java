/*
 * Gives a player wearing all four Rhyza armour pieces a Cloaked effect when a hit would leave them
 * at a quarter of max health or lower. The amount compared is the incoming hurt amount, checked
 * against current health. Example: at 20 max health the limit is 5, so a player on 12 health
 * taking 7 triggers it.
 */
package net.quaralia.monsterexpansion.event;

import net.quaralia.monsterexpansion.effect.ModEffects;
import net.quaralia.monsterexpansion.item.ModItems;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "monsterexpansion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class RhyzaSetBonusEvents {

    @SubscribeEvent
    public static void onPlayerHurt(LivingHurtEvent event) {
        // Non-player entities stop here, before any equipment lookup.
        if (!(event.getEntity() instanceof Player player) || player.m_9236_().m_5776_()) {
            return;
        }

        if (!isFullSetWorn(player)) {
            return;
        }

        // Check if the player already has the effect or the cooldown
        if (player.m_21023_(ModEffects.CLOAKED.get()) || player.m_21023_(ModEffects.CLOAKED_COOLDOWN.get())) {
            // Either effect being present blocks a repeat; since the cooldown lasts 1200 ticks
            // longer than Cloaked, the bonus cannot fire again until 60 seconds after Cloaked
            // ends.
            return;
        }

        // Check if the hit would leave the player at or below 25% health
        if (player.m_21223_() - event.getAmount() <= player.m_21233_() * 0.25f) {
            // Grant the Cloaked effect for 30 seconds (600 ticks)
            player.m_7292_(new MobEffectInstance(ModEffects.CLOAKED.get(), 600, 0, false, false));
            // Grant the Cooldown effect for 90 seconds (1800 ticks)
            player.m_7292_(new MobEffectInstance(ModEffects.CLOAKED_COOLDOWN.get(), 1800, 0, false, false));
        }
    }

    public static boolean isFullSetWorn(Player player) {
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);

        // Items are compared by identity, so enchantments or damage on a piece do not matter, but
        // any slot holding a different item fails.
        return head.m_41720_() == ModItems.RHYZA_HELMET.get()
                && chest.m_41720_() == ModItems.RHYZA_CHESTPLATE.get()
                && legs.m_41720_() == ModItems.RHYZA_LEGGINGS.get()
                && feet.m_41720_() == ModItems.RHYZA_BOOTS.get();
    }
}
