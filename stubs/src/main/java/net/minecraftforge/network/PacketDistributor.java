// Stand-in for Forge's PacketDistributor: which players a server packet goes to.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> List.of(player));
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(entity -> ((ServerLevel) entity.m_9236_()).playersTracking(entity));
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(entity -> {
        List<ServerPlayer> players = new ArrayList<>(((ServerLevel) entity.m_9236_()).playersTracking(entity));
        if (entity instanceof ServerPlayer self) players.add(self);
        return players;
    });

    private final Function<T, List<ServerPlayer>> receivers;

    private PacketDistributor(Function<T, List<ServerPlayer>> receivers) {
        this.receivers = receivers;
    }

    /**
     * The supplier is read and the receivers are listed as soon as with is called. Forge reads it
     * only when the packet is sent.
     */
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(receivers.apply(input.get())); }

    public record PacketTarget(List<ServerPlayer> players) {
    }
}
