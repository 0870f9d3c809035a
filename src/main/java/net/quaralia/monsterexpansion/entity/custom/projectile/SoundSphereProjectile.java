package net.quaralia.monsterexpansion.entity.custom.projectile;

import java.util.List;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.custom.effect.ShockwaveEntity;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Deals area damage around wherever it lands, then removes itself. It also removes itself once it
 * has lived more than 200 ticks, whichever comes first.
 */
public class SoundSphereProjectile extends ThrowableProjectile {

    public SoundSphereProjectile(EntityType<? extends ThrowableProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.m_20242_(true);
    }

    // Constructor used when spawned by a shooter
    public SoundSphereProjectile(Level pLevel, LivingEntity pShooter) {
        super(ModEntities.SOUND_SPHERE.get(), pShooter, pLevel);
        // This constructor does not call the one above, so the same call is repeated here; keep
        // both constructors in step.
        this.m_20242_(true);
    }

    @Override
    protected void m_8097_() {}

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Client-side particle trail
        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7106_(ParticleTypes.f_123759_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0D, 0.0D, 0.0D);
        }

        // Discard the projectile (on the server side) after a certain time to prevent it from living forever
        if (!this.m_9236_().f_46443_ && this.f_19797_ > 200) {
            // Send the discard signal to the client so it can play the explosion effects
            this.m_9236_().m_7605_(this, (byte) 3);
            // Removal comes after the broadcast, so the entity still exists when event 3 is sent.
            this.m_146870_();
        }
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);

        // Damage and removal run only on the server; clients learn of the impact only through
        // event 3.
        if (!this.m_9236_().f_46443_) {
            double AOE_RADIUS = 5.0; // The radius of the explosion in blocks
            float AOE_DAMAGE = 5.0F; // The amount of damage to deal to each nearby entity

            // Find all entities in the AoE radius
            AABB explosionArea = this.m_20191_().m_82400_(AOE_RADIUS);
            // The box is a coarse filter: it reaches 5 blocks out on every axis, so its corners
            // lie beyond the radius. The squared check below cuts it to a sphere.
            List<LivingEntity> nearbyEntities = this.m_9236_().m_45976_(LivingEntity.class, explosionArea);

            // Get the owner to prevent the shooter from damaging themselves
            LivingEntity owner = (LivingEntity) this.m_19749_();

            // Damage each nearby entity
            for (LivingEntity entity : nearbyEntities) {
                // Skips the shooter and anything m_7307_ accepts against the shooter. With a null
                // owner, nothing is skipped.
                if (entity == owner || (owner != null && entity.m_7307_(owner))) {
                    continue;
                }

                // The right side is the radius squared, 5 * 5 = 25. A value of 24.01 (4.9 squared)
                // is hit; 26.01 (5.1 squared) is not.
                if (entity.m_20280_(this) < (AOE_RADIUS * AOE_RADIUS)) {
                    // Every entity in range takes the same flat 5 damage, with no falloff by
                    // distance.
                    entity.m_6469_(this.m_269291_().m_269299_(this, owner), AOE_DAMAGE);
                }
            }

            // Tell the client to play the explosion effects
            this.m_9236_().m_7605_(this, (byte) 3);
            // Any impact ends the projectile, whatever kind of hit it was.
            this.m_146870_();
        }
    }

    // Client-side explosion effects
    @Override
    public void m_7822_(byte pId) {
        // Byte 3 is sent by both the timeout and the impact; any other id does nothing here.
        if (pId == 3) {
            // This code will run on the client when the server tells it to
            this.m_9236_().m_7106_(ParticleTypes.f_123747_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
            this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12410_, this.m_5720_(), 1.0F, 1.0F, false);

            for (int i = 0; i < 5; i++) {
                this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
            }
        }
    }

    /**
     * Does nothing on the client. The shockwave is fully set up before m_7967_ adds it to the
     * level.
     */
    public void spawnShockwave(Vec3 spawnPos, float yaw, float pitch, float maxRadius, float damage, int lifetime, LivingEntity owner) {
        if (!this.m_9236_().f_46443_) {
            ShockwaveEntity shockwave = new ShockwaveEntity(this.m_9236_(), spawnPos, owner, maxRadius, damage, lifetime);
            shockwave.m_146922_(yaw);
            shockwave.m_146926_(pitch);
            this.m_9236_().m_7967_(shockwave);
        }
    }
}
