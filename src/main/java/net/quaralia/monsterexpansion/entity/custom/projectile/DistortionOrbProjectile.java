package net.quaralia.monsterexpansion.entity.custom.projectile;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;

/**
 * The orb the Skrythe and the horn fire. It flies and bursts like a sound sphere (no gravity,
 * area damage on impact sparing the shooter and its allies, timeout, event 3 for the client's
 * burst) under its own entity type and model.
 */
public class DistortionOrbProjectile extends SoundSphereProjectile {

    public DistortionOrbProjectile(EntityType<? extends ThrowableProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public DistortionOrbProjectile(Level pLevel, LivingEntity pShooter) {
        this(ModEntities.DISTORTION_ORB.get(), pLevel);
        this.m_6034_(pShooter.m_20185_(), pShooter.m_146892_().f_82480_ - 0.1D, pShooter.m_20189_());
        this.m_5602_(pShooter);
    }
}
