// Stand-in for the host's ArmorItem: defence, toughness and knockback resistance from its material on its slot; repairs with the material's ingredient.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
    private static final Map<Type, UUID> ARMOR_MODIFIER_UUID_PER_TYPE = new EnumMap<>(Map.of(
            Type.BOOTS, UUID.fromString("845DB27C-C624-495F-8C9F-6020A9A58B6B"),
            Type.LEGGINGS, UUID.fromString("D8499B04-0E66-4726-AB29-64469D734E0D"),
            Type.CHESTPLATE, UUID.fromString("9F3D476D-C118-4544-8365-64846904B48E"),
            Type.HELMET, UUID.fromString("2AD3F246-FEE1-4E67-B886-69FD380BB150")));

    protected final Type f_265916_;
    protected final ArmorMaterial f_40379_;
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;

    /**
     * The game's constructor also registers a dispenser behaviour that equips the armour; none is
     * registered here.
     */
    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.f_40379_ = material;
        this.f_265916_ = type;
        UUID uuid = ARMOR_MODIFIER_UUID_PER_TYPE.get(type);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(Attributes.f_22284_, new AttributeModifier(uuid, "Armor modifier", material.m_7366_(type), AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22285_, new AttributeModifier(uuid, "Armor toughness", material.m_6651_(), AttributeModifier.Operation.ADDITION));
        if (material.m_6649_() > 0) {
            builder.put(Attributes.f_22278_, new AttributeModifier(uuid, "Armor knockback resistance", material.m_6649_(), AttributeModifier.Operation.ADDITION));
        }
        this.defaultModifiers = builder.build();
    }

    public Type m_266204_() { return f_265916_; }

    public EquipmentSlot m_40402_() { return f_265916_.m_266308_(); }

    public ArmorMaterial m_40401_() { return f_40379_; }

    public int m_40404_() { return f_40379_.m_7366_(f_265916_); }

    public float m_40405_() { return f_40379_.m_6651_(); }

    @Override
    public int m_6473_() { return f_40379_.m_6646_(); }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) { return f_40379_.m_6230_().test(repair); }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == f_265916_.m_266308_() ? defaultModifiers : super.m_7167_(slot);
    }

    /** Using armour puts it on, swapping with what was worn. */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Unlike the game, this swaps even when the held and worn stacks match (the game fails the
        // use then) and records no item-used statistic.
        ItemStack held = player.m_21120_(hand);
        ItemStack worn = player.m_6844_(m_40402_());
        player.m_8061_(m_40402_(), held.m_41777_());
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), f_40379_.m_7344_(), player.m_5720_(), 1.0F, 1.0F);
        return InteractionResultHolder.m_19090_(worn.m_41619_() ? ItemStack.f_41583_ : worn);
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"),
        CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"),
        BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot slot;
        private final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public EquipmentSlot m_266308_() { return slot; }

        public String m_266355_() { return name; }
    }
}
