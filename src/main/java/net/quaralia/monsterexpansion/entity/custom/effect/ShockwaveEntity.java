/*
 * Deals area damage as an expanding ring, and only on the server. Each tick getRadius turns the
 * entity's age into a radius, a box around the spawn point gathers living entities, and those
 * inside the circle on the horizontal plane take damage once, tracked by UUID in hit. The owner,
 * radius, damage and lifetime live only in memory, since both save hooks are empty.
 */
package net.quaralia.monsterexpansion.entity.custom.effect;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * A ring that grows from its spawn point to maxRadius over lifetime ticks, then removes itself.
 * With damage above zero it hurts each living entity once, when the ring reaches it; the owner
 * (and whatever counts as the owner, such as its own hitbox parts) is never hurt.
 */
public class ShockwaveEntity extends Entity {
    /**
     * May be null; then no entity is exempt, and the damage source is built without an owner.
     */
    private LivingEntity owner;
    private float maxRadius;
    private float damage;
    /**
     * Starts at 1 and is clamped to at least 1 in the constructor, so getRadius never divides by
     * zero.
     */
    private int lifetime = 1;
    /**
     * UUIDs already damaged; none is ever removed, so each entity is hurt at most once over the
     * ring's life.
     */
    private final Set<UUID> hit = new HashSet<>();

    public ShockwaveEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.m_20242_(true);
        this.f_19794_ = true;
    }

    public ShockwaveEntity(Level pLevel, Vec3 spawnPos, LivingEntity owner, float maxRadius, float damage, int lifetime) {
        this(ModEntities.SHOCKWAVE.get(), pLevel);
        this.m_146884_(spawnPos);
        this.owner = owner;
        this.maxRadius = maxRadius;
        this.damage = damage;
        this.lifetime = Math.max(1, lifetime);
    }

    /**
     * The ring's radius now: it grows by the same amount each tick.
     */
    public float getRadius() {
        // With maxRadius 10 and lifetime 20, age 5 gives 10 * 5 / 20 = 2.5; min caps the age at
        // lifetime, so the radius stays at maxRadius from then on.
        return this.maxRadius * Math.min(this.f_19797_, this.lifetime) / this.lifetime;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) return;

        if (this.damage > 0) {
            float radius = this.getRadius();
            // The box spans 2 blocks below to 3 above the ring and radius sideways; it only
            // narrows the search, and the exact test is the circle check below.
            AABB area = new AABB(this.m_20185_() - radius, this.m_20186_() - 2, this.m_20189_() - radius,
                    this.m_20185_() + radius, this.m_20186_() + 3, this.m_20189_() + radius);
            for (LivingEntity entity : this.m_9236_().m_45976_(LivingEntity.class, area)) {
                // Skipped entities are not recorded in hit, so only those already hurt are passed
                // over for good.
                if ((this.owner != null && entity.m_7306_(this.owner)) || this.hit.contains(entity.m_20148_())) continue;
                double dx = entity.m_20185_() - this.m_20185_();
                double dz = entity.m_20189_() - this.m_20189_();
                // Only horizontal distance counts: with radius 3, dx 2 and dz 2 give 8, within 9,
                // and are hit, while dx 3 and dz 1 give 10 and wait for a larger ring.
                if (dx * dx + dz * dz <= radius * radius) {
                    // Recorded before the damage call, so the entity is marked whatever that call
                    // returns.
                    this.hit.add(entity.m_20148_());
                    DamageSource source = this.owner != null ? this.m_269291_().m_269333_(this.owner) : this.m_269291_().m_269264_();
                    entity.m_6469_(source, this.damage);
                }
            }
        }

        // Removal comes after the damage pass, so the tick at full radius still hits entities.
        if (this.f_19797_ >= this.lifetime) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag pCompound) {
    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
