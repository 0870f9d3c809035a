// Stand-in for Forge's IClientItemExtensions: client hooks an item hands the host; the host keeps one per item.
package net.minecraftforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {};
    Map<Item, IClientItemExtensions> BY_ITEM = new HashMap<>();

    static IClientItemExtensions of(Item item) { return BY_ITEM.getOrDefault(item, DEFAULT); }

    /** What the host does at client start for each item: asks it for its extensions. */
    static void initialize(Item item) { item.initializeClient(extensions -> BY_ITEM.put(item, extensions)); }

    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) { return original; }
}
