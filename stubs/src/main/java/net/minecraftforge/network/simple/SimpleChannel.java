// Stand-in for Forge's SimpleChannel: every message goes through its own encoder into a buffer, back out through its decoder, and into its handler on the receiving side.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<MSG>(int index, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        Message<MSG> message = new Message<>(index, encoder, decoder, handler, direction);
        byType.put(type, message);
        byIndex.put(index, message);
    }

    /** Server to the players of the target; each player's connection records the decoded message, and this process's client handles it. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG msg) {
        for (ServerPlayer player : target.players()) {
            // The message is encoded and decoded anew for each receiver, where Forge encodes it
            // once per send.
            Object received = transfer(msg, NetworkDirection.PLAY_TO_CLIENT, null);
            if (received == null) continue;
            player.f_8906_.sent().add(received);
            if (player.f_8906_.isLocal()) handle(received, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    /** Client to server: the local player is the sender. */
    public <MSG> void sendToServer(MSG msg) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Nothing is sent when the client's player field isn't a ServerPlayer. In Forge the packet
        // goes over the client's connection to the server.
        if (!(minecraft.f_91074_ instanceof ServerPlayer sender)) return;
        Object received = transfer(msg, NetworkDirection.PLAY_TO_SERVER, sender);
        if (received != null) handle(received, NetworkDirection.PLAY_TO_SERVER, sender);
    }

    @SuppressWarnings("unchecked")
    private <MSG> Object transfer(MSG msg, NetworkDirection direction, ServerPlayer sender) {
        Message<MSG> message = (Message<MSG>) byType.get(msg.getClass());
        if (message == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on channel " + name);
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        buffer.m_130130_(message.index());
        message.encoder().accept(msg, buffer);
        FriendlyByteBuf wire = new FriendlyByteBuf(Unpooled.wrappedBuffer(buffer.unwrap().array(), 0, buffer.unwrap().writerIndex()));
        Message<?> decoding = byIndex.get(wire.m_130242_());
        if (decoding.direction().isPresent() && decoding.direction().get() != direction) return null;
        return decoding.decoder().apply(wire);
    }

    @SuppressWarnings("unchecked")
    private <MSG> void handle(MSG msg, NetworkDirection direction, ServerPlayer sender) {
        Message<MSG> message = (Message<MSG>) byType.get(msg.getClass());
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        message.handler().accept(msg, () -> context);
    }
}
