// Stand-in for the host's ProjectileWeaponItem: a weapon and the ammunition it accepts (the arrows item tag).
package net.minecraft.world.item;

import java.util.function.Predicate;

import net.minecraft.tags.ItemTags;

public abstract class ProjectileWeaponItem extends Item {
    public static final Predicate<ItemStack> f_43005_ = stack -> stack.m_204117_(ItemTags.f_13161_);

    public ProjectileWeaponItem(Properties properties) {
        super(properties);
    }

    public Predicate<ItemStack> m_6437_() { return f_43005_; }
}
