// Stand-in for Forge's extensible EnchantmentCategory: which items an enchantment applies to; create adds a category by predicate.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;

/**
 * A plain class here, not an extensible enum as in Forge, so categories from create have no
 * ordinal and join no values() list.
 */
public class EnchantmentCategory {
    public static final EnchantmentCategory WEAPON = new EnchantmentCategory("WEAPON", item -> item instanceof SwordItem);
    public static final EnchantmentCategory ARMOR = new EnchantmentCategory("ARMOR", item -> item instanceof ArmorItem);
    public static final EnchantmentCategory BREAKABLE = new EnchantmentCategory("BREAKABLE", Item::m_41465_);

    private final String name;
    private final Predicate<Item> delegate;

    private EnchantmentCategory(String name, Predicate<Item> delegate) {
        this.name = name;
        this.delegate = delegate;
    }

    public static EnchantmentCategory create(String name, Predicate<Item> delegate) { return new EnchantmentCategory(name, delegate); }

    public boolean m_7454_(Item item) { return delegate.test(item); }

    public String name() { return name; }

    @Override
    public String toString() { return name; }
}
