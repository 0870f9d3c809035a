/*
 * A server-to-client message with an empty body: encode writes nothing and decode builds a fresh
 * instance, so arrival alone is the signal. handle defers to the main thread and, on a client
 * only, starts the flashbang overlay.
 */
package net.quaralia.monsterexpansion.network;

import java.util.function.Supplier;

import net.quaralia.monsterexpansion.client.FlashbangOverlay;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Tells a flashed player's client to run the flashbang screen sequence. It carries no data.
 */
public class FlashbangSequencePacket {

    public FlashbangSequencePacket() {
    }

    public static void encode(FlashbangSequencePacket pkt, FriendlyByteBuf buf) {
    }

    public static FlashbangSequencePacket decode(FriendlyByteBuf buf) {
        return new FlashbangSequencePacket();
    }

    public static void handle(FlashbangSequencePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the overlay start off the network thread; DistExecutor keeps
        // ClientPacketHandler, and the client classes it uses, from loading on a dedicated server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientPacketHandler::handle));
        // Marked handled at once, before the queued work has run.
        ctx.get().setPacketHandled(true);
    }

    public static class ClientPacketHandler {
        public static void handle() {
            FlashbangOverlay.start();
        }
    }
}
