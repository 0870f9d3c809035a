// Stand-in for the host's ClientboundEntityEventPacket: tells clients to run an entity event.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public record ClientboundEntityEventPacket(int entityId, byte eventId) implements Packet<ClientGamePacketListener> {
}
