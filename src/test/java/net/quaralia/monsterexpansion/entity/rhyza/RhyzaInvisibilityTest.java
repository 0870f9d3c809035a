package net.quaralia.monsterexpansion.entity.rhyza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.util.Mth;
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

        // Fade ticks follow the goal's count, one a goal tick (every other game tick), up to 30.
        int ticks = 0;
        while (rhyza.getCurrentAbility() == RhyzaEntity.Ability.INVISIBILITY && ticks < 100) {
            host.tick();
            ticks++;
            assertTrue(rhyza.m_20145_());
            int fade = rhyza.getFadeTicks();
            assertTrue(fade >= Math.min((ticks + 1) / 2, 30) && fade <= Math.min(ticks / 2 + 1, 30), "fade " + fade + " after " + ticks);
        }
        assertEquals(30, rhyza.getFadeTicks());
        // It strafed to its right (-X while facing +Z) at 0.4 a goal tick, turning after the player (about 15 degrees
        // behind at the end, past 100 degrees of turn): it circled out from 6 to over 10 blocks, not toward the player.
        Vec3 moved = rhyza.m_20182_().m_82546_(start);
        Vec3 toPlayer = host.player.m_20182_().m_82546_(rhyza.m_20182_());
        float yawToPlayer = (float) (Mth.m_14136_(toPlayer.f_82481_, toPlayer.f_82479_) * (180D / Math.PI)) - 90.0F;
        assertTrue(moved.f_82479_ < -10.0D && rhyza.m_20270_(host.player) > 10.0F, "strafed " + moved);
        assertTrue(Math.abs(Mth.m_14177_(rhyza.m_146908_() - yawToPlayer)) < 30.0F, "faces " + rhyza.m_146908_() + ", player at " + yawToPlayer);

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
