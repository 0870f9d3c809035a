/*
 * Carries two entity ids from the client to the server so that the sending player hits one piece
 * of a large monster. encode and decode move the ids as two ints in the same order. handle queues
 * work on the server that looks up both ids through the player's m_9236_(). It calls m_5706_ on
 * the part only when the parent is an AbstractLargeMonster, the part is a LargeMonsterPartEntity
 * and canReach(part, 3) passes.
 */
package net.quaralia.monsterexpansion.network;

import java.util.function.Supplier;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.LargeMonsterPartEntity;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class AttackPartPacket {
    /**
     * Only the two ids travel; entities are looked up again on arrival, so a stale id simply fails
     * the instanceof checks.
     */
    private final int parentId;
    private final int partId;

    public AttackPartPacket(int parentId, int partId) {
        this.parentId = parentId;
        this.partId = partId;
    }

    public static void encode(AttackPartPacket message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.parentId);
        buffer.writeInt(message.partId);
    }

    public static AttackPartPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so the first int read becomes parentId, matching
        // encode.
        return new AttackPartPacket(buffer.readInt(), buffer.readInt());
    }

    public static void handle(AttackPartPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // getSender is null unless a player sent the packet, and with no player there is no
            // one to act for.
            if (player == null) return;

            Entity parent = player.m_9236_().m_6815_(message.parentId);
            Entity part = player.m_9236_().m_6815_(message.partId);

            // All three checks must pass; if either lookup returns null, its instanceof test fails
            // and nothing happens.
            if (parent instanceof AbstractLargeMonster && part instanceof LargeMonsterPartEntity<?> monsterPart
                    && player.canReach(monsterPart, 3)) {
                // Have the player attack the part directly
                player.m_5706_(monsterPart);
            }
        });
        // Set right away, before the queued work runs, so the network layer counts the message as
        // consumed.
        context.setPacketHandled(true);
    }
}
