/*
 * Tells the client to start a screen shake with a given duration and intensity. encode writes the
 * two ints in that order and decode reads them the same way. handle queues a call to
 * RoarShakeHandler.startShake and skips it while the client's f_91074_ or f_91073_ is null.
 */
package net.quaralia.monsterexpansion.network;

import java.util.function.Supplier;

import net.quaralia.monsterexpansion.client.RoarShakeHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ScreenShakePacket {
        public final int duration;
        public final int intensity;

        public ScreenShakePacket(int duration, int intensity) {
            this.duration = duration;
            this.intensity = intensity;
        }

        public static void encode(ScreenShakePacket pkt, FriendlyByteBuf buf) {
            buf.writeInt(pkt.duration);
            buf.writeInt(pkt.intensity);
        }

        public static ScreenShakePacket decode(FriendlyByteBuf buf) {
            // Reading into locals makes the order explicit: duration first, then intensity,
            // matching encode.
            int duration = buf.readInt();
            int intensity = buf.readInt();
            return new ScreenShakePacket(duration, intensity);
        }

        public static void handle(ScreenShakePacket pkt, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // Only run when the client has a player and a level
                Minecraft mc = Minecraft.m_91087_();
                // The shake is simply dropped, not deferred, if it arrives while either field is
                // null.
                if (mc.f_91074_ == null || mc.f_91073_ == null) return;
                RoarShakeHandler.startShake(pkt.duration, pkt.intensity);
            });
            // Marked handled before the queued work runs, whether or not the shake starts.
            ctx.get().setPacketHandled(true);
        }
    }
