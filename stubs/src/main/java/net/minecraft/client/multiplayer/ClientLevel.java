// Stand-in for the host's ClientLevel: the client's view of the single-player world (it shares the server's blocks and entities) where particles live.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true, server.sharedBlocks(), server.sharedEntities());
        this.server = server;
    }

    @Override
    public long m_46467_() { return server.m_46467_(); }

    @Override
    public boolean m_7967_(Entity entity) { return false; }

    @Override
    public void removeEntity(Entity entity) {
    }

    @Override
    public void m_7605_(Entity entity, byte event) {
    }

    @Override
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        if (except == Minecraft.m_91087_().f_91074_) m_7785_(x, y, z, sound, source, volume, pitch, false);
    }

    @Override
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        // distanceDelay is ignored and the sound plays at once; the host delays a sound more than
        // 10 blocks from the camera by one tick per two blocks of distance.
        Minecraft.m_91087_().m_91106_().m_120367_(new net.minecraft.client.resources.sounds.SimpleSoundInstance(sound, source, volume, pitch, f_46441_, x, y, z));
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        m_6493_(particle, particle.m_6012_().m_123742_(), x, y, z, dx, dy, dz);
    }

    /** Like the host's level renderer: particles more than 32 blocks from the camera are skipped unless forced. */
    @Override
    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
        Minecraft minecraft = Minecraft.m_91087_();
        Player camera = minecraft.f_91074_;
        if (!force && (camera == null || camera.m_20275_(x, y, z) > 1024.0D)) return;
        minecraft.f_91061_.m_107370_(particle, x, y, z, dx, dy, dz);
    }
}
