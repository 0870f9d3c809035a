/*
 * Tells the client to start or stop a sound named by a ResourceLocation. encode writes the
 * location, the playSound flag and the SoundType in that order, and decode reads them back in the
 * same sequence. handle queues work that, only on the client dist, calls
 * ClientSoundManager.playPacketSound with the location and type, or stopPacketSound with the
 * location alone.
 */
package net.quaralia.monsterexpansion.network;

import java.util.function.Supplier;

import net.quaralia.monsterexpansion.sounds.ClientSoundManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class SoundPacket {
    public final ResourceLocation soundLocation;
    public final boolean playSound;

    /**
     * The SoundType travels with every packet, so sender and receiver must use the same enum
     * constants.
     */
    public final SoundType soundType;

    public enum SoundType {
        DEFAULT_UI,
        LOOPING_MUSIC
    }

    public SoundPacket(ResourceLocation soundLocation, boolean playSound, SoundType soundType) {
        this.soundLocation = soundLocation;
        this.playSound = playSound;
        this.soundType = soundType;
    }

    // Convenience constructor defaulting to UI type if not specified
    public SoundPacket(ResourceLocation soundLocation, boolean playSound) {
        this(soundLocation, playSound, SoundType.DEFAULT_UI);
    }

    public static void encode(SoundPacket pkt, FriendlyByteBuf buf) {
        buf.m_130085_(pkt.soundLocation);
        buf.writeBoolean(pkt.playSound);
        buf.m_130068_(pkt.soundType);
    }

    public static SoundPacket decode(FriendlyByteBuf buf) {
        ResourceLocation soundLocation = buf.m_130281_();
        boolean playSound = buf.readBoolean();
        // The enum is read by class, so its read and write must stay paired with m_130068_ in
        // encode.
        SoundType soundType = buf.m_130066_(SoundType.class);
        return new SoundPacket(soundLocation, playSound, soundType);
    }

    public static void handle(SoundPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // The double lambda delays loading ClientPacketHandler until the client dist is confirmed;
        // on a server the queued work does nothing.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandler.handle(pkt)));
        ctx.get().setPacketHandled(true);
    }

    public static class ClientPacketHandler {
        public static void handle(SoundPacket pkt) {
            // When stopping, soundType is still sent and decoded but unused; the location alone
            // selects what to stop.
            if (pkt.playSound) {
                ClientSoundManager.playPacketSound(pkt.soundLocation, pkt.soundType);
            } else {
                ClientSoundManager.stopPacketSound(pkt.soundLocation);
            }
        }
    }
}
