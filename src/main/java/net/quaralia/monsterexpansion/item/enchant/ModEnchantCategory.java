/*
 * Holds two custom enchantment categories, each built from a name and an instanceof predicate.
 * Subclasses of the two item classes also satisfy their predicate.
 */
package net.quaralia.monsterexpansion.item.enchant;

import net.quaralia.monsterexpansion.item.DuskrendItem;
import net.quaralia.monsterexpansion.item.HornOfTheShattercryItem;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ModEnchantCategory {
    /**
     * The enchant constructors read these fields, so this class must be initialised before any of
     * them is built.
     */
    public static final EnchantmentCategory HORN_OF_THE_SHATTERCRY = EnchantmentCategory.create(
            "horn_of_the_shattercry",
            item -> item instanceof HornOfTheShattercryItem
    );
    public static final EnchantmentCategory DUSKREND = EnchantmentCategory.create(
            "duskrend",
            item -> item instanceof DuskrendItem
    );
}
