/*
 * Checks, in a Host world, that an untamed Rhyza summoned 40 blocks from the player takes that
 * player as its target, is seen running along an active path while more than 20 blocks off, starts
 * a dash once between 12 and 15 blocks away, and stays within 30 degrees of the player's bearing
 * for each of the dash's first eight ticks.
 */
package net.quaralia.monsterexpansion.entity.rhyza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.util.Mth;
import net.minecraftforge.standin.Host;
import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity.Ability;

import org.junit.jupiter.api.Test;

class RhyzaBehaviorTreeTest {

    /**
     * Bearing from the Rhyza to the player, converted from radians to degrees and shifted by 90 so
     * it can be compared with m_146908_ once the difference is wrapped by Mth.m_14177_.
     */
    private static float yawTo(RhyzaEntity rhyza, Host host) {
        return (float) (Mth.m_14136_(host.player.m_20189_() - rhyza.m_20189_(), host.player.m_20185_() - rhyza.m_20185_()) * (180D / Math.PI)) - 90.0F;
    }

    @Test
    void untamedRhyzaTargetsANearbyPlayerRunsToItAndDashesInFacingIt() {
        Host host = new Host();
        RhyzaEntity rhyza = host.summon(ModEntities.RHYZA.get(), 0.5D, 0.0D, 40.5D);
        for (int t = 0; t < 100 && rhyza.m_5448_() == null; t++) host.tick();
        assertSame(host.player, rhyza.m_5448_());

        boolean ranWhileFar = false;
        // Stops as soon as any ability other than NONE starts, or after 200 ticks; ranWhileFar
        // only needs the running, path and over-20-blocks conditions to hold together on one tick.
        for (int t = 0; t < 200 && rhyza.getCurrentAbility() == Ability.NONE; t++) {
            host.tick();
            ranWhileFar |= rhyza.isRunning() && rhyza.m_21573_().m_26572_() && rhyza.m_20270_(host.player) > 20.0F;
        }
        assertTrue(ranWhileFar);
        // Closing in from afar, the dash (under 15 blocks) is the first attack whose condition holds.
        assertEquals(Ability.DASH, rhyza.getCurrentAbility());
        assertTrue(rhyza.m_20270_(host.player) > 12.0F && rhyza.m_20270_(host.player) < 15.0F);
        for (int t = 0; t < 8; t++) {
            host.tick();
            assertTrue(Math.abs(Mth.m_14177_(rhyza.m_146908_() - yawTo(rhyza, host))) < 30.0F, "dash turned away to yaw " + rhyza.m_146908_());
        }
    }
}
