// Stand-in for the host's Player: inventory, abilities, cooldowns, attacking, swinging, shield wear, touching, dismounting, interacting, reach and chat messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final List<Component> systemMessages = new ArrayList<>();
    public AbstractContainerMenu f_36096_;

    protected Player(EntityType<? extends Player> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder m_36340_() {
        // The game's builder also adds luck.
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0D).m_22268_(Attributes.f_22279_, 0.1F)
                .m_22266_(Attributes.f_22283_).m_22266_(Attributes.ENTITY_REACH);
    }

    public abstract boolean m_7500_();

    /**
     * Fixed at 1.62 here; the game's player lowers the eyes when crouching or swimming.
     */
    @Override
    public float getEyeHeight() { return 1.62F; }

    public Inventory m_150109_() { return inventory; }

    public Abilities m_150110_() { return abilities; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    public ItemCooldowns getCooldowns() { return m_36335_(); }

    public boolean m_36341_() { return isShiftKeyDown(); }

    /** isLocalPlayer: true only for the player this process's client controls. */
    public boolean m_7578_() { return false; }

    public void m_213846_(Component message) { systemMessages.add(message); }

    public List<Component> systemMessages() { return systemMessages; }

    @Override
    public boolean m_142066_() { return !abilities.f_35934_ && super.m_142066_(); }

    @Override
    public boolean m_6673_(DamageSource source) {
        return super.m_6673_(source) || abilities.f_35934_ && !source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268738_);
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        if (abilities.f_35935_) return false;
        return super.m_142535_(fallDistance, multiplier, source);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.m_41518_();
    }

    /** aiStep: the inventory's items tick first; then the player touches what is around it (arrows to pick up). */
    @Override
    public void m_8107_() {
        inventory.m_36068_();
        super.m_8107_();
        if (m_21223_() <= 0.0F || m_5833_()) return;
        // Unlike the game's aiStep, a riding player's box isn't widened by its vehicle's.
        for (Entity entity : m_9236_().m_6249_(this, m_20191_().m_82377_(1.0D, 0.5D, 1.0D), e -> true)) {
            if (!entity.m_213877_()) entity.m_6123_(this);
        }
    }

    /** serverAiStep: the arm's swing runs on. */
    @Override
    protected void m_6140_() {
        super.m_6140_();
        // The game's version also sets the head yaw to the body yaw here.
        m_21203_();
    }

    /** rideTick: holding sneak gets the player off. */
    @Override
    public void m_6083_() {
        if (!m_9236_().f_46443_ && isShiftKeyDown() && m_20159_()) {
            m_8127_();
            m_20260_(false);
        } else {
            super.m_6083_();
        }
    }

    /** hurtCurrentlyUsedShield: a hit of 3 or more wears the raised shield by 1 + its whole damage. */
    @Override
    protected void m_7909_(float damage) {
        if (f_20935_.m_41780_() != net.minecraft.world.item.UseAnim.BLOCK || damage < 3.0F) return;
        InteractionHand hand = m_7655_();
        f_20935_.m_41622_(1 + net.minecraft.util.Mth.m_14143_(damage), this, player -> player.m_21190_(hand));
        if (f_20935_.m_41619_()) {
            m_21008_(hand, ItemStack.f_41583_);
            m_5810_();
        }
    }

    @Override
    public double m_6049_() { return -0.35D; }

    @Override
    public Iterable<ItemStack> m_6168_() { return inventory.f_35975_; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) return inventory.m_36056_();
        if (slot == EquipmentSlot.OFFHAND) return inventory.f_35976_.get(0);
        return inventory.f_35975_.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.f_35974_.set(inventory.f_35977_, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.f_35976_.set(0, stack);
        else inventory.f_35975_.set(slot.m_20749_(), stack);
    }

    /**
     * Always right here; the game's player reads its chosen main arm from synced data.
     */
    @Override
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    /** getProjectile: the first ammunition the weapon accepts, or an arrow for a creative player. */
    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof ProjectileWeaponItem bow)) return ItemStack.f_41583_;
        // Unlike the game's version, ammo held in either hand isn't looked at first; slot order
        // decides.
        for (int i = 0; i < inventory.m_6643_(); i++) {
            ItemStack stack = inventory.m_8020_(i);
            if (bow.m_6437_().test(stack)) return stack;
        }
        return abilities.f_35937_ ? new ItemStack(net.minecraft.world.item.Items.f_42412_) : ItemStack.f_41583_;
    }

    /** interactOn: the entity's own interaction first, then the held item's. */
    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        InteractionResult result = entity.m_6096_(this, hand);
        if (result.m_19077_()) return result;
        ItemStack stack = m_21120_(hand);
        if (entity instanceof LivingEntity living && !stack.m_41619_()) {
            return stack.m_41647_(this, living, hand);
        }
        return InteractionResult.PASS;
    }

    /** attack: the held item's damage, knockback, and the item's hurtEnemy. */
    public void m_5706_(Entity target) {
        if (!target.m_6087_() && !(target instanceof LivingEntity)) return;
        // Plain attack attribute here; the game scales it by attack strength and adds enchantment
        // and critical bonuses.
        float damage = (float) m_21133_(Attributes.f_22281_);
        boolean hurt = target.m_6469_(m_269291_().m_269075_(this), damage);
        if (!hurt) return;
        float knockback = (float) (m_21204_().m_22171_(Attributes.f_22282_) ? m_21133_(Attributes.f_22282_) : 0.0D) + (m_20142_() ? 1.0F : 0.0F);
        if (knockback > 0 && target instanceof LivingEntity living) {
            living.m_147240_(knockback * 0.5F, Math.sin(m_146908_() * Math.PI / 180F), -Math.cos(m_146908_() * Math.PI / 180F));
        }
        m_21335_(target);
        ItemStack held = m_21205_();
        if (!m_9236_().f_46443_ && !held.m_41619_() && target instanceof LivingEntity living) {
            held.m_41640_(living, this);
        }
    }

    /**
     * Always false here; the game's entity reads the sprinting flag from its shared data.
     */
    public boolean m_20142_() { return false; }

    public double getEntityReach() {
        double reach = m_21204_().m_22171_(Attributes.ENTITY_REACH) ? m_21133_(Attributes.ENTITY_REACH) : 3.0D;
        return m_7500_() ? reach + 2.0D : reach;
    }

    /** Forge's canReach: the target's box lies within reach plus padding of the eyes. */
    public boolean canReach(Entity entity, double padding) {
        double reach = getEntityReach() + padding;
        Vec3 eye = m_146892_();
        AABB box = entity.m_20191_();
        double dx = Math.max(Math.max(box.f_82288_ - eye.f_82479_, 0), eye.f_82479_ - box.f_82291_);
        double dy = Math.max(Math.max(box.f_82289_ - eye.f_82480_, 0), eye.f_82480_ - box.f_82292_);
        double dz = Math.max(Math.max(box.f_82290_ - eye.f_82481_, 0), eye.f_82481_ - box.f_82293_);
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
}
