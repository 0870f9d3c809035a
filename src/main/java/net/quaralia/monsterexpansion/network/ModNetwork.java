/*
 * One SimpleChannel carries every mod message: register gives each message class an id in call
 * order, and the send helpers choose targets through PacketDistributor. Both sides identify a
 * message by that id rather than by its class, so client and server must register the same classes
 * in the same order.
 */
package net.quaralia.monsterexpansion.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's network channel. register() must run once at common setup; each message is registered
 * with the direction it travels, so a message arriving the other way is dropped.
 */
public class ModNetwork {
    /**
     * Both sides must report exactly this string; the equals checks on each side refuse any other
     * version.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("monsterexpansion", "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static void register() {
        // Ids run from 0 for AttackPartPacket to 6 for FlashbangSequencePacket; inserting a
        // message in the middle shifts every later id.
        int id = 0;
        // The first two messages are registered client-to-server; the other five are registered
        // server-to-client.
        CHANNEL.registerMessage(id++, AttackPartPacket.class, AttackPartPacket::encode, AttackPartPacket::decode,
                AttackPartPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, RiderInputPacket.class, RiderInputPacket::encode, RiderInputPacket::decode,
                RiderInputPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(id++, GenericParticlePacket.class, GenericParticlePacket::encode, GenericParticlePacket::decode,
                GenericParticlePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ScreenShakePacket.class, ScreenShakePacket::encode, ScreenShakePacket::decode,
                ScreenShakePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ShockwaveEffectPacket.class, ShockwaveEffectPacket::encode, ShockwaveEffectPacket::decode,
                ShockwaveEffectPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, SoundPacket.class, SoundPacket::encode, SoundPacket::decode,
                SoundPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, FlashbangSequencePacket.class, FlashbangSequencePacket::encode, FlashbangSequencePacket::decode,
                FlashbangSequencePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static <MSG> void sendToPlayer(MSG msg, ServerPlayer player) {
        // Reaches that one player's connection only.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    /**
     * Reaches the players tracking the entity but not the entity itself; callers send to that
     * player separately.
     */
    public static <MSG> void sendToClientsTracking(MSG msg, Entity entity) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), msg);
    }

    public static <MSG> void sendToServer(MSG msg) {
        // Goes over the client's own connection, so it is only meaningful when called on the
        // client.
        CHANNEL.sendToServer(msg);
    }
}
