// Stand-in for the host's integrated server and client: one flat world with a local player; each tick runs the server, then the client, then a frame.
package net.minecraftforge.standin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Host {
    public final ServerLevel level;
    public final ServerPlayer player;
    public final Minecraft client;

    /** Loads the mods (once per process) and starts a new flat world with the local player standing at the origin. */
    public Host() {
        ModLoader.load();
        this.level = new ServerLevel();
        this.player = new ServerPlayer(level, true);
        player.m_6034_(0.5D, 0.0D, 0.5D);
        level.m_7967_(player);
        this.client = Minecraft.m_91087_();
        client.m_91152_(null);
        client.setLevel(new ClientLevel(level), player);
    }

    /** Another player on the same server, with no client in this process. */
    public ServerPlayer addPlayer(double x, double y, double z) {
        ServerPlayer other = new ServerPlayer(level, false);
        other.m_6034_(x, y, z);
        level.m_7967_(other);
        return other;
    }

    /** What the host's /summon does: makes an entity of the type at a position and adds it to the world. */
    public <T extends Entity> T summon(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_6034_(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        level.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        client.tick();
        client.renderFrame(1.0F);
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }
}
