/*
 * Defines an enchantment whose category is always ModEnchantCategory.HORN_OF_THE_SHATTERCRY and
 * whose m_6586_ override returns 5.
 */
package net.quaralia.monsterexpansion.item.enchant;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class PolyphonyEnchant extends Enchantment {
    /**
     * pCategory is ignored; the horn category is used no matter what the registry supplier passes.
     */
    protected PolyphonyEnchant(Rarity pRarity, EnchantmentCategory pCategory, EquipmentSlot... pApplicableSlots) {
        super(pRarity, ModEnchantCategory.HORN_OF_THE_SHATTERCRY, pApplicableSlots);
    }

    @Override
        public int m_6586_() {
            return 5;
        }
}
