/*
 * Checks the four server-to-client packets by sending each one through ModNetwork to the host
 * player and reading the client right after. It reads the shake state in RoarShakeHandler and the
 * camera, the particles added to the client's list, the sounds playing, and where the shockwave
 * particle is placed. Asserts that follow a send see its result with no tick in between, so
 * delivery takes effect at once.
 */
package net.quaralia.monsterexpansion.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.quaralia.monsterexpansion.client.RoarShakeHandler;
import net.quaralia.monsterexpansion.particles.client.DebrisParticle;
import net.quaralia.monsterexpansion.particles.client.ShockwaveParticle;
import net.quaralia.monsterexpansion.particles.options.DebrisParticleOptions;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.Test;

/** Jobs 55–58: the server-to-client feedback packets, each sent through ModNetwork to the local player. */
class ClientFeedbackPacketsTest {
    /** Sends a particle packet and returns the particles it added to the client. */
    private static List<Particle> sendParticle(Host host, ParticleOptions options, Vec3 pos, boolean force) {
        // A snapshot taken before sending, then removed from the list afterwards, leaves only what
        // this packet added, even when earlier sends left particles behind.
        List<Particle> before = new ArrayList<>(host.client.f_91061_.particles());
        // Every particle is sent with the same velocity of 0.25, 0.5, -0.75, which the debris
        // check reads back.
        ModNetwork.sendToPlayer(new GenericParticlePacket(options, pos, new Vec3(0.25, 0.5, -0.75), force), host.player);
        List<Particle> added = new ArrayList<>(host.client.f_91061_.particles());
        added.removeAll(before);
        return added;
    }

    private static List<SoundInstance> playing(Host host, ResourceLocation location) {
        // Matches by sound location, so every copy of one track is found.
        return host.client.m_91106_().playing().stream().filter(sound -> sound.m_7904_().equals(location)).toList();
    }

    @Test
    void aScreenShakeSentToAPlayerShakesItsCameraForTheSentTicks() {
        Host host = new Host();
        ModNetwork.sendToPlayer(new ScreenShakePacket(20, 5), host.player);
        // Tick count and intensity are set as soon as the packet arrives, and each client tick
        // counts down one. After 19 ticks, 20 becomes 1 with the camera still rolled. On the 20th
        // tick it reaches 0, with the roll back at 0 and the yaw equal to the player's.
        assertEquals(20, RoarShakeHandler.getRemainingTicks());
        assertEquals(5, RoarShakeHandler.getIntensity());
        host.tick(19);
        assertEquals(1, RoarShakeHandler.getRemainingTicks());
        assertNotEquals(0.0F, host.client.lastCamera().getRoll());
        host.tick();
        assertEquals(0, RoarShakeHandler.getRemainingTicks());
        assertEquals(0.0F, host.client.lastCamera().getRoll());
        assertEquals(host.player.m_146908_(), host.client.lastCamera().getYaw());
    }

    @Test
    void aParticlePacketAddsModAndVanillaParticlesOnTheClientHonouringForce() {
        Host host = new Host();
        BlockState endStone = Blocks.f_50259_.m_49966_();
        List<Particle> debris = sendParticle(host, new DebrisParticleOptions(endStone), new Vec3(1, 2, 3), false);
        assertEquals(1, debris.size());
        DebrisParticle particle = (DebrisParticle) debris.get(0);
        assertEquals(endStone, particle.getState());
        // Position and velocity pass through unchanged.
        assertEquals(List.of(1.0, 2.0, 3.0, 0.25, 0.5, -0.75), List.of(particle.x(), particle.y(), particle.z(), particle.xd(), particle.yd(), particle.zd()));

        List<Particle> vanilla = sendParticle(host, ParticleTypes.f_123759_, new Vec3(1, 2, 3), false);
        // A vanilla type is handled as well and added as a sprite particle.
        assertEquals(new ResourceLocation("minecraft", "f_123759_"), ((TextureSheetParticle) vanilla.get(0)).sprite().name());

        // Beyond the client's particle distance only a forced particle is added.
        assertTrue(sendParticle(host, new DebrisParticleOptions(endStone), new Vec3(100, 2, 3), false).isEmpty());
        // The same far position gives one particle once force is true.
        assertEquals(1, sendParticle(host, new DebrisParticleOptions(endStone), new Vec3(100, 2, 3), true).size());
    }

    @Test
    void aSoundPacketPlaysAUiSoundOrOneCopyOfALoopingTrackAndStopsItByLocation() {
        Host host = new Host();
        ResourceLocation theme = ModSounds.SKRYTHE_THEME.get().getLocation();
        // LOOPING_MUSIC plays a looping copy in the music source.
        ModNetwork.sendToPlayer(new SoundPacket(theme, true, SoundPacket.SoundType.LOOPING_MUSIC), host.player);
        SoundInstance first = playing(host, theme).get(0);
        assertTrue(first.m_7775_());
        assertEquals(SoundSource.MUSIC, first.m_8070_());
        // Sending the same track again still leaves one copy, but after a tick it is a new
        // instance, so the old copy was replaced rather than kept.
        ModNetwork.sendToPlayer(new SoundPacket(theme, true, SoundPacket.SoundType.LOOPING_MUSIC), host.player);
        host.tick();
        assertEquals(1, playing(host, theme).size());
        assertNotSame(first, playing(host, theme).get(0));
        // Sending false stops the track by its location, with no tick needed.
        ModNetwork.sendToPlayer(new SoundPacket(theme, false), host.player);
        assertTrue(playing(host, theme).isEmpty());

        ResourceLocation roar = ModSounds.HORN_OF_THE_SHATTERCRY_ROAR.get().getLocation();
        // The two-argument form plays the sound once, not looping, in the master source.
        ModNetwork.sendToPlayer(new SoundPacket(roar, true), host.player);
        SoundInstance ui = playing(host, roar).get(0);
        assertFalse(ui.m_7775_());
        assertEquals(SoundSource.MASTER, ui.m_8070_());
        ModNetwork.sendToPlayer(new SoundPacket(roar, false), host.player);
        assertTrue(playing(host, roar).isEmpty());
    }

    @Test
    void aShockwaveEffectPacketAddsOneShockwaveAtTheMouthItComputes() {
        Host host = new Host();
        List<Particle> before = new ArrayList<>(host.client.f_91061_.particles());
        // Position 10, 0, 0 with look 0, 0, 2: the look normalises to 0, 0, 1, so z becomes 5, y
        // becomes 0 + 5 = 5, and x becomes 10 + 0.5 = 10.5.
        ModNetwork.sendToPlayer(new ShockwaveEffectPacket(new Vec3(10, 0, 0), new Vec3(0, 0, 2)), host.player);
        List<Particle> added = new ArrayList<>(host.client.f_91061_.particles());
        added.removeAll(before);
        // One packet adds exactly one particle.
        assertEquals(1, added.size());
        ShockwaveParticle shockwave = (ShockwaveParticle) added.get(0);
        // pos + 5 * normalised look + 5 up, then 0.5 along x; it drifts at 0.1 along x.
        assertEquals(List.of(10.5, 5.0, 5.0, 0.1, 0.0, 0.0), List.of(shockwave.x(), shockwave.y(), shockwave.z(), shockwave.xd(), shockwave.yd(), shockwave.zd()));
    }
}
