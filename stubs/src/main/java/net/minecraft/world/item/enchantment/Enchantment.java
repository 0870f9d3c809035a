// Stand-in for the host's Enchantment: rarity, category, slots and level range.
package net.minecraft.world.item.enchantment;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public abstract class Enchantment {
    private final Rarity rarity;
    public final EnchantmentCategory f_44672_;
    private final EquipmentSlot[] slots;

    protected Enchantment(Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots) {
        this.rarity = rarity;
        this.f_44672_ = category;
        this.slots = slots;
    }

    public Rarity m_44699_() { return rarity; }

    public int m_44702_() { return 1; }

    public int m_6586_() { return 1; }

    public boolean m_6081_(ItemStack stack) { return canApplyAtEnchantingTable(stack); }

    public boolean canApplyAtEnchantingTable(ItemStack stack) { return stack.canApplyAtEnchantingTable(this); }

    public Map<EquipmentSlot, ItemStack> m_44684_(LivingEntity entity) {
        Map<EquipmentSlot, ItemStack> items = new EnumMap<>(EquipmentSlot.class);
        for (EquipmentSlot slot : slots) {
            ItemStack stack = entity.m_6844_(slot);
            if (!stack.m_41619_()) items.put(slot, stack);
        }
        return items;
    }

    public String m_44704_() {
        ResourceLocation key = BuiltInRegistries.ENCHANTMENT.getKey(this);
        // Unlike vanilla, slashes in the path are not turned into dots, and an unregistered
        // enchantment gets a different fallback key.
        return key == null ? "enchantment.unregistered" : "enchantment." + key.getNamespace() + "." + key.getPath();
    }

    public enum Rarity {
        COMMON,
        UNCOMMON,
        RARE,
        VERY_RARE
    }
}
