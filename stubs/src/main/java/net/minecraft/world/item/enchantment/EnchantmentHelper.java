// Stand-in for the host's EnchantmentHelper: enchantment levels on a stack and on what an entity holds or wears.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        return stack.m_41619_() ? 0 : stack.enchantments().getOrDefault(enchantment, 0);
    }

    public static int m_44843_(Enchantment enchantment, ItemStack stack) { return stack.m_41619_() ? 0 : stack.getEnchantmentLevel(enchantment); }

    public static int getEnchantmentLevel(Enchantment enchantment, LivingEntity entity) {
        int level = 0;
        for (ItemStack stack : enchantment.m_44684_(entity).values()) level = Math.max(level, m_44843_(enchantment, stack));
        return level;
    }
}
