/*
 * Sends any particle, with a position, velocity and force flag, to the client and spawns it there
 * through CustomParticles. encode writes the particle type from the BuiltInRegistries.f_257034_
 * registry, then the options' own data, then six doubles and a boolean. decode reads these back in
 * exactly that order, using the type to choose how the options are read. handle queues work that,
 * only on the client dist, passes the message to ClientPacketHandler, which does nothing when
 * there is no client level.
 */
package net.quaralia.monsterexpansion.network;

import java.util.function.Supplier;

import net.quaralia.monsterexpansion.particles.CustomParticles;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class GenericParticlePacket {
    /**
     * The particle's options are written with the particle's own writer, so any ParticleOptions
     * whose type is in the registry can be sent.
     */
    private final ParticleOptions particle;
    private final Vec3 pos;
    private final Vec3 velocity;
    private final boolean force;

    public GenericParticlePacket(ParticleOptions particle, Vec3 pos, Vec3 velocity, boolean force) {
        this.particle = particle;
        this.pos = pos;
        this.velocity = velocity;
        this.force = force;
    }

    public static void encode(GenericParticlePacket message, FriendlyByteBuf buffer) {
        // The type must come first, because decode needs it to pick the reader for the option
        // bytes that follow.
        buffer.m_236818_(BuiltInRegistries.f_257034_, message.particle.m_6012_());
        message.particle.m_7711_(buffer);
        buffer.writeDouble(message.pos.f_82479_);
        buffer.writeDouble(message.pos.f_82480_);
        buffer.writeDouble(message.pos.f_82481_);
        buffer.writeDouble(message.velocity.f_82479_);
        buffer.writeDouble(message.velocity.f_82480_);
        buffer.writeDouble(message.velocity.f_82481_);
        buffer.writeBoolean(message.force);
    }

    public static GenericParticlePacket decode(FriendlyByteBuf buffer) {
        ParticleOptions particleOptions = readParticle(buffer);
        // Each Vec3 is read as its three components in the order encode wrote them; pos comes
        // before velocity.
        Vec3 pos = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
        Vec3 velocity = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
        boolean force = buffer.readBoolean();
        return new GenericParticlePacket(particleOptions, pos, velocity, force);
    }

    /**
     * The registry returns a wildcard ParticleType, and this unchecked cast lets the generic
     * overload bind T so the reader and its result agree on one options type.
     */
    @SuppressWarnings("unchecked")
    private static ParticleOptions readParticle(FriendlyByteBuf buffer) {
        ParticleType<?> particleType = buffer.m_236816_(BuiltInRegistries.f_257034_);
        return readParticle(buffer, (ParticleType<ParticleOptions>) particleType);
    }

    private static <T extends ParticleOptions> T readParticle(FriendlyByteBuf buffer, ParticleType<T> particleType) {
        // The type's own reader consumes exactly the bytes that m_7711_ wrote, which leaves the
        // buffer positioned at the position doubles.
        return particleType.m_123743_().m_6507_(particleType, buffer);
    }

    public static void handle(GenericParticlePacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier keeps ClientPacketHandler, which touches Minecraft, unloaded until
        // the dist check passes; on a dedicated server the work does nothing.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> {
                    ClientPacketHandler.handleParticle(message);
                }));
        context.setPacketHandled(true);
    }

    // Client-side handler
    public static class ClientPacketHandler {
        public static void handleParticle(GenericParticlePacket message) {
            Minecraft mc = Minecraft.m_91087_();
            Level level = mc.f_91073_;
            // With no Level from mc.f_91073_ there is nowhere to add the particle, so the message
            // is dropped.
            if (level == null) return;
            CustomParticles.addParticle(level, message.particle, message.force,
                    message.pos.f_82479_, message.pos.f_82480_, message.pos.f_82481_,
                    message.velocity.f_82479_, message.velocity.f_82480_, message.velocity.f_82481_);
        }
    }
}
