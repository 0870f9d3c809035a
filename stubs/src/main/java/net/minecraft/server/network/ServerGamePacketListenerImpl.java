// Stand-in for the host's ServerGamePacketListenerImpl: the player's connection; it records what the server sends and, for the local player, hands it to this process's client.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_;
    private final boolean local;
    private final List<Object> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player, boolean local) {
        this.f_9743_ = player;
        this.local = local;
    }

    public boolean isLocal() { return local; }

    /** Everything sent to this player, in order (vanilla packets and mod messages alike). */
    public List<Object> sent() { return sent; }

    public void m_9829_(Object packet) {
        sent.add(packet);
        if (local) ClientPacketListener.receive(packet);
    }

    public void send(Object packet) { m_9829_(packet); }
}
