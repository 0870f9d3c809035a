/*
 * Defines a Rhyza material item with two overrides. m_7373_ adds a description and a Rare Drop
 * label to pTooltipComponents, and m_7626_ restyles the component the superclass returns. This is
 * the only item here whose description is not 0x3B3B3B.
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

public class SerratedSharpclawItem extends Item {
    public SerratedSharpclawItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * The description uses 0x3B2942 and the Rare Drop label uses 0x63327D with m_131155_(true),
     * with an empty spacer component between them.
     */
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_("A jagged claw from Rhyza, edged with unnatural precision and highly prized.")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x3B2942))));
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237113_("Rare Drop")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x63327D)).m_131155_(true)));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    /**
     * Starts from the superclass result for pStack and applies nameStyle to what m_6881_ returns,
     * so the text comes from the superclass while the style is set here.
     */
    @Override
    public Component m_7626_(ItemStack pStack) {
        Component defaultName = super.m_7626_(pStack);
        // Built from Style.f_131099_ on every call, with 0x66387D (close to but not equal to the
        // label's 0x63327D) and m_131136_(false).
        Style nameStyle = Style.f_131099_
                .m_131148_(TextColor.m_131266_(0x66387D))
                .m_131136_(false);

        return defaultName.m_6881_().m_6270_(nameStyle);
    }
}
