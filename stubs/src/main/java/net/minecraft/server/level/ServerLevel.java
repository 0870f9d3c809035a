// Stand-in for the host's ServerLevel: holds the world, ticks every entity each game tick, and sends what clients must learn to the players tracking it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private long gameTime;

    public ServerLevel() {
        super(false, new LinkedHashMap<>(), new LinkedHashMap<>());
    }

    @Override
    public long m_46467_() { return gameTime; }

    public java.util.Map<net.minecraft.core.BlockPos, net.minecraft.world.level.block.state.BlockState> sharedBlocks() { return blocks; }

    public java.util.Map<Integer, Entity> sharedEntities() { return entities; }

    public Entity m_8791_(UUID uuid) {
        for (Entity entity : entities.values()) if (entity.m_20148_().equals(uuid)) return entity;
        return null;
    }

    public List<ServerPlayer> m_8795_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities.values()) if (entity instanceof ServerPlayer player) players.add(player);
        return players;
    }

    /** Players whose client keeps this entity: within its type's tracking range (in chunks), the entity itself left out. */
    public List<ServerPlayer> playersTracking(Entity entity) {
        // A square on x and z with no view-distance cap here; the host keeps players within a
        // circle of this radius, capped by view distance, and only in chunks they track.
        double range = Math.max(1, entity.m_6095_().m_20681_()) * 16.0D;
        List<ServerPlayer> players = new ArrayList<>();
        for (ServerPlayer player : m_8795_()) {
            if (player != entity && Math.abs(player.m_20185_() - entity.m_20185_()) <= range && Math.abs(player.m_20189_() - entity.m_20189_()) <= range) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public boolean m_7967_(Entity entity) {
        // Duplicates are found by numeric id here; the host refuses an entity whose UUID is
        // already present.
        if (entity.m_213877_() || entities.containsKey(entity.m_19879_())) return false;
        entity.setLevel(this);
        entities.put(entity.m_19879_(), entity);
        entity.onAddedToWorld();
        return true;
    }

    @Override
    public void removeEntity(Entity entity) {
        if (entities.remove(entity.m_19879_()) != null) entity.onRemovedFromWorld();
    }

    /** One game tick: every entity that rides nothing ticks, then its passengers. */
    public void tick() {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (entity.m_213877_() || entity.m_20159_()) continue;
            entity.f_19797_++;
            // Old position and rotation are not saved before the tick here, as the host does.
            entity.m_8119_();
            for (Entity passenger : entity.m_20197_()) tickPassenger(entity, passenger);
        }
    }

    private void tickPassenger(Entity vehicle, Entity passenger) {
        if (passenger.m_213877_() || passenger.m_20202_() != vehicle) {
            passenger.m_8127_();
            return;
        }
        passenger.f_19797_++;
        passenger.m_6083_();
        for (Entity next : passenger.m_20197_()) tickPassenger(passenger, next);
    }

    @Override
    public void m_7605_(Entity entity, byte event) {
        ClientboundEntityEventPacket packet = new ClientboundEntityEventPacket(entity.m_19879_(), event);
        List<ServerPlayer> receivers = playersTracking(entity);
        if (entity instanceof ServerPlayer self) receivers.add(self);
        receivers.forEach(player -> player.f_8906_.m_9829_(packet));
    }

    @Override
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        ClientboundSoundPacket packet = new ClientboundSoundPacket(sound, source, x, y, z, volume, pitch);
        double range = sound.m_215668_(volume);
        for (ServerPlayer player : m_8795_()) {
            if (player != except && player.m_20275_(x, y, z) < range * range) player.f_8906_.m_9829_(packet);
        }
    }
}
