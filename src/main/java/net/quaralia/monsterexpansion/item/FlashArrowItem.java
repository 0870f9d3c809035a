/*
 * Arrow item whose fired projectile is a flash arrow entity instead of a plain arrow.
 */
package net.quaralia.monsterexpansion.item;

import net.quaralia.monsterexpansion.entity.custom.projectile.FlashArrowEntity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FlashArrowItem extends ArrowItem {
    public FlashArrowItem(Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow m_6394_(Level pLevel, ItemStack pStack, LivingEntity pShooter) {
        // The stack is not passed to the entity, so nothing on it reaches the arrow.
        return new FlashArrowEntity(pLevel, pShooter);
    }
}
