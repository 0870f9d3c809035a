/*
 * Defines an enchantment whose category is always ModEnchantCategory.HORN_OF_THE_SHATTERCRY,
 * whatever category the caller passes, and whose m_6586_ override returns 3.
 */
package net.quaralia.monsterexpansion.item.enchant;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class EchoingReachEnchant extends Enchantment {
    /**
     * pCategory is accepted but never forwarded, so the WEAPON category that ModEnchants supplies
     * never reaches the base class.
     */
    protected EchoingReachEnchant(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot... pApplicableSlots) {
        // Use the custom category for Horn of the Shattercry
        super(pRarity, ModEnchantCategory.HORN_OF_THE_SHATTERCRY, pApplicableSlots);
    }

    @Override
    public int m_6586_() {
        return 3;
    }
}
