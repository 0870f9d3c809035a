package net.quaralia.monsterexpansion.particles;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/**
 * Spawns particles sent from the server into the client's level.
 */
public class CustomParticles {

    /**
     * With force set the particle is drawn however far it is from the camera; without it the
     * level's usual distance limit applies.
     */
    public static void addParticle(Level level, ParticleOptions particle, boolean force,
                                   double x, double y, double z, double vx, double vy, double vz) {
        level.m_6493_(particle, force, x, y, z, vx, vy, vz);
    }
}
