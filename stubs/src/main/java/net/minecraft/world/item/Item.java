// Stand-in for the host's Item with Forge's item hooks. The host calls the SRG spelling; its default calls the readable spelling, which holds the base behaviour, so an override under either name is reached.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Consumer;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
    private final int maxStackSize;
    private final int maxDamage;
    private final Rarity rarity;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
    }

    @Override
    public Item m_5456_() { return this; }

    public int m_41459_() { return maxStackSize; }

    public int m_41462_() { return maxDamage; }

    public boolean m_41465_() { return maxDamage > 0; }

    /**
     * Ignores enchantments; the game raises an enchanted item's rarity, common and uncommon to
     * rare and rare to epic.
     */
    public Rarity m_41460_(ItemStack stack) { return rarity; }

    public String m_5524_() {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
        return key == null ? "item.unregistered" : "item." + key.getNamespace() + "." + key.getPath();
    }

    public int m_6473_() { return 0; }

    public boolean m_6832_(ItemStack stack, ItemStack repair) { return false; }

    // --- use ---

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return use(level, player, hand); }

    /**
     * Always passes; the game's item starts eating when it is edible, and its use duration and
     * animation follow the food too.
     */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return stack; }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { releaseUsing(stack, level, entity, timeLeft); }

    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) { onUsingTick(level, entity, stack, remainingTicks); }

    public void onUsingTick(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
    }

    public int m_8105_(ItemStack stack) { return getUseDuration(stack); }

    public int getUseDuration(ItemStack stack) { return 0; }

    public UseAnim m_6164_(ItemStack stack) { return getUseAnimation(stack); }

    public UseAnim getUseAnimation(ItemStack stack) { return UseAnim.NONE; }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    // --- text ---

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { appendHoverText(stack, level, tooltip, flag); }

    public void appendHoverText(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public Component m_7626_(ItemStack stack) { return getName(stack); }

    public Component getName(ItemStack stack) { return Component.m_237115_(m_5524_()); }

    public boolean m_5812_(ItemStack stack) { return stack.m_41793_(); }

    // --- attributes, enchanting, client (Forge's IForgeItem) ---

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) { return m_7167_(slot); }

    public int getEnchantmentLevel(ItemStack stack, Enchantment enchantment) { return EnchantmentHelper.getTagEnchantmentLevel(enchantment, stack); }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return enchantment.f_44672_.m_7454_(stack.m_41720_()); }

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
        return key == null ? getClass().getSimpleName() : key.getPath();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;

        /**
         * Unlike the game, this does not throw when a durability is already set.
         */
        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        /**
         * Tests the argument, while the game's defaultDurability tests whether a durability is
         * already set, so there an earlier durability wins and zero still forces a stack of one.
         */
        public Properties m_41499_(int maxDamage) { return maxDamage > 0 ? m_41503_(maxDamage) : this; }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        /**
         * Records nothing here; the game marks the item fire resistant.
         */
        public Properties m_41486_() { return this; }
    }
}
