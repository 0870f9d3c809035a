// Stand-in for the host's LivingEntity: attributes, health, effects, equipment, the damage pipeline, death, item use and walking.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.NetworkHooks;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float lastHurt;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private LivingEntity lastHurtMob;
    private int lastHurtMobTimestamp;
    protected boolean f_20899_;
    private int noJumpDelay;
    private float speed;
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
    public float f_20883_;
    /** The same body yaw as f_20883_, mirrored every tick for code that reads the readable name. */
    public float yBodyRot;
    public float f_20885_;
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    public int f_20903_;
    public double f_20904_;
    public double f_20905_;
    public double f_20906_;
    public double f_20907_;
    public double f_20908_;
    public int f_20916_;
    public int f_20919_;
    public boolean f_20911_;
    public InteractionHand f_20912_;
    public int f_20913_;
    public float f_20921_;
    public double f_20933_;
    public int f_20934_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
        this.f_20883_ = this.yBodyRot = m_146908_();
    }

    public static AttributeSupplier.Builder m_21183_() {
        return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_)
                .m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() { return NetworkHooks.getEntitySpawningPacket(this); }

    /**
     * Unlike the host, no synced data is defined, so health stays a plain field.
     */
    @Override
    protected void m_8097_() {
    }

    /**
     * Only Health and DeathTime are saved. The host also saves hurt timers, absorption, attributes
     * and effects.
     */
    @Override
    protected void m_7380_(net.minecraft.nbt.CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        tag.m_128405_("DeathTime", f_20919_);
    }

    @Override
    protected void m_7378_(net.minecraft.nbt.CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        this.f_20919_ = tag.m_128451_("DeathTime");
    }

    // --- attributes and health ---

    public AttributeMap m_21204_() { return attributes; }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.m_22146_(attribute); }

    public AttributeInstance getAttribute(Attribute attribute) { return m_21051_(attribute); }

    public double m_21133_(Attribute attribute) { return attributes.m_22181_(attribute); }

    public float m_21223_() { return health; }

    public void m_21153_(float health) { this.health = Mth.m_14036_(health, 0.0F, m_21233_()); }

    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }

    /**
     * No Forge LivingHealEvent fires here, unlike the host.
     */
    public void m_5634_(float amount) {
        if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount);
    }

    public boolean m_21224_() { return m_21223_() <= 0.0F; }

    @Override
    public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }

    public int m_21230_() { return Mth.m_14107_(m_21133_(Attributes.f_22284_)); }

    // --- effects ---

    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }

    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }

    public boolean m_7301_(MobEffectInstance instance) { return true; }

    public boolean m_5801_() { return true; }

    /** A host flag hitbox parts turn off; nothing in this stand-in reads it. */
    public boolean m_142391_() { return true; }

    public boolean m_7292_(MobEffectInstance instance) { return m_147207_(instance, null); }

    public boolean m_147207_(MobEffectInstance instance, Entity source) {
        if (!m_7301_(instance)) return false;
        MobEffectInstance current = activeEffects.get(instance.m_19544_());
        if (current == null) {
            MobEffectInstance copy = new MobEffectInstance(instance.m_19544_(), instance.m_19557_(), instance.m_19564_(), instance.m_19572_(), instance.m_19571_());
            activeEffects.put(instance.m_19544_(), copy);
            copy.m_19544_().m_6386_(attributes, copy.m_19564_());
            return true;
        }
        if (current.m_19558_(instance)) {
            current.m_19544_().m_6385_(attributes);
            current.m_19544_().m_6386_(attributes, current.m_19564_());
            return true;
        }
        return false;
    }

    public boolean m_21195_(MobEffect effect) {
        MobEffectInstance removed = activeEffects.remove(effect);
        if (removed != null) effect.m_6385_(attributes);
        return removed != null;
    }

    /**
     * Only counts effects down and removes them. Unlike the host, no per-tick action such as
     * regeneration or poison runs.
     */
    protected void m_21217_() {
        activeEffects.entrySet().removeIf(entry -> {
            if (entry.getValue().tickDown()) return false;
            entry.getKey().m_6385_(attributes);
            return true;
        });
    }

    // --- equipment ---

    public abstract Iterable<ItemStack> m_6168_();

    public abstract ItemStack m_6844_(EquipmentSlot slot);

    public abstract void m_8061_(EquipmentSlot slot, ItemStack stack);

    public abstract HumanoidArm m_5737_();

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) { return m_21120_(hand); }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }

    /** Fires LivingEquipmentChangeEvent for each slot that changed since the last tick and moves the items' attribute modifiers. */
    private void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack previous = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack current = m_6844_(slot);
            if (ItemStack.m_41728_(previous, current)) continue;
            MinecraftForge.EVENT_BUS.post(new LivingEquipmentChangeEvent(this, slot, previous, current));
            previous.getAttributeModifiers(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = attributes.m_22146_(attribute);
                if (instance != null) instance.m_22130_(modifier);
            });
            current.getAttributeModifiers(slot).forEach((attribute, modifier) -> {
                AttributeInstance instance = attributes.m_22146_(attribute);
                if (instance != null) {
                    instance.m_22130_(modifier);
                    instance.m_22118_(modifier);
                }
            });
            lastEquipment.put(slot, current.m_41777_());
        }
    }

    // --- damage ---

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike Forge's host, no LivingAttackEvent fires first, and death below skips the totem
        // check.
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        boolean blocked = false;
        if (amount > 0.0F && isDamageSourceBlocked(source)) {
            m_7909_(amount);
            amount = 0.0F;
            blocked = true;
        }
        boolean fresh = true;
        if (f_19802_ > 10 && !source.m_269533_(DamageTypeTags.f_268738_)) {
            if (amount <= lastHurt) return false;
            m_6475_(source, amount - lastHurt);
            this.lastHurt = amount;
            fresh = false;
        } else {
            this.lastHurt = amount;
            this.f_19802_ = 20;
            m_6475_(source, amount);
            this.f_20916_ = 10;
        }
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        if (fresh) {
            m_9236_().m_7605_(this, (byte) 2);
            if (!blocked && attacker != null) {
                double dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
                m_147240_(0.4D, dx, dz);
            }
        }
        if (m_21224_()) m_6667_(source);
        return !blocked;
    }

    /**
     * Unlike the host, arrows with piercing are blocked too.
     */
    private boolean isDamageSourceBlocked(DamageSource source) {
        if (!m_21254_() || source.m_269533_(DamageTypeTags.f_268630_)) return false;
        Vec3 from = source.m_7270_();
        if (from == null) return false;
        Vec3 view = m_20252_(1.0F);
        Vec3 toSource = from.m_82505_(m_20182_()).m_82541_();
        toSource = new Vec3(toSource.f_82479_, 0.0D, toSource.f_82481_);
        return toSource.m_82526_(view) < 0.0D;
    }

    /** hurtCurrentlyUsedShield: only a player's shield wears. */
    protected void m_7909_(float damage) {
    }

    /** actuallyHurt: Forge's LivingHurtEvent may cancel or change the amount, then armour absorbs, then health drops. */
    protected void m_6475_(DamageSource source, float amount) {
        // After armour, the host also applies resistance, protection enchantments, absorption
        // hearts and LivingDamageEvent; none of these run here.
        if (m_6673_(source)) return;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        amount = event.getAmount();
        if (amount <= 0.0F) return;
        if (!source.m_269533_(DamageTypeTags.f_268630_)) {
            float armor = m_21230_();
            float toughness = (float) (attributes.m_22171_(Attributes.f_22285_) ? m_21133_(Attributes.f_22285_) : 0.0D);
            float reduction = Mth.m_14036_(armor - amount / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0F);
            amount = amount * (1.0F - reduction / 25.0F);
        }
        if (amount != 0.0F) m_21153_(m_21223_() - amount);
    }

    public void m_6703_(LivingEntity attacker) {
        this.lastHurtByMob = attacker;
        this.lastHurtByMobTimestamp = f_19797_;
    }

    public LivingEntity m_21188_() { return lastHurtByMob; }

    public LivingEntity m_21214_() { return lastHurtMob; }

    public int m_21215_() { return lastHurtMobTimestamp; }

    public void m_21335_(Entity target) {
        this.lastHurtMob = target instanceof LivingEntity living ? living : null;
        this.lastHurtMobTimestamp = f_19797_;
    }

    public boolean m_6779_(LivingEntity target) { return target.m_142066_(); }

    public boolean m_142066_() { return !m_20147_() && !m_5833_() && m_6084_(); }

    public int m_21213_() { return lastHurtByMobTimestamp; }

    /**
     * No LivingDeathEvent, loot or experience here, unlike the host.
     */
    public void m_6667_(DamageSource source) {
        if (m_213877_()) return;
        m_9236_().m_7605_(this, (byte) 3);
        m_20124_(Pose.DYING);
    }

    public void m_20124_(Pose pose) {
    }

    protected void m_6153_() {
        ++this.f_20919_;
        if (f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    /**
     * No Forge LivingKnockBackEvent fires here, unlike the host.
     */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0D - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0D) return;
        Vec3 motion = m_20184_();
        Vec3 push = new Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
        m_20334_(motion.f_82479_ / 2.0D - push.f_82479_, m_20096_() ? Math.min(0.4D, motion.f_82480_ / 2.0D + strength) : motion.f_82480_, motion.f_82481_ / 2.0D - push.f_82481_);
        this.f_19864_ = true;
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Damage is ceil((distance - 3) * multiplier), so 5.5 blocks at 1.0 gives 3. Unlike the
        // host, jump boost does not lessen it.
        LivingFallEvent event = new LivingFallEvent(this, fallDistance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        int damage = Mth.m_14167_((event.getDistance() - 3.0F) * event.getDamageMultiplier());
        if (damage > 0) {
            m_6469_(source, damage);
            return true;
        }
        return false;
    }

    public boolean m_142582_(Entity other) {
        Vec3 from = m_146892_(), to = other.m_146892_();
        if (to.m_82554_(from) > 128.0D) return false;
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    // --- using items (bows, horns, shields) ---

    public boolean m_6117_() { return !f_20935_.m_41619_() && f_20936_ > 0; }

    public boolean isUsingItem() { return m_6117_(); }

    public ItemStack m_21211_() { return f_20935_; }

    public int m_21212_() { return f_20936_; }

    public int m_21252_() { return m_6117_() ? f_20935_.m_41779_() - f_20936_ : 0; }

    public InteractionHand m_7655_() { return usedItemHand; }

    /**
     * No Forge use-start event can change the duration here, unlike the host.
     */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        this.f_20935_ = stack;
        this.f_20936_ = stack.m_41779_();
        this.usedItemHand = hand;
    }

    public void m_6672_(InteractionHand hand) { startUsingItem(hand); }

    /** releaseUsingItem: the item learns how many ticks were left. */
    public void m_21253_() {
        if (!f_20935_.m_41619_()) f_20935_.m_41674_(m_9236_(), this, f_20936_);
        m_5810_();
    }

    public void m_5810_() {
        this.f_20935_ = ItemStack.f_41583_;
        this.f_20936_ = 0;
    }

    public void stopUsingItem() { m_5810_(); }

    /**
     * Uses the item's use animation here; Forge's host checks the shield-block tool action
     * instead.
     */
    public boolean m_21254_() {
        return m_6117_() && f_20935_.m_41780_() == UseAnim.BLOCK && f_20935_.m_41779_() - f_20936_ >= 5;
    }

    public void m_21190_(InteractionHand hand) {
    }

    // --- swinging the arm ---

    public void m_6674_(InteractionHand hand) { m_21011_(hand, false); }

    /** swing: starts a swing unless one is in its first half. */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        // Half a swing is fixed at 3 ticks here. In the host, haste and mining fatigue change the
        // swing length, and a server sends an animation packet.
        if (!f_20911_ || f_20913_ >= 3 || f_20913_ < 0) {
            this.f_20913_ = -1;
            this.f_20911_ = true;
            this.f_20912_ = hand;
        }
    }

    /** updateSwingTime: a swing lasts six ticks; the attack animation is how far through it is. */
    protected void m_21203_() {
        if (f_20911_ && ++f_20913_ >= 6) {
            this.f_20913_ = 0;
            this.f_20911_ = false;
        } else if (!f_20911_) {
            this.f_20913_ = 0;
        }
        this.f_20921_ = f_20913_ / 6.0F;
    }

    private void updatingUsingItem() {
        if (!m_6117_()) return;
        // Unlike the host, no Forge use-tick event fires. Items that act on release are still
        // finished when the count reaches zero.
        if (!ItemStack.m_41728_(m_21120_(usedItemHand), f_20935_) && m_21120_(usedItemHand) != f_20935_) {
            m_5810_();
            return;
        }
        f_20935_.m_41731_(m_9236_(), this, f_20936_);
        if (--f_20936_ == 0 && !m_9236_().f_46443_) {
            ItemStack result = f_20935_.m_41671_(m_9236_(), this);
            if (result != f_20935_) m_21008_(usedItemHand, result);
            m_5810_();
        }
    }

    // --- head, body, movement ---

    @Override
    public float m_6080_() { return f_20885_; }

    @Override
    public void m_5616_(float yHeadRot) { this.f_20885_ = yHeadRot; }

    @Override
    public void m_5618_(float yBodyRot) { this.f_20883_ = this.yBodyRot = yBodyRot; }

    public void m_6862_(boolean jumping) { this.f_20899_ = jumping; }

    public float m_6113_() { return speed; }

    public void m_7910_(float speed) { this.speed = speed; }

    protected float m_6118_() { return 0.42F * m_20098_(); }

    /**
     * No jump boost, sprint push or LivingJumpEvent here; the host's jump adds all of these.
     */
    protected void m_6135_() {
        Vec3 motion = m_20184_();
        m_20334_(motion.f_82479_, m_6118_(), motion.f_82481_);
        this.f_19864_ = true;
    }

    public void m_19920_(float amount, Vec3 input) {
        double length = input.m_82556_();
        if (length < 1.0E-7D) return;
        Vec3 v = (length > 1.0D ? input.m_82541_() : input).m_82490_(amount);
        float sin = Mth.m_14031_(m_146908_() * ((float) Math.PI / 180F));
        float cos = Mth.m_14089_(m_146908_() * ((float) Math.PI / 180F));
        m_20256_(m_20184_().m_82549_(new Vec3(v.f_82479_ * cos - v.f_82481_ * sin, v.f_82480_, v.f_82481_ * cos + v.f_82479_ * sin)));
    }

    public void m_7023_(Vec3 input) {
        if (m_6109_()) {
            if (m_20072_()) {
                m_19920_(0.02F, input);
                m_6478_(MoverType.SELF, m_20184_());
                Vec3 motion = m_20184_().m_82490_(0.8D);
                m_20256_(m_20068_() ? motion : motion.m_82520_(0.0D, -0.005D, 0.0D));
            } else {
                // Friction is fixed at the ordinary value, so ice feels like stone. The host reads
                // the block below and also handles lava, elytra, climbing and levitation.
                float blockFriction = 0.6F;
                float friction = m_20096_() ? blockFriction * 0.91F : 0.91F;
                float move = m_20096_() ? m_6113_() * (0.21600002F / (blockFriction * blockFriction * blockFriction)) : flyingSpeed();
                m_19920_(move, input);
                m_6478_(MoverType.SELF, m_20184_());
                Vec3 motion = m_20184_();
                double y = motion.f_82480_;
                if (!m_20068_()) y -= 0.08D;
                m_20334_(motion.f_82479_ * friction, y * 0.98D, motion.f_82481_ * friction);
            }
        }
        m_267689_(1.0F);
    }

    protected float flyingSpeed() { return m_6688_() instanceof Player ? m_6113_() * 0.1F : 0.02F; }

    protected void m_267689_(float partialTick) {
        double dx = m_20185_() - f_19854_, dz = m_20189_() - f_19856_;
        float moved = Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F);
        f_267362_.m_267566_(moved, 0.4F);
    }

    protected void m_6140_() {
    }

    public void m_8107_() {
        if (noJumpDelay > 0) --noJumpDelay;
        if (f_20903_ > 0) {
            m_6034_(m_20185_() + (f_20904_ - m_20185_()) / f_20903_, m_20186_() + (f_20905_ - m_20186_()) / f_20903_, m_20189_() + (f_20906_ - m_20189_()) / f_20903_);
            --f_20903_;
        }
        if (m_21224_()) {
            this.f_20899_ = false;
            this.f_20900_ = 0.0F;
            this.f_20902_ = 0.0F;
        } else if (!m_9236_().f_46443_) {
            m_6140_();
        }
        // Unlike the host, holding jump never swims upward in water or lava. Releasing it does not
        // reset the 10-tick delay either.
        if (f_20899_ && m_20096_() && noJumpDelay == 0) {
            m_6135_();
            this.noJumpDelay = 10;
        }
        this.f_20900_ *= 0.98F;
        this.f_20902_ *= 0.98F;
        Vec3 input = new Vec3(f_20900_, f_20901_, f_20902_);
        LivingEntity controller = m_6688_();
        // The host drives a player-ridden entity by the rider's input and ridden speed; here it
        // uses its own input.
        if (controller instanceof Player && m_6084_()) {
            if (m_6109_()) {
                m_7023_(input);
            } else {
                m_20256_(Vec3.f_82478_);
            }
        } else {
            m_7023_(input);
        }
    }

    @Override
    public void m_6075_() {
        // No drowning or suffocation in blocks here, unlike the host's base tick.
        super.m_6075_();
        if (f_20916_ > 0) --f_20916_;
        if (f_19802_ > 0) --f_19802_;
        if (m_21224_()) m_6153_();
        if (!m_9236_().f_46443_) m_21217_();
    }

    @Override
    public void m_8119_() {
        // Unlike Forge's host, no cancelable LivingTickEvent fires first. The body turn below is a
        // plain 30% step, not the host's head-turn logic.
        super.m_8119_();
        updatingUsingItem();
        if (!m_9236_().f_46443_) detectEquipmentUpdates();
        if (m_213877_()) return;
        m_8107_();
        float turn = Mth.m_14177_(m_146908_() - f_20883_);
        if (m_20184_().m_165924_() > 0.0025D || m_6688_() != null || Math.abs(turn) > 75.0F) {
            f_20883_ += turn * 0.3F;
        }
        this.yBodyRot = f_20883_;
    }

}
