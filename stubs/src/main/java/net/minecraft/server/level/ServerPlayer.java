// Stand-in for the host's ServerPlayer: a player with a game mode, a connection that receives what the server sends, and open menus, closed when they stop being valid.
package net.minecraft.server.level;

import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_;
    public final ServerPlayerGameMode f_8941_;
    private int containerCounter;

    public ServerPlayer(ServerLevel level, boolean localClient) {
        super(EntityType.f_20532_, level);
        this.f_8906_ = new ServerGamePacketListenerImpl(this, localClient);
        this.f_8941_ = new ServerPlayerGameMode(this);
        m_143403_(GameType.SURVIVAL);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public boolean m_143403_(GameType gameType) {
        f_8941_.setGameModeForPlayer(gameType);
        m_150110_().f_35937_ = gameType == GameType.CREATIVE;
        m_150110_().f_35934_ = gameType == GameType.CREATIVE || gameType == GameType.SPECTATOR;
        m_150110_().f_35935_ = gameType == GameType.CREATIVE || gameType == GameType.SPECTATOR;
        return true;
    }

    @Override
    public boolean m_7500_() { return f_8941_.m_9290_() == GameType.CREATIVE; }

    @Override
    public boolean m_5833_() { return f_8941_.m_9290_() == GameType.SPECTATOR; }

    @Override
    public boolean m_7578_() { return f_8906_.isLocal(); }

    /** tick: a menu that is no longer valid is closed on both sides. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36096_ != null && !f_36096_.m_6875_(this)) m_6915_();
    }

    /** closeContainer: the client is told, then the server's menu goes. */
    public void m_6915_() {
        if (f_36096_ == null) return;
        f_8906_.m_9829_(new ClientboundContainerClosePacket(f_36096_.f_38840_));
        m_9230_();
    }

    /** doCloseContainer */
    public void m_9230_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        this.f_36096_ = null;
    }

    public int m_9217_() {
        this.containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }
}
