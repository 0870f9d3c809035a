/*
 * Server-side set bonus for the full Skrythe armour set, driven by two Forge event handlers. A
 * player wearing all four pieces has falls of 10 blocks or less cancelled. Longer falls turn into
 * a shockwave, a smashed-ground entity, and debris and dust particles, and past 50 blocks also a
 * screen shake; fall damage is cut to that of a 4-block fall. Equipment changes add or remove a
 * fixed-UUID knockback resistance modifier, so the bonus follows the armour. The three spawn
 * helpers are public, do nothing on a client level, and place their effects relative to an owner
 * entity.
 */
package net.quaralia.monsterexpansion.event;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.quaralia.monsterexpansion.entity.custom.effect.ShockwaveEntity;
import net.quaralia.monsterexpansion.entity.custom.effect.SmashedGroundEffectEntity;
import net.quaralia.monsterexpansion.item.ModItems;
import net.quaralia.monsterexpansion.network.GenericParticlePacket;
import net.quaralia.monsterexpansion.network.ModNetwork;
import net.quaralia.monsterexpansion.network.ScreenShakePacket;
import net.quaralia.monsterexpansion.particles.options.BigDustParticleOptions;
import net.quaralia.monsterexpansion.particles.options.DebrisParticleOptions;
import net.quaralia.monsterexpansion.particles.options.DustParticleOptions;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEquipmentChangeEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "monsterexpansion", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SkrytheSetBonusEvents {

    /**
     * Fixed identifier lets the equipment handler find and remove the exact modifier it added
     * earlier, so the add and remove calls must share this value.
     */
    private static final UUID KNOCKBACK_RESISTANCE_UUID = UUID.fromString("0a647d95-8857-4148-be26-9a293f0b2f90");

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        // The pattern match skips non-player entities and client copies, so only server players
        // wearing all four pieces are affected.
        if (event.getEntity() instanceof ServerPlayer player && isFullSetWorn(player)) {
            float fallDistance = event.getDistance();
            // Capped copy that sets shockwave size and damage: a 30-block fall gives radius 30/5+5
            // = 11 and damage 36, while a 150-block fall is clamped to 100, giving radius 25 and
            // damage 120. The raw distance still decides which branch runs.
            float finalDistance = Mth.m_14036_(fallDistance, 0.0F, 100.0F);

            if (fallDistance > 10) {
                // Shockwave centred on the player's position, with yaw 0, pitch 180 and a lifetime
                // of 10.
                spawnShockwave(player.m_20182_(), 0, 180, (finalDistance / 5) + 5, finalDistance * 1.2F, 10, player.m_9236_(), player);
                // Instead of cancelling the event, this lowers the distance the game then uses for
                // damage to 4, so long falls still cost a small amount of health.
                event.setDistance(4);

                // Falls over 50 get a heavy landing: a louder stomp, radius-5 smashed ground, 10
                // debris, 10 dust and 5 big dust particles, and a shake sent both to players
                // tracking this one and to the player themself.
                if (fallDistance > 50.0f) {
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.GENERIC_LARGE_STOMP.get(), player.m_5720_(), 2f, 1f);
                    // A zero offset centres the effect on the player, so the body-yaw rotation
                    // inside the helper changes nothing here.
                    spawnSmashedGroundEffect(Vec3.f_82478_, 5.0F, 100, player.m_9236_(), player);
                    spawnGroundEffects(Vec3.f_82478_, 5.0F, 10, 10, 5, player.m_9236_(), player);
                    ModNetwork.sendToClientsTracking(new ScreenShakePacket(20, 5), player);
                    ModNetwork.sendToPlayer(new ScreenShakePacket(20, 5), player);
                } else {
                    // Falls over 10 and up to 50 get a lighter version: radius-2 ground, 5 debris,
                    // no dust, 1 big dust and no screen shake.
                    player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), ModSounds.SKRYTHE_LEG_STOMP.get(), player.m_5720_(), 2f, 1f);
                    spawnSmashedGroundEffect(Vec3.f_82478_, 2.0F, 100, player.m_9236_(), player);
                    spawnGroundEffects(Vec3.f_82478_, 2.0F, 5, 0, 1, player.m_9236_(), player);
                }
            } else {
                // Falls of 10 blocks or less are cancelled outright, so no fall damage is dealt;
                // exactly 10 lands here because the check above is strictly greater.
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingEquipmentChange(LivingEquipmentChangeEvent event) {
        // Runs on both sides for any player; non-players are ignored.
        if (!(event.getEntity() instanceof Player player)) return;

        AttributeInstance knockbackResistance = player.m_21051_(Attributes.f_22278_);
        if (knockbackResistance == null) return;

        // The set is re-checked on every slot change, so taking off any one piece removes the
        // bonus during that same event.
        if (isFullSetWorn(player)) {
            // Checked first because an attribute rejects a second modifier with the same UUID, and
            // this handler fires on every equipment change, including ones that leave the set
            // complete.
            if (knockbackResistance.m_22111_(KNOCKBACK_RESISTANCE_UUID) == null) {
                // Adds a flat 4.0 to knockback resistance.
                knockbackResistance.m_22118_(new AttributeModifier(KNOCKBACK_RESISTANCE_UUID, "Skrythe Set Bonus", 4.0, AttributeModifier.Operation.ADDITION));
            }
        } else {
            // Removing by UUID when no such modifier is present leaves the attribute unchanged, so
            // this can run on every change that breaks the set.
            knockbackResistance.m_22120_(KNOCKBACK_RESISTANCE_UUID);
        }
    }

    /**
     * Only the item type in each slot is compared, so damage, enchantments and NBT don't matter;
     * an empty slot never matches.
     */
    private static boolean isFullSetWorn(Player player) {
        ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack leggings = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack boots = player.m_6844_(EquipmentSlot.FEET);

        return helmet.m_41720_() == ModItems.SKRYTHE_HELMET.get() &&
                chestplate.m_41720_() == ModItems.SKRYTHE_CHESTPLATE.get() &&
                leggings.m_41720_() == ModItems.SKRYTHE_LEGGINGS.get() &&
                boots.m_41720_() == ModItems.SKRYTHE_BOOTS.get();
    }

    public static void spawnShockwave(Vec3 spawnPos, float yaw, float pitch, float maxRadius, float damage, int lifetime, Level level, LivingEntity owner) {
        // Skipped on the client so only the server creates the entity; the remaining arguments
        // pass straight to the entity.
        if (!level.f_46443_) {
            ShockwaveEntity shockwave = new ShockwaveEntity(level, spawnPos, owner, maxRadius, damage, lifetime);
            shockwave.m_146922_(yaw);
            shockwave.m_146926_(pitch);
            level.m_7967_(shockwave);
        }
    }

    public static void spawnSmashedGroundEffect(Vec3 offset, float radius, int duration, Level level, LivingEntity owner) {
        if (!level.f_46443_) {
            // The offset is rotated by the owner's body yaw, making it relative to the way the
            // body faces; e.g. an offset of (0, 0, 2) lands 2 blocks in front of the owner.
            Vec3 rotatedOffset = offset.m_82524_(-owner.f_20883_ * (float)(Math.PI / 180.0));
            Vec3 centerPos = owner.m_20182_().m_82549_(rotatedOffset);

            List<BlockPos> blocks = new ArrayList<>();
            List<BlockState> states = new ArrayList<>();

            BlockPos center = BlockPos.m_274446_(centerPos);
            // Scans a box that reaches the truncated radius sideways and 3 blocks up and down;
            // radius 2.0 gives a 5 by 7 by 5 box of 175 positions.
            for (BlockPos pos : BlockPos.m_121940_(center.m_7918_((int)-radius, -3, (int)-radius), center.m_7918_((int)radius, 3, (int)radius))) {
                // Keeps cells whose squared integer distance from the centre, vertical part
                // included, is within radius squared; with radius 2, layers 3 away drop out
                // entirely and layers 2 away keep only the centre column.
                if (pos.m_123331_(center) <= radius * radius) {
                    BlockPos.MutableBlockPos groundPos = pos.m_122032_();
                    // Walks down through air until it reaches a non-air block or the world's
                    // minimum build height, so a cell above a drop resolves to the ground below
                    // it.
                    while (level.m_8055_(groundPos).m_60795_() && groundPos.m_123342_() > level.m_141937_()) {
                        groundPos.m_122173_(Direction.DOWN);
                    }
                    BlockState groundState = level.m_8055_(groundPos);
                    // Only solid ground is recorded; many cells in one column fall to the same
                    // block, so the contains check drops duplicates, and blocks and states stay
                    // index-aligned.
                    if (groundState.m_280296_() && !blocks.contains(groundPos)) {
                        // Stored as an immutable copy of the mutable cursor.
                        blocks.add(groundPos.m_7949_());
                        states.add(groundState);
                    }
                }
            }

            // No entity is spawned when nothing solid was found, for example when every column
            // runs down to empty space.
            if (!blocks.isEmpty()) {
                SmashedGroundEffectEntity effect = new SmashedGroundEffectEntity(level, blocks, states, duration, radius);
                // The entity sits at the offset centre, not at any of the ground blocks it holds.
                effect.m_146884_(centerPos);
                level.m_7967_(effect);
            }
        }
    }

    public static void spawnGroundEffects(Vec3 offset, float spawnRadius, int debrisCount, int dustCount, int bigDustCount, Level level, LivingEntity owner) {
        if (!level.f_46443_) {
            Vec3 rotatedOffset = offset.m_82524_(-owner.f_20883_ * (float)(Math.PI / 180.0));
            Vec3 centerPos = owner.m_20182_().m_82549_(rotatedOffset);

            // Each particle picks a random angle and a distance uniform in [0, spawnRadius), which
            // packs points toward the centre rather than spreading them evenly over the disc.
            for (int i = 0; i < debrisCount; i++) {
                double angle = owner.m_217043_().m_188500_() * 2.0 * Math.PI;
                double distance = owner.m_217043_().m_188500_() * spawnRadius;
                double offsetX = Math.cos(angle) * distance;
                double offsetZ = Math.sin(angle) * distance;
                Vec3 particleSpawnPos = centerPos.m_82520_(offsetX, 0.2, offsetZ);
                // Samples the block just below a point 0.2 above the centre height, normally the
                // block the owner stands on, and the particle takes that block's look.
                BlockPos groundPos = BlockPos.m_274446_(particleSpawnPos).m_7495_();
                BlockState groundState = level.m_8055_(groundPos);

                // A particle over air is skipped, not retried, so fewer than the requested count
                // can appear.
                if (!groundState.m_60795_()) {
                    DebrisParticleOptions options = new DebrisParticleOptions(groundState);
                    // Debris flies up to 0.4 sideways on each horizontal axis and up to 0.8
                    // upward.
                    double velX = (owner.m_217043_().m_188500_() - 0.5) * 0.8;
                    double velY = owner.m_217043_().m_188500_() * 0.8;
                    double velZ = (owner.m_217043_().m_188500_() - 0.5) * 0.8;
                    // Tracking clients get the random velocity while the owner's own packet
                    // carries zero velocity; the cast requires the owner to be a server player,
                    // which the fall handler guarantees.
                    ModNetwork.sendToClientsTracking(new GenericParticlePacket(options, particleSpawnPos, new Vec3(velX, velY, velZ), true), owner);
                    ModNetwork.sendToPlayer(new GenericParticlePacket(options, particleSpawnPos, Vec3.f_82478_, true), (ServerPlayer) owner);
                }
            }
            for (int i = 0; i < dustCount; i++) {
                double angle = owner.m_217043_().m_188500_() * 2.0 * Math.PI;
                double distance = owner.m_217043_().m_188500_() * spawnRadius;
                double offsetX = Math.cos(angle) * distance;
                double offsetZ = Math.sin(angle) * distance;
                Vec3 particleSpawnPos = centerPos.m_82520_(offsetX, 0.2, offsetZ);
                BlockPos groundPos = BlockPos.m_274446_(particleSpawnPos).m_7495_();
                BlockState groundState = level.m_8055_(groundPos);

                if (!groundState.m_60795_()) {
                    DustParticleOptions options = new DustParticleOptions(groundState);
                    // Dust follows the same pattern at a 0.15 scale: at most 0.075 sideways and
                    // 0.15 upward.
                    double velX = (owner.m_217043_().m_188500_() - 0.5) * 0.15;
                    double velY = owner.m_217043_().m_188500_() * 0.15;
                    double velZ = (owner.m_217043_().m_188500_() - 0.5) * 0.15;
                    ModNetwork.sendToClientsTracking(new GenericParticlePacket(options, particleSpawnPos, new Vec3(velX, velY, velZ), true), owner);
                    ModNetwork.sendToPlayer(new GenericParticlePacket(options, particleSpawnPos, Vec3.f_82478_, true), (ServerPlayer) owner);
                }
            }
            for (int i = 0; i < bigDustCount; i++) {
                double angle = owner.m_217043_().m_188500_() * 2.0 * Math.PI;
                double distance = owner.m_217043_().m_188500_() * spawnRadius;
                double offsetX = Math.cos(angle) * distance;
                double offsetZ = Math.sin(angle) * distance;
                Vec3 particleSpawnPos = centerPos.m_82520_(offsetX, 0.2, offsetZ);
                BlockPos groundPos = BlockPos.m_274446_(particleSpawnPos).m_7495_();
                BlockState groundState = level.m_8055_(groundPos);

                if (!groundState.m_60795_()) {
                    BigDustParticleOptions options = new BigDustParticleOptions(groundState);
                    // Big dust is sent without any velocity to tracking clients and the owner.
                    ModNetwork.sendToClientsTracking(new GenericParticlePacket(options, particleSpawnPos, Vec3.f_82478_, true), owner);
                    ModNetwork.sendToPlayer(new GenericParticlePacket(options, particleSpawnPos, Vec3.f_82478_, true), (ServerPlayer) owner);
                }
            }
        }
    }
}
