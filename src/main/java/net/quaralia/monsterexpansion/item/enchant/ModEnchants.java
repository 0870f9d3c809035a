/*
 * Declares the mod's deferred enchantment registry in the "monsterexpansion" namespace and three
 * entries whose suppliers build the enchant classes. The suppliers run only after register has
 * attached the registry to an event bus, so the enchant objects do not exist until the registry is
 * filled.
 */
package net.quaralia.monsterexpansion.item.enchant;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEnchants {

    /**
     * Static fields initialise in textual order, so this must stay above the register calls that
     * use it. The WEAPON category passed by each supplier is dropped by the enchant constructors.
     */
    public static final DeferredRegister<Enchantment> ENCHANTMENTS =
            DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, "monsterexpansion");

    // Horn of the Shattercry: Echoing Reach
    public static final RegistryObject<Enchantment> ECHOING_REACH = ENCHANTMENTS.register("echoing_reach",
            () -> new EchoingReachEnchant(Enchantment.Rarity.VERY_RARE,
                    EnchantmentCategory.WEAPON,
                    EquipmentSlot.MAINHAND));

    // Horn of the Shattercry: Polyphony
    public static final RegistryObject<Enchantment> POLYPHONY = ENCHANTMENTS.register("polyphony",
            () -> new PolyphonyEnchant(Enchantment.Rarity.RARE,
                    EnchantmentCategory.WEAPON,
                    EquipmentSlot.MAINHAND));

    // Duskrend: Lunacy
    public static final RegistryObject<Enchantment> LUNACY = ENCHANTMENTS.register("lunacy",
            () -> new LunacyEnchant(Enchantment.Rarity.RARE,
                    EnchantmentCategory.WEAPON,
                    EquipmentSlot.MAINHAND));

    /**
     * Call once during setup with the bus the registry events arrive on; until the registry is
     * filled, calling get on these RegistryObjects throws.
     */
    public static void register(IEventBus eventBus) {
        ENCHANTMENTS.register(eventBus);
    }
}
