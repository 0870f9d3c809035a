package net.quaralia.monsterexpansion.entity.rhyza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;
import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;

import org.junit.jupiter.api.Test;

class RhyzaInvisibilityTest {

    @Test
    void rhyzaFadesStrafesStaysInvisibleForItsDurationAndMobsCannotLockOn() {
        Host host = new Host();
        RhyzaEntity rhyza = host.summon(ModEntities.RHYZA.get(), 0.5D, 0.0D, -5.5D);
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 12.5D, 0.0D, -5.5D);
        rhyza.m_6710_(host.player);
        rhyza.startInvisibility();
        Vec3 start = rhyza.m_20182_();

        int ticks = 0;
        while (rhyza.getCurrentAbility() == RhyzaEntity.Ability.INVISIBILITY && ticks < 100) {
            host.tick();
            ticks++;
            assertTrue(rhyza.m_20145_());
            assertEquals(Math.min(ticks, 30), rhyza.getFadeTicks());
        }
        // It strafed to its right (-X while facing +Z) at 0.4 a tick, not toward the player.
        Vec3 moved = rhyza.m_20182_().m_82546_(start);
        assertTrue(moved.f_82479_ < -10.0D && Math.abs(moved.f_82481_) < 1.0D, "strafed " + moved);

        skrythe.m_6710_(rhyza);
        assertNull(skrythe.m_5448_());

        // The goal's stop restarts the 150-count; the first count falls in the same tick.
        int invisibleFor = 0;
        while (rhyza.m_20145_() && invisibleFor < 300) { host.tick(); invisibleFor++; }
        assertEquals(149, invisibleFor);
        assertEquals(0, rhyza.getFadeTicks());
        skrythe.m_6710_(rhyza);
        assertSame(rhyza, skrythe.m_5448_());
    }
}
