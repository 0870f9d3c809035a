/*
 * Defines an item that customises two parts of its display. The tooltip override appends a flavour
 * line, a spacer and an italic rarity label before delegating to the superclass. The name override
 * takes whatever name component the superclass produces and returns it with a fixed colour style
 * applied, leaving the text itself as the superclass built it.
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

public class VocalResonanceFoldItem extends Item {
    public VocalResonanceFoldItem(Properties props) {
        super(props);
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents,
                                TooltipFlag pIsAdvanced) {
        // Flavor text (dark purple-grey)
        pTooltipComponents.add(Component.m_237113_("A magical fragment of Skrythe’s throat, humming with the wyvern’s lingering roar.")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x3B2942))));

        // Empty line for spacing
        pTooltipComponents.add(Component.m_237113_(""));

        // Rare Drop (italic, purple tone)
        pTooltipComponents.add(Component.m_237113_("Rare Drop")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x63327D)).m_131155_(true)));

        // Called after the three added lines, so any entries from the superclass appear beneath
        // the rarity label.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public Component m_7626_(ItemStack pStack) {
        // Starts from the superclass's name so the wording stays unchanged; only the style is
        // replaced below, through m_6881_ and m_6270_.
        Component baseName = super.m_7626_(pStack);
        Style nameStyle = Style.f_131099_.m_131148_(TextColor.m_131266_(0x66387D)).m_131136_(false);
        return baseName.m_6881_().m_6270_(nameStyle);
    }

}
