// Stand-in for the host's Ingredient: which items a recipe or repair accepts.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    private final ItemLike[] items;

    private Ingredient(ItemLike[] items) {
        this.items = items;
    }

    public static Ingredient m_43929_(ItemLike... items) { return new Ingredient(items); }

    @Override
    public boolean test(ItemStack stack) {
        // With no items this matches nothing; vanilla's empty ingredient accepts an empty stack.
        return stack != null && Arrays.stream(items).anyMatch(item -> stack.m_150930_(item.m_5456_()));
    }

    public ItemStack[] m_43908_() { return Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new); }
}
