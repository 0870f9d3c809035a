/*
 * Provides the helmet item for the Skrythe set, built the same way as the matching chestplate and
 * leggings items. On the client each armour model request gets a newly built SkrytheHelmetModel
 * that has been given the default model through copyFromDefault. Texture lookups always resolve to
 * the one shared Skrythe texture, and the tooltip shows the set description and bonus lines before
 * the inherited ones. No state is kept per stack.
 */
package net.quaralia.monsterexpansion.item.armor;

import java.util.List;
import java.util.function.Consumer;

import net.quaralia.monsterexpansion.item.armor.client.SkrytheHelmetModel;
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

public class SkrytheHelmetItem extends ArmorItem {

    /**
     * Shared by every slot and stack; toString yields
     * "monsterexpansion:textures/models/armor/skrythe_armor.png".
     */
    private static final ResourceLocation ARMOR_TEXTURE = new ResourceLocation("monsterexpansion", "textures/models/armor/skrythe_armor.png");

    public SkrytheHelmetItem(ArmorMaterial pMaterial, ArmorItem.Type pType, Item.Properties pProperties) {
        super(pMaterial, pType, pProperties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public @NotNull HumanoidModel<?> getHumanoidArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> original) {
                // Builds the layer and bakes a new model on each request rather than caching one,
                // so every returned model is separate.
                SkrytheHelmetModel<LivingEntity> model = new SkrytheHelmetModel<>(SkrytheHelmetModel.createBodyLayer().m_171564_());
                // Receives the game's default model before it is handed back, so the helmet model
                // starts from that model's state.
                model.copyFromDefault(original);
                return model;
            }
        });
    }

    @Override
    public @Nullable String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, @Nullable String type) {
        // Returns the same string whatever the slot, entity, stack or type, including when type is
        // null.
        return ARMOR_TEXTURE.toString();
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        pTooltipComponents.add(Component.m_237113_("An armor piece crafted from the Skrythe's materials").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x3B3B3B))));
        // Blank spacer line between the flavour text and the set bonus heading.
        pTooltipComponents.add(Component.m_237113_(""));
        pTooltipComponents.add(Component.m_237113_("Set Bonus:").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x62738A)).m_131136_(true)));
        pTooltipComponents.add(Component.m_237113_("You gain Skrythe’s resilience; increased knockback resistance.").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x43505E))));
        pTooltipComponents.add(Component.m_237113_("You gain Skrythe’s might; resistance to fall damage, falls erupt into shockwaves").m_6270_(Style.f_131099_.m_131148_(TextColor.m_131266_(0x43505E))));
        // Called after the additions, so any lines from the parent class follow the set bonus
        // text.
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
