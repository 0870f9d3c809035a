// Stand-in for the host's ItemStack: an item, a count, a tag, damage and enchantments.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.tags.ItemTags;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
    public static final ItemStack EMPTY = f_41583_;

    private final Item item;
    private int count;
    private CompoundTag tag;
    /**
     * Damage and enchantments live in fields here, not in the tag under Damage and Enchantments as
     * in the game, so the tag and hasTag never reflect them.
     */
    private int damage;
    private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return this == f_41583_ || item == null || item == Items.f_41852_ || count <= 0; }

    public boolean isEmpty() { return m_41619_(); }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public boolean m_204117_(TagKey<Item> tag) { return ItemTags.contains(tag, m_41720_()); }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41764_(int count) { this.count = count; }

    public void m_41769_(int amount) { this.count += amount; }

    public void m_41774_(int amount) { this.count -= amount; }

    public int m_41741_() { return m_41720_().m_41459_(); }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.m_6426_();
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        if (a.m_41619_() && b.m_41619_()) return true;
        if (a.m_41619_() || b.m_41619_()) return false;
        return a.item == b.item && a.count == b.count && a.damage == b.damage && Objects.equals(a.tag, b.tag) && a.enchantments.equals(b.enchantments);
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()); }

    // --- tag ---

    public CompoundTag m_41783_() { return tag; }

    public boolean m_41782_() { return tag != null && !tag.m_128456_(); }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag getOrCreateTag() { return m_41784_(); }

    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    // --- damage ---

    public boolean m_41763_() { return !m_41619_() && item.m_41465_(); }

    public int m_41773_() { return damage; }

    public void m_41721_(int damage) { this.damage = Math.max(0, damage); }

    public int m_41776_() { return m_41720_().m_41462_(); }

    /** hurtAndBreak: creative players take no wear; a stack worn past its durability breaks. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Unlike the game, this also wears items on the client, ignores Unbreaking's chance to
        // skip damage, and records no broken-item statistic.
        if (!m_41763_() || entity instanceof Player player && player.m_150110_().f_35937_) return;
        this.damage += amount;
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            this.damage = 0;
        }
    }

    // --- enchantments ---

    public void m_41663_(Enchantment enchantment, int level) { enchantments.put(enchantment, level); }

    public Map<Enchantment, Integer> enchantments() { return enchantments; }

    public boolean m_41793_() { return !enchantments.isEmpty(); }

    public int getEnchantmentLevel(Enchantment enchantment) { return m_41720_().getEnchantmentLevel(this, enchantment); }

    public boolean canApplyAtEnchantingTable(Enchantment enchantment) { return m_41720_().canApplyAtEnchantingTable(this, enchantment); }

    public boolean m_41790_() { return m_41720_().m_5812_(this); }

    // --- use and combat, forwarded to the item ---

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { return m_41720_().m_7203_(level, player, hand); }

    public ItemStack m_41671_(Level level, LivingEntity entity) { return m_41720_().m_5922_(this, level, entity); }

    public void m_41674_(Level level, LivingEntity entity, int timeLeft) { m_41720_().m_5551_(this, level, entity, timeLeft); }

    public void m_41731_(Level level, LivingEntity entity, int remainingTicks) { m_41720_().m_5929_(level, entity, this, remainingTicks); }

    public int m_41779_() { return m_41720_().m_8105_(this); }

    public UseAnim m_41780_() { return m_41720_().m_6164_(this); }

    /**
     * The game also counts an item use when the item's hurtEnemy returns true.
     */
    public void m_41640_(LivingEntity target, Player attacker) { m_41720_().m_7579_(this, target, attacker); }

    public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) { return m_41720_().m_6880_(this, player, target, hand); }

    public void m_41666_(Level level, net.minecraft.world.entity.Entity entity, int slot, boolean selected) { m_41720_().m_6883_(this, level, entity, slot, selected); }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot) { return m_41720_().getAttributeModifiers(slot, this); }

    // --- text ---

    public Component m_41786_() { return m_41720_().m_7626_(this); }

    /**
     * The game's name honours a custom display name in the tag, and its tooltip adds enchantments,
     * attribute modifiers and, with advanced tooltips, durability and the item id; here only the
     * item's name and its own lines appear.
     */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(m_41786_());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
