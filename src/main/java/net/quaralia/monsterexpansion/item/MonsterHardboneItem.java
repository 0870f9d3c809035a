/*
 * Defines a material item that differs from a plain Item only in m_7373_, which adds a
 * description, a blank separator and a rarity label to pTooltipComponents.
 */
package net.quaralia.monsterexpansion.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MonsterHardboneItem extends Item {
    public MonsterHardboneItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Adds three components in a fixed order and then delegates. The description and the Common
     * Drop label share the value 0x3B3B3B, and only the label also gets m_131155_(true).
     */
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_("A sturdy piece of bone dropped by a Large Monster.")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x3B3B3B))));
        pTooltipComponents.add(Component.m_237113_("")); // creates an empty line
        pTooltipComponents.add(Component.m_237113_("Common Drop") // new line
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x3B3B3B)).m_131155_(true)));
        // This runs last, so anything the superclass adds appears after the rarity label.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);

    }
}
