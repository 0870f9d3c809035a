/*
 * Carries a position and a direction vector to the client, which spawns ModParticles.SHOCKWAVE
 * near a point built from them. The constructor stores look only after passing it through
 * m_82541_. encode writes six doubles, pos then look, and decode rebuilds the packet through the
 * same constructor, so the look it receives goes through m_82541_ a second time.
 */
package net.quaralia.monsterexpansion.network;

import java.util.function.Supplier;

import net.quaralia.monsterexpansion.particles.ModParticles;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

public class ShockwaveEffectPacket {
    public final Vec3 pos;
    public final Vec3 look;

    public ShockwaveEffectPacket(Vec3 pos, Vec3 look) {
        this.pos = pos;
        // Every instance, both sent and received, holds look after m_82541_, never the raw
        // argument.
        this.look = look.m_82541_();
    }

    public static void encode(ShockwaveEffectPacket pkt, FriendlyByteBuf buf) {
        buf.writeDouble(pkt.pos.f_82479_);
        buf.writeDouble(pkt.pos.f_82480_);
        buf.writeDouble(pkt.pos.f_82481_);
        buf.writeDouble(pkt.look.f_82479_);
        buf.writeDouble(pkt.look.f_82480_);
        buf.writeDouble(pkt.look.f_82481_);
    }

    public static ShockwaveEffectPacket decode(FriendlyByteBuf buf) {
        Vec3 pos = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
        Vec3 look = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
        return new ShockwaveEffectPacket(pos, look);
    }

    public static void handle(ShockwaveEffectPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            // Without the client's f_91074_ and f_91073_ there is nothing to spawn into, so the
            // effect is skipped.
            if (mc.f_91074_ == null || mc.f_91073_ == null) return;

            Vec3 mouthPos = pkt.pos.m_82549_(pkt.look.m_82490_(5.0)).m_82520_(0, 5.0, 0);
            // With the bound at 1, only i = 0 runs: angle is 0, so xOffset = cos 0 × 0.5 = 0.5 and
            // zOffset = 0. With a bound of 8, the π/4 step would place points every 45° on a ring
            // of radius 0.5.
            for (int i = 0; i < 1; i++) { // 1 particle
                double angle = i * (Math.PI / 4);
                double xOffset = Math.cos(angle) * 0.5;
                double zOffset = Math.sin(angle) * 0.5;
                // The position arguments are mouthPos shifted by the offset, and the motion
                // arguments are the offset times 0.2 with 0 in the middle. For i = 0 that is (0.1,
                // 0, 0).
                mc.f_91073_.m_7106_(ModParticles.SHOCKWAVE.get(),
                        mouthPos.f_82479_ + xOffset, mouthPos.f_82480_, mouthPos.f_82481_ + zOffset,
                        xOffset * 0.2, 0, zOffset * 0.2);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
