// Stand-in for the host's MultiPlayerGameMode: the client's actions (attack, interact, use, release, menu button), carried out by the server for the sending player.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    /** attack: the server only lets a player hit what it can reach. */
    public void m_105223_(Player player, Entity target) {
        if (player instanceof ServerPlayer server && server.canReach(target, 3)) server.m_5706_(target);
    }

    public InteractionResult m_105226_(Player player, Entity target, InteractionHand hand) {
        if (!(player instanceof ServerPlayer server) || !server.canReach(target, 3)) return InteractionResult.PASS;
        return server.m_36157_(target, hand);
    }

    public InteractionResult m_233721_(Player player, InteractionHand hand) {
        if (!(player instanceof ServerPlayer server)) return InteractionResult.PASS;
        return server.f_8941_.m_6261_(server, server.m_9236_(), server.m_21120_(hand), hand);
    }

    public void m_105277_(Player player) { player.m_21253_(); }

    public void m_105208_(int containerId, int buttonId) {
        if (!(net.minecraft.client.Minecraft.m_91087_().f_91074_ instanceof ServerPlayer player)) return;
        AbstractContainerMenu menu = player.f_36096_;
        if (menu != null && menu.f_38840_ == containerId && menu.m_6875_(player)) menu.m_6366_(player, buttonId);
    }
}
