/*
 * Defines a Rhyza material item that overrides only m_7373_ to put a description and a rarity
 * label into pTooltipComponents.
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

public class RhyzaClawItem extends Item {
    public RhyzaClawItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * The order is fixed: description, then an empty spacer component, then Uncommon Drop. The
     * label's 0x2F4A36 and m_131155_(true) set it apart from the 0x3B3B3B description line.
     */
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_("A razor-sharp claw dropped from the Rhyza.")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x3B3B3B))));
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237113_("Uncommon Drop")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x2F4A36)).m_131155_(true)));
        // Called after the own lines, so superclass output comes last.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
