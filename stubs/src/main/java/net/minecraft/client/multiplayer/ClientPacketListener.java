// Stand-in for the host's ClientPacketListener: what this process's client does with the vanilla packets the server sends it.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.protocol.game.ClientboundContainerClosePacket;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.network.protocol.game.ClientboundOpenScreenPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientPacketListener {
    public static void receive(Object packet) {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ == null) return;
        if (packet instanceof ClientboundEntityEventPacket event) {
            Entity entity = minecraft.f_91073_.m_6815_(event.entityId());
            if (entity != null) {
                // The one shared entity stands in the client's level while it handles the event, as the host's client copy does.
                Level server = entity.m_9236_();
                entity.setLevel(minecraft.f_91073_);
                try {
                    entity.m_7822_(event.eventId());
                } finally {
                    entity.setLevel(server);
                }
            }
        } else if (packet instanceof ClientboundSoundPacket sound) {
            minecraft.m_91106_().m_120367_(new SimpleSoundInstance(sound.sound(), sound.source(), sound.volume(), sound.pitch(),
                    minecraft.f_91073_.f_46441_, sound.x(), sound.y(), sound.z()));
        } else if (packet instanceof ClientboundOpenScreenPacket open) {
            MenuScreens.m_96201_(open.type(), minecraft, open.containerId(), open.title(), open.extraData());
        } else if (packet instanceof ClientboundContainerClosePacket) {
            // clientSideCloseContainer
            minecraft.m_91152_(null);
        }
    }
}
