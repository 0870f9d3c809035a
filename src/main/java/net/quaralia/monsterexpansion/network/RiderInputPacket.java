/*
 * Sends the client rider's two input flags to the server, where they are passed to the
 * SkrytheEntity the sender is riding. encode writes isJumping and then isDescending as booleans,
 * and decode reads them in that order. handle applies them in queued server work and does nothing
 * if there is no sender or the vehicle is not a SkrytheEntity.
 */
package net.quaralia.monsterexpansion.network;

import java.util.function.Supplier;

import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class RiderInputPacket {
    /**
     * Both flags can be true together; the packet passes that pair to the mount unchanged.
     */
    private final boolean isJumping;
    private final boolean isDescending;

    public RiderInputPacket(boolean isJumping, boolean isDescending) {
        this.isJumping = isJumping;
        this.isDescending = isDescending;
    }

    public static void encode(RiderInputPacket message, FriendlyByteBuf buffer) {
        buffer.writeBoolean(message.isJumping);
        buffer.writeBoolean(message.isDescending);
    }

    public static RiderInputPacket decode(FriendlyByteBuf buffer) {
        // Arguments are evaluated left to right, so the first boolean becomes isJumping, as encode
        // wrote it.
        return new RiderInputPacket(buffer.readBoolean(), buffer.readBoolean());
    }

    public static void handle(RiderInputPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // We get the ServerPlayer from the context since this packet is from the client
            ServerPlayer player = context.getSender();
            if (player != null) {
                Entity vehicle = player.m_20202_(); // Get the mount the player is riding
                // A null vehicle or any other mount type fails this test and is ignored. isJumping
                // drives setRiderAscending, so the jump input becomes ascent.
                if (vehicle instanceof SkrytheEntity skrythe) {
                    // Tell the mount about the player's input
                    skrythe.setRiderAscending(message.isJumping);
                    skrythe.setRiderDescending(message.isDescending);
                }
            }
        });
        // Set immediately rather than inside the queued work, so the packet counts as handled even
        // if the checks later reject it.
        context.setPacketHandled(true);
    }
}
