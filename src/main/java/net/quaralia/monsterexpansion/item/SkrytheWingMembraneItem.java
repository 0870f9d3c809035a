/*
 * Defines an item whose only added behaviour is its tooltip. The override appends a flavour line,
 * a blank spacer line and an italic rarity label to the caller's component list. It then hands the
 * same list to the superclass method, so anything that method adds follows these three lines.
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

public class SkrytheWingMembraneItem extends Item{
    public SkrytheWingMembraneItem(Properties pProperties) {
        super(pProperties);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Flavor text (dark grey)
        pTooltipComponents.add(Component.m_237113_("A torn stretch of wing membrane dropped from the Skrythe.")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x3B3B3B))));

        // Empty line for spacing
        pTooltipComponents.add(Component.m_237113_(""));

        // Common Drop (dark grey, italic)
        pTooltipComponents.add(Component.m_237113_("Common Drop")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x3B3B3B)).m_131155_(true)));

        // Runs last, so the superclass's own entries land below the rarity label. Calling it first
        // would place them above the flavour text instead.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
