// Stand-in for the host's AbstractArrow: flies under gravity, hurts what it hits by speed times base damage, sticks in blocks, and is picked up from the ground.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    private double baseDamage = 2.0D;
    protected boolean f_36703_;
    public Pickup f_36705_ = Pickup.DISALLOWED;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_146892_().f_82480_ - 0.1D, shooter.m_20189_());
        m_5602_(shooter);
        if (shooter instanceof Player) this.f_36705_ = Pickup.ALLOWED;
    }

    protected abstract ItemStack m_7941_();

    public ItemStack pickupItem() { return m_7941_(); }

    public void m_36781_(double damage) { this.baseDamage = damage; }

    public double m_36789_() { return baseDamage; }

    public boolean inGround() { return f_36703_; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Grounded arrows never despawn here; the game's go after 1200 ticks.
        if (f_36703_) return;
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        if (m_213877_() || f_36703_) return;
        Vec3 motion = m_20184_();
        m_146884_(m_20182_().m_82549_(motion));
        // Same drag in water; the game's arrow uses 0.6 there.
        m_20256_(motion.m_82490_(0.99D));
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0.0D, -0.05D, 0.0D));
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        // No critical bonus or knockback here, unlike the game's arrow.
        int damage = Mth.m_14165_(Mth.m_14008_(m_20184_().m_82553_() * baseDamage, 0.0D, Integer.MAX_VALUE));
        Entity owner = m_19749_();
        DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
        if (owner instanceof LivingEntity living) living.m_21335_(target);
        if (target.m_6469_(source, damage)) {
            if (target instanceof LivingEntity living) m_7761_(living);
            m_146870_();
        } else {
            m_20256_(m_20184_().m_82490_(-0.1D));
        }
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        m_146884_(result.m_82450_());
        m_20256_(Vec3.f_82478_);
        this.f_36703_ = true;
    }

    protected void m_7761_(LivingEntity target) {
    }

    /** playerTouch: an arrow in the ground goes to a player who may pick it up. */
    @Override
    public void m_6123_(Player player) {
        // No delay here; the game's arrow waits seven ticks after landing before pickup.
        if (m_9236_().f_46443_ || !f_36703_) return;
        boolean taken = switch (f_36705_) {
            case ALLOWED -> player.m_150109_().m_36054_(m_7941_());
            case CREATIVE_ONLY -> player.m_150110_().f_35937_;
            default -> false;
        };
        if (taken) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Pickup isn't saved, so a reloaded arrow gets DISALLOWED; the game's arrow saves it.
        tag.m_128347_("damage", baseDamage);
        tag.m_128379_("inGround", f_36703_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("damage")) this.baseDamage = tag.m_128459_("damage");
        this.f_36703_ = tag.m_128471_("inGround");
    }

    @Override
    protected void m_8097_() {
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
