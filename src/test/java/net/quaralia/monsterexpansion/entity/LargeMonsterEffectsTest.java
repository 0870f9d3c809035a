/*
 * Checks a Skrythe's ground impacts and a Rhyza's boss music in a Host world, reading server
 * packets, client particles and client sounds back from the Host's players and client. Each test
 * builds its own Host, summons the monster, calls one effect method directly and then ticks the
 * world so that timed effects can grow, strike and be removed.
 */
package net.quaralia.monsterexpansion.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;

import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.effect.ShockwaveEntity;
import net.quaralia.monsterexpansion.entity.custom.effect.SmashedGroundEffectEntity;
import net.quaralia.monsterexpansion.network.GenericParticlePacket;
import net.quaralia.monsterexpansion.network.SoundPacket;
import net.quaralia.monsterexpansion.particles.client.BigDustParticle;
import net.quaralia.monsterexpansion.particles.client.DebrisParticle;
import net.quaralia.monsterexpansion.particles.client.DustParticle;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.Test;

/** Ground impacts (smashed ground, particle bursts, shockwaves) and boss music. */
class LargeMonsterEffectsTest {
    /**
     * Counts the elements that are instances of the type, subclasses included, so one mixed packet
     * or particle list can be split by kind.
     */
    private static long count(List<?> things, Class<?> type) {
        return things.stream().filter(type::isInstance).count();
    }

    @Test
    void smashedGroundLiesOverTheSolidBlocksBelowAndBurstsCarryTheGroundsStateToTrackingPlayers() {
        Host host = new Host();
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 0.5, 0, 0.5);
        ServerPlayer far = host.addPlayer(300.5, 0, 0.5);
        skrythe.m_146922_(90);
        skrythe.m_5618_(90);
        // The offset (0, 0, 4) from a monster at (0.5, 0, 0.5) is expected to end up at (-3.5, 0,
        // 0.5), so the offset is turned by the two 90 settings above rather than added as it is.
        skrythe.spawnSmashedGroundEffect(new Vec3(0, 0, 4), 2, 20);
        SmashedGroundEffectEntity smashed = (SmashedGroundEffectEntity) host.level.allEntities().stream()
                .filter(SmashedGroundEffectEntity.class::isInstance).findFirst().orElseThrow();
        assertEquals(0, smashed.m_20182_().m_82554_(new Vec3(-3.5, 0, 0.5)), 1e-6);
        List<BlockPos> blocks = smashed.getBlocks();
        // Each covered position must appear once, since any repeat would make the list longer than
        // its set.
        assertEquals(blocks.size(), new HashSet<>(blocks).size());
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++)
            assertEquals(x * x + z * z <= 4, blocks.contains(new BlockPos(-4 + x, -1, z)), x + "," + z);
        // The states form a parallel list: index i holds the very state instance the world has at
        // blocks.get(i).
        for (int i = 0; i < blocks.size(); i++) assertSame(host.level.m_8055_(blocks.get(i)), smashed.getStates().get(i));
        // The last argument, 20, is the lifetime: after 20 ticks the effect has been removed.
        host.tick(20);
        assertTrue(smashed.m_213877_());

        // Lays one block kind under a 13 by 13 square so that every debris particle can be checked
        // against that same state.
        for (int x = -6; x <= 6; x++) for (int z = -6; z <= 6; z++) host.level.m_46597_(new BlockPos(x, -1, z), Blocks.f_50259_.m_49966_());
        skrythe.m_6034_(0.5, 0, 0.5);
        skrythe.m_5618_(90);
        skrythe.spawnGroundEffects(new Vec3(0, 0, 2), 3, 5, 4, 3);
        // Twelve particle packets reach the nearby player, matching 5 + 4 + 3 from the last three
        // arguments. The player 300 blocks away gets none.
        assertEquals(12, count(host.player.f_8906_.sent(), GenericParticlePacket.class));
        assertEquals(0, count(far.f_8906_.sent(), GenericParticlePacket.class));
        List<?> particles = host.client.f_91061_.particles();
        assertEquals(5, count(particles, DebrisParticle.class));
        assertEquals(4, count(particles, DustParticle.class));
        assertEquals(3, count(particles, BigDustParticle.class));
        // Debris takes its state from the ground it bursts from, which is the block laid above.
        particles.stream().filter(DebrisParticle.class::isInstance)
                .forEach(p -> assertSame(Blocks.f_50259_.m_49966_(), ((DebrisParticle) p).getState()));
    }

    @Test
    void aShockwaveGrowsAndHurtsEachLivingThingOnceWhenItsRingArrives() {
        Host host = new Host();
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 0.5, 0, 0.5);
        ServerPlayer near = host.addPlayer(3.5, 0, 0.5), far = host.addPlayer(5.5, 0, 0.5), outside = host.addPlayer(8.5, 0, 0.5);
        host.tick();
        float skrytheHealth = skrythe.m_21223_();
        // These asserts read radius 6 over 30 ticks (0.2 per tick) and 5 damage. The near player
        // is 3 blocks out, the far one 5 and the outside one 8.
        skrythe.spawnShockwave(skrythe.m_20182_(), 0, 0, 6, 5, 30);
        ShockwaveEntity wave = (ShockwaveEntity) host.level.allEntities().stream()
                .filter(ShockwaveEntity.class::isInstance).findFirst().orElseThrow();
        host.tick(14);
        // At 0.2 per tick, 14 ticks give 2.8, which is still short of the near player.
        assertEquals(2.8, wave.getRadius(), 1e-6);
        assertEquals(20, near.m_21223_());
        // Tick 15 brings the ring to 3.0, and the near player loses 5 (20 to 15).
        host.tick();
        assertEquals(15, near.m_21223_());
        assertEquals(20, far.m_21223_());
        // Ten more ticks make 25, a radius of 5.0, which is the far player's distance.
        host.tick(10);
        assertEquals(15, far.m_21223_());
        host.tick(5);
        // The ring still covers it after its 10 ticks of hurt cooldown: only the wave's own record spares it a second hit.
        assertEquals(15, near.m_21223_(), "hit once");
        // The radius stops at 6, so the player 8 blocks out is never reached. The monster that
        // spawned the wave keeps its health, and after 30 ticks the wave is gone.
        assertEquals(20, outside.m_21223_());
        assertEquals(skrytheHealth, skrythe.m_21223_());
        assertTrue(wave.m_213877_());
    }

    /**
     * A start only counts if it is looping music, and a stop only counts if it carries the default
     * UI type.
     */
    private static long music(ServerPlayer player, boolean start) {
        return player.f_8906_.sent().stream().filter(p -> p instanceof SoundPacket s && s.playSound == start
                && s.soundType == (start ? SoundPacket.SoundType.LOOPING_MUSIC : SoundPacket.SoundType.DEFAULT_UI)).count();
    }

    /**
     * True when the client lists a playing sound with the theme's location whose m_7775_ also
     * returns true.
     */
    private static boolean themePlaying(Host host) {
        return host.client.m_91106_().playing().stream()
                .anyMatch(s -> s.m_7904_().equals(ModSounds.RHYZA_THEME.get().m_11660_()) && s.m_7775_());
    }

    @Test
    void threateningPlayersNearbyHearTheThemeOnceUntilTheyLeaveOrTheMonsterGoes() {
        Host host = new Host();
        RhyzaEntity rhyza = host.summon(ModEntities.RHYZA.get(), 0.5, 0, 50.5);
        ServerPlayer bystander = host.addPlayer(0.5, 0, 40.5);
        host.tick();
        // Only the Host player hurts the Rhyza, so only it gets the music within five ticks. The
        // bystander 10 blocks away gets none.
        rhyza.m_6469_(host.level.m_269111_().m_269075_(host.player), 2);
        host.tick(5);
        assertEquals(1, music(host.player, true));
        assertEquals(0, music(bystander, true));
        assertTrue(themePlaying(host));
        // Moving 91 blocks away brings one stop packet on the next tick, and the theme ends on the
        // client.
        host.player.m_6034_(0.5, 0, -40.5);
        host.tick();
        assertEquals(1, music(host.player, false));
        assertFalse(themePlaying(host));
        // Coming back brings a second start, so leaving resets the once-only rule.
        host.player.m_6034_(0.5, 0, 0.5);
        host.tick();
        assertEquals(2, music(host.player, true));
        // Removing the Rhyza sends the stop at once, without a tick.
        rhyza.m_146870_();
        assertEquals(2, music(host.player, false));
        assertFalse(themePlaying(host));
    }
}
