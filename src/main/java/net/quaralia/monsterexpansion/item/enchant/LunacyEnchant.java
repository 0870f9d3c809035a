/*
 * Defines an enchantment whose category is always ModEnchantCategory.DUSKREND, regardless of the
 * argument, and whose m_6586_ override returns 5.
 */
package net.quaralia.monsterexpansion.item.enchant;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class LunacyEnchant extends Enchantment {
    /**
     * The pCategory parameter is ignored; only the rarity and slots given here are passed on.
     */
    protected LunacyEnchant(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot... pApplicableSlots) {
        // Use the custom category for Duskrend
        super(pRarity, ModEnchantCategory.DUSKREND, pApplicableSlots);
    }

    @Override
    public int m_6586_() {
        return 5;
    }
}
