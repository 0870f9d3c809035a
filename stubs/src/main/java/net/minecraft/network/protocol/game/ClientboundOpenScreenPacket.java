// Stand-in for the host's open-screen packet (with Forge's extra data).
package net.minecraft.network.protocol.game;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.inventory.MenuType;

public record ClientboundOpenScreenPacket(int containerId, MenuType<?> type, Component title, FriendlyByteBuf extraData) implements Packet<ClientGamePacketListener> {
}
