/*
 * Checks the sound sphere and the distortion orb, each of which ends in the same client burst of
 * particles and a sound. The sphere test places players and a Rhyza around its straight path to
 * see who is hurt at impact. The orb test checks how the orb is built from its shooter, and that
 * it keeps its height until it expires.
 */
package net.quaralia.monsterexpansion.entity.projectile;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.projectile.DistortionOrbProjectile;
import net.quaralia.monsterexpansion.entity.custom.projectile.SoundSphereProjectile;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.Test;

/** Job 59: the sound sphere and the distortion orb, which flies the sphere's way under its own type. */
class ProjectilesTest {
    /** The burst the server sends (entity event 3) as the client shows it: a flash, five smoke puffs and an explosion sound. */
    private static void assertBurstShown(Host host) {
        // This is the client's whole particle record, so nothing earlier in the test may have
        // shown a particle.
        assertEquals(List.of("flash", "smoke", "smoke", "smoke", "smoke", "smoke"),
                host.client.f_91061_.particles().stream().map(p -> ((TextureSheetParticle) p).sprite().name().getPath()).toList());
        List<SoundInstance> played = host.client.m_91106_().played();
        // Only the last sound played is checked, so earlier sounds do not affect the result.
        assertEquals(SoundEvents.f_12410_.getLocation(), played.get(played.size() - 1).m_7904_());
    }

    @Test
    void aSoundSphereFliesStraightAndOnImpactHurtsWhatIsInRangeButItsShooterAndAllies() {
        Host host = new Host();
        ServerPlayer victim = host.addPlayer(3.5, 0, 0.5);
        ServerPlayer inRange = host.addPlayer(2.0, 0, 4.5);
        ServerPlayer outOfRange = host.addPlayer(2.0, 0, 6.0);
        RhyzaEntity ally = host.summon(ModEntities.RHYZA.get(), 2.0, 0, -3.5);
        ally.m_21828_(host.player);
        SoundSphereProjectile sphere = new SoundSphereProjectile(host.level, host.player);
        // The sphere moves 1.5 per tick along x toward the victim, three blocks away.
        sphere.m_20256_(new Vec3(1.5, 0, 0));
        host.level.m_7967_(sphere);
        double height = sphere.m_20186_();

        host.tick();
        // The height is the same after a tick, so the sphere flies straight without dropping.
        assertEquals(height, sphere.m_20186_());
        for (int i = 0; i < 5 && !sphere.m_213877_(); i++) host.tick();
        assertTrue(sphere.m_213877_());
        assertBurstShown(host);
        // The victim and the player at z 4.5 each lose 5, while the player at z 6.0 is untouched.
        assertEquals(15.0F, victim.m_21223_());
        assertEquals(15.0F, inRange.m_21223_());
        assertEquals(20.0F, outOfRange.m_21223_());
        // The shooter and the Rhyza given to it through m_21828_ keep their full health.
        assertEquals(20.0F, host.player.m_21223_());
        assertEquals(ally.m_21233_(), ally.m_21223_());
    }

    @Test
    void aDistortionOrbLeavesItsShooterWithoutGravityAndTimesOutWithABurst() {
        Host host = new Host();
        DistortionOrbProjectile orb = new DistortionOrbProjectile(host.level, host.player);
        assertSame(ModEntities.DISTORTION_ORB.get(), orb.m_6095_());
        assertSame(host.player, orb.m_19749_());
        // The orb starts 0.1 below its shooter's eye height.
        assertEquals(host.player.m_146892_().f_82480_ - 0.1D, orb.m_20186_());
        assertTrue(orb.m_20068_());

        orb.m_6034_(20, 5, 20);
        host.level.m_7967_(orb);
        // After 200 ticks the orb is still there at height 5, and the 201st tick removes it with
        // the burst.
        host.tick(200);
        assertFalse(orb.m_213877_());
        assertEquals(5.0, orb.m_20186_());
        host.tick();
        assertTrue(orb.m_213877_());
        assertBurstShown(host);
    }
}
