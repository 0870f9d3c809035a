/*
 * Provides the chest armour item for the Skrythe set. On the client it replaces the default
 * humanoid armour model with a new SkrytheChestplateModel, sends every texture request to one
 * shared texture, and adds set-bonus text above the inherited tooltip lines. The item keeps no
 * per-stack state, so each override works only from its arguments and the static texture location.
 */
package net.quaralia.monsterexpansion.item.armor;

import java.util.List;
import java.util.function.Consumer;

import net.quaralia.monsterexpansion.item.armor.client.SkrytheChestplateModel;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SkrytheChestplateItem extends ArmorItem {

    /**
     * A single static location shared by all stacks and slots; its toString gives the namespaced
     * form "monsterexpansion:textures/models/armor/skrythe_armor.png".
     */
    private static final ResourceLocation ARMOR_TEXTURE = new ResourceLocation("monsterexpansion", "textures/models/armor/skrythe_armor.png");

    public SkrytheChestplateItem(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> original) {
                // A fresh layer definition and model are built on every call, so no model instance
                // is shared between wearers or frames.
                SkrytheChestplateModel<LivingEntity> model = new SkrytheChestplateModel<>(SkrytheChestplateModel.createBodyLayer().m_171564_());
                // The default model passed in by the game goes only to copyFromDefault; the new
                // model is what gets returned.
                model.copyFromDefault(original);
                return model;
            }
        });
    }

    @Override
    public @Nullable String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, @Nullable String type) {
        // Stack, entity, slot and type are all ignored, so any layer or overlay request gets the
        // same texture string.
        return ARMOR_TEXTURE.toString();
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_("An armor piece crafted from the Skrythe's materials").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x3B3B3B))));
        // An empty component, which leaves a blank line between the description and the set bonus
        // heading.
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237113_("Set Bonus:").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x62738A)).m_131136_(true)));
        pTooltipComponents.add(Component.m_237113_("You gain Skrythe’s resilience; increased knockback resistance.").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x43505E))));
        pTooltipComponents.add(Component.m_237113_("You gain Skrythe’s might; resistance to fall damage, falls erupt into shockwaves").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x43505E))));
        // The inherited lines are appended last, so they appear below the five lines added here.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
