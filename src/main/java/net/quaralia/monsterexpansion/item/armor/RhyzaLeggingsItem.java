/*
 * Defines the Rhyza leggings, which use their own model and a shared texture and show the set
 * bonus in the tooltip. Through initializeClient, the client builds a RhyzaLeggingsModel on every
 * armor-model request and seeds it from the default model passed in. getArmorTexture always
 * returns one texture string. The tooltip override adds five lines and then defers to the
 * superclass, which appends after them.
 */
package net.quaralia.monsterexpansion.item.armor;

import java.util.List;
import java.util.function.Consumer;

import net.quaralia.monsterexpansion.item.armor.client.RhyzaLeggingsModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RhyzaLeggingsItem extends ArmorItem {

    /**
     * Same location as the other Rhyza pieces; toString renders it as
     * monsterexpansion:textures/models/armor/rhyza_armor.png.
     */
    private static final ResourceLocation ARMOR_TEXTURE =
            new ResourceLocation("monsterexpansion", "textures/models/armor/rhyza_armor.png");

    public RhyzaLeggingsItem(ArmorMaterial pMaterial, Type pType, Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(
                    LivingEntity entity, ItemStack itemStack, EquipmentSlot equipmentSlot, HumanoidModel<?> original) {
                // A fresh layer definition and model are created per request; no instance survives
                // between calls.
                RhyzaLeggingsModel<LivingEntity> model = new RhyzaLeggingsModel<>(
                        RhyzaLeggingsModel.createBodyLayer().m_171564_());
                // The caller's default model is handed over before the custom one is returned, so
                // whatever copyFromDefault takes from it is already in place.
                model.copyFromDefault(original);
                return model;
            }
        });
    }

    @Nullable
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // The result ignores every argument, so all slots and render passes share this texture.
        return ARMOR_TEXTURE.toString();
    }
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Flavor text (dark grey)
        pTooltipComponents.add(Component.m_237113_("An armor piece crafted from the Rhyza's materials")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x3B3B3B))));

        // The blank component adds a spacer row between the flavour text and the set-bonus
        // heading.
        pTooltipComponents.add(Component.m_237113_(""));//creating an empty line

        // Set Bonus
        pTooltipComponents.add(Component.m_237113_("Set Bonus:")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x704C85)).m_131136_(true)));

        // Set effect details
        pTooltipComponents.add(Component.m_237113_("You gain Rhyza’s dazzle resistance; you are immune to blinding light.")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x402B4A))));
        pTooltipComponents.add(Component.m_237113_("You gain Rhyza’s cloaking; you become invisible on low hp.")
                .m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x402B4A))));

        // Invoked after the custom lines, so superclass additions appear at the bottom of the
        // tooltip.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
