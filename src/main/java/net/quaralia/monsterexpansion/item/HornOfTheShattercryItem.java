/*
 * Implements a sword that charges one of two attacks while held in use. Sneaking on the ground
 * picks a roar, and any other stance picks an orb volley. use stores the mode and a tick counter
 * in the stack's NBT. onUsingTick advances that counter on the server each tick and fires the
 * attack once it reaches the mode's threshold, while releaseUsing clears that NBT and ends the
 * use. The roar spawns a shockwave, ground particles, a smashed-ground entity, screen shake and
 * area damage, all scaled by Echoing Reach; the volley is one orb plus extra spheres from
 * Polyphony.
 */
package net.quaralia.monsterexpansion.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.quaralia.monsterexpansion.entity.custom.effect.ShockwaveEntity;
import net.quaralia.monsterexpansion.entity.custom.effect.SmashedGroundEffectEntity;
import net.quaralia.monsterexpansion.entity.custom.projectile.DistortionOrbProjectile;
import net.quaralia.monsterexpansion.entity.custom.projectile.SoundSphereProjectile;
import net.quaralia.monsterexpansion.item.enchant.ModEnchants;
import net.quaralia.monsterexpansion.network.GenericParticlePacket;
import net.quaralia.monsterexpansion.network.ModNetwork;
import net.quaralia.monsterexpansion.network.ScreenShakePacket;
import net.quaralia.monsterexpansion.network.SoundPacket;
import net.quaralia.monsterexpansion.particles.options.BigDustParticleOptions;
import net.quaralia.monsterexpansion.particles.options.DebrisParticleOptions;
import net.quaralia.monsterexpansion.particles.options.DustParticleOptions;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class HornOfTheShattercryItem extends SwordItem {

    /**
     * Ticks of held use before the roar fires; at 20 ticks per second that is 5 seconds.
     */
    private static final int ROAR_CHARGE_TIME = 100;
    /**
     * Ticks of held use before the orb volley fires; the same value is also the cooldown set after
     * firing.
     */
    private static final int PROJECTILE_CHARGE_TIME = 31;
    /**
     * Stack NBT key for the chosen mode: "roar", "projectile", or an empty string after release,
     * which makes onUsingTick match neither branch.
     */
    private static final String NBT_KEY_ATTACK_TYPE = "HornAttackType";
    /**
     * Stack NBT key for the charge counter; only the server writes it, and use and releaseUsing
     * both reset it to 0.
     */
    private static final String NBT_KEY_TICK_COUNTER = "HornChargeTicks";

    public HornOfTheShattercryItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.getItemInHand(hand);
        CompoundTag nbt = itemstack.getOrCreateTag();
        // Set on client and server alike; releaseUsing sets it back to false.
        nbt.putBoolean("is_rotated", true);

        // Both horn sounds are first sent with a false flag to tracking clients and to the user,
        // before the chosen mode's sound is sent again below with true.
        if (!level.isClientSide) {
            ModNetwork.sendToClientsTracking(new SoundPacket(ModSounds.HORN_OF_THE_SHATTERCRY_ROAR.get().getLocation(), false), player);
            ModNetwork.sendToPlayer(new SoundPacket(ModSounds.HORN_OF_THE_SHATTERCRY_ROAR.get().getLocation(), false), (ServerPlayer)player);

            ModNetwork.sendToClientsTracking(new SoundPacket(ModSounds.HORN_OF_THE_SHATTERCRY_CHARGE.get().getLocation(), false), player);
            ModNetwork.sendToPlayer(new SoundPacket(ModSounds.HORN_OF_THE_SHATTERCRY_CHARGE.get().getLocation(), false), (ServerPlayer)player);
        }

        // Sneaking while on the ground selects the roar; every other stance falls through to the
        // projectile mode. onUsingTick keeps checking this stance and cancels the roar if it
        // breaks.
        if (player.isShiftKeyDown() && player.onGround()) {
            if (!level.isClientSide) {
                nbt.putString(NBT_KEY_ATTACK_TYPE, "roar");
                nbt.putInt(NBT_KEY_TICK_COUNTER, 0);

                ModNetwork.sendToClientsTracking(new SoundPacket(ModSounds.HORN_OF_THE_SHATTERCRY_ROAR.get().getLocation(), true), player);
                ModNetwork.sendToPlayer(new SoundPacket(ModSounds.HORN_OF_THE_SHATTERCRY_ROAR.get().getLocation(), true), (ServerPlayer)player);
            }
            player.startUsingItem(hand);
            return InteractionResultHolder.consume(itemstack);
        }

        if (!level.isClientSide) {
            nbt.putString(NBT_KEY_ATTACK_TYPE, "projectile");
            nbt.putInt(NBT_KEY_TICK_COUNTER, 0);

            ModNetwork.sendToClientsTracking(new SoundPacket(ModSounds.HORN_OF_THE_SHATTERCRY_CHARGE.get().getLocation(), true), player);
            ModNetwork.sendToPlayer(new SoundPacket(ModSounds.HORN_OF_THE_SHATTERCRY_CHARGE.get().getLocation(), true), (ServerPlayer)player);
        }
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(itemstack);
    }

    @Override
    public void onUsingTick(Level level, LivingEntity livingEntity, ItemStack stack, int tickCount) {
        // Only players charge the horn; any other living entity using it gets no effect.
        if (!(livingEntity instanceof Player player)) return;

        // If the use has already stopped, the stack is reset through releaseUsing before any mode
        // logic runs.
        if (!player.isUsingItem()) {
            this.releaseUsing(stack, level, livingEntity, 0);
            return;
        }

        CompoundTag nbt = stack.getOrCreateTag();
        String attackType = nbt.getString(NBT_KEY_ATTACK_TYPE);

        if ("roar".equals(attackType)) {
            // Leaving the sneaking, grounded stance cancels the roar with a short 10-tick
            // cooldown; this check runs on both sides.
            if (!player.isShiftKeyDown() || !player.onGround()) {
                this.releaseUsing(stack, level, livingEntity, 0);

                player.getCooldowns().addCooldown(this, 10);
                return;
            }

            // The counter advances only on the server, so the client never reaches the threshold
            // and all roar effects and damage come from the server.
            if (!level.isClientSide) {
                int currentTicks = nbt.getInt(NBT_KEY_TICK_COUNTER) + 1;
                nbt.putInt(NBT_KEY_TICK_COUNTER, currentTicks);

                if (currentTicks >= ROAR_CHARGE_TIME) {
                    // Echoing Reach scales every roar size. At level 0 the ground particles use
                    // radius 3 with 10 debris, 20 dust and 3 big dust, the smashed ground radius
                    // is 3.0 and the hit box grows by 5. At level 1 these become 6, 20, 30, 6, 4.5
                    // and 10.
                    int enchantLevel = EnchantmentHelper.getEnchantmentLevel(ModEnchants.ECHOING_REACH.get(), livingEntity);

                    spawnShockwave(level, livingEntity);
                    spawnGroundEffects(level, livingEntity, Vec3.ZERO, 3 + (3 * enchantLevel), 10 + (10 * enchantLevel), 20 + (10 * enchantLevel), 3 + (3 * enchantLevel));
                    spawnSmashedGroundEffect(level, livingEntity, Vec3.ZERO, 3.0F + enchantLevel * 1.5F, 100);

                    // The same shake packet goes to tracking clients and, separately, to the user.
                    ModNetwork.sendToClientsTracking(new ScreenShakePacket(20, 5), player);

                    if (player instanceof ServerPlayer serverPlayer) {
                        ModNetwork.sendToPlayer(new ScreenShakePacket(20, 5), serverPlayer);
                    }

                    // inflate grows the box by 5 + 5 × level on every side, so level 0 reaches 5
                    // blocks past the user's own box.
                    AABB hitbox = livingEntity.getBoundingBox().inflate(5.0 + (5 * enchantLevel));

                    List<LivingEntity> hitEntities = level.getEntitiesOfClass(LivingEntity.class, hitbox);

                    // Each living entity whose box meets the grown box is hit once, with no
                    // line-of-sight check.
                    for (LivingEntity entity : hitEntities) {
                        // Don't hurt the user
                        if (entity == livingEntity) continue;

                        stack.getAttributeModifiers(EquipmentSlot.MAINHAND);
                        // Damage is ten times the user's current attack damage attribute, which
                        // for a player includes the held sword's modifiers; an attribute of 8
                        // deals 80.
                        double attackDamage = livingEntity.getAttribute(Attributes.ATTACK_DAMAGE).getValue();
                        entity.hurt(livingEntity.damageSources().mobAttack(livingEntity), (float) (attackDamage * 10));
                    }


                    livingEntity.level().playSound(null, livingEntity.getX(), livingEntity.getY(), livingEntity.getZ(), ModSounds.GENERIC_LARGE_STOMP.get(), livingEntity.getSoundSource(), 2.0F, 1.0F);

                    // Releasing empties the mode, so any further ticks of this use match neither
                    // branch; the 100-tick cooldown then blocks a new use.
                    this.releaseUsing(stack, level, livingEntity, 0);

                    player.getCooldowns().addCooldown(this, 100);
                }
            }
        } else if ("projectile".equals(attackType)) {
            // Sneaking cancels the projectile charge with a 10-tick cooldown; unlike the roar,
            // leaving the ground does not cancel it.
            if (player.isShiftKeyDown()) {
                this.releaseUsing(stack, level, livingEntity, 0);

                player.getCooldowns().addCooldown(this, 10);
                return;
            }

            if (!level.isClientSide) {
                int currentTicks = nbt.getInt(NBT_KEY_TICK_COUNTER) + 1;
                nbt.putInt(NBT_KEY_TICK_COUNTER, currentTicks);

                // After 31 server ticks the fire sound plays at the user, the volley spawns, and
                // the use ends with a 31-tick cooldown.
                if (currentTicks >= PROJECTILE_CHARGE_TIME) {
                    livingEntity.level().playSound(null, livingEntity.getX(), livingEntity.getY(), livingEntity.getZ(), ModSounds.HORN_OF_THE_SHATTERCRY_FIRE.get(), livingEntity.getSoundSource(), 1.0F, 1.0F);
                    fireOrb(level, livingEntity);

                    this.releaseUsing(stack, level, livingEntity, 0);

                    player.getCooldowns().addCooldown(this, PROJECTILE_CHARGE_TIME);
                }
            }
        }
    }

    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int tickCount) {
        // Called by onUsingTick on a cancel or a fire, and by the game when the player lets go.
        if (!(livingEntity instanceof Player player)) return;

        CompoundTag nbt = stack.getOrCreateTag();
        // Cleared on both sides, mirroring use.
        nbt.putBoolean("is_rotated", false);

        // On the server the counter returns to 0 and the mode to an empty string, so onUsingTick
        // cannot fire again until use picks a new mode. Both sounds are then sent with false.
        if (!level.isClientSide) {
            nbt.putInt(NBT_KEY_TICK_COUNTER, 0);
            nbt.putString(NBT_KEY_ATTACK_TYPE, "");

            ModNetwork.sendToClientsTracking(new SoundPacket(ModSounds.HORN_OF_THE_SHATTERCRY_ROAR.get().getLocation(), false), player);
            ModNetwork.sendToPlayer(new SoundPacket(ModSounds.HORN_OF_THE_SHATTERCRY_ROAR.get().getLocation(), false), (ServerPlayer)player);

            ModNetwork.sendToClientsTracking(new SoundPacket(ModSounds.HORN_OF_THE_SHATTERCRY_CHARGE.get().getLocation(), false), player);
            ModNetwork.sendToPlayer(new SoundPacket(ModSounds.HORN_OF_THE_SHATTERCRY_CHARGE.get().getLocation(), false), (ServerPlayer)player);
        }

        livingEntity.stopUsingItem();
    }

    private void spawnShockwave(Level level, LivingEntity livingEntity) {
        // The shockwave starts one block above the user's feet. Its maximum radius is 15 + 10 ×
        // Echoing Reach level, so 15 at level 0 and 25 at level 1, while damage 5 and a 40-tick
        // lifetime are fixed.
        Vec3 spawnPos = livingEntity.position().add(0, 1, 0);

        int enchantLevel = EnchantmentHelper.getEnchantmentLevel(ModEnchants.ECHOING_REACH.get(), livingEntity);

        float maxRadius = 15 + (enchantLevel * 10);
        float damage = 5.0F;
        int lifetime = 40;

        ShockwaveEntity shockwave = new ShockwaveEntity(level, spawnPos, livingEntity, maxRadius, damage, lifetime);
        shockwave.setYRot(0.0f);
        shockwave.setXRot(180.0f);

        level.addFreshEntity(shockwave);
    }

    private void fireOrb(Level level, LivingEntity livingEntity) {
        if (level.isClientSide) return;

        // Polyphony adds two sound spheres per level next to the single orb; at level 0 only the
        // orb fires.
        int polyphonyLevel = EnchantmentHelper.getEnchantmentLevel(ModEnchants.POLYPHONY.get(), livingEntity);
        int soundSphereCount = polyphonyLevel * 2;

        // All projectiles start at eye height and move 1.5 blocks per tick, the orb straight along
        // the look vector.
        Vec3 playerPos = livingEntity.position().add(0, livingEntity.getEyeHeight(), 0);
        Vec3 lookVec = livingEntity.getLookAngle();


        DistortionOrbProjectile orbProjectile = new DistortionOrbProjectile(level, livingEntity);
        orbProjectile.setPos(playerPos);
        orbProjectile.setDeltaMovement(lookVec.scale(1.5));
        level.addFreshEntity(orbProjectile);
        level.broadcastEntityEvent(orbProjectile, (byte)4);


        for (int i = 0; i < soundSphereCount; i++) {
            // Each sphere's direction is the look vector plus a random offset per axis in [-0.5,
            // 0.5) × 0.1 × level, renormalized so its speed stays 1.5. Level 2 gives 4 spheres
            // with offsets within ±0.1.
            float scatterAmount = 0.1f * polyphonyLevel;

            double scatterX = (Math.random() - 0.5) * scatterAmount;
            double scatterY = (Math.random() - 0.5) * scatterAmount;
            double scatterZ = (Math.random() - 0.5) * scatterAmount;

            Vec3 scatteredVec = lookVec.add(scatterX, scatterY, scatterZ).normalize();
            SoundSphereProjectile sphereProjectile = new SoundSphereProjectile(level, livingEntity);
            sphereProjectile.setPos(playerPos);
            sphereProjectile.setDeltaMovement(scatteredVec.scale(1.5));
            level.addFreshEntity(sphereProjectile);
            level.broadcastEntityEvent(sphereProjectile, (byte)4);
        }
    }


    public void spawnSmashedGroundEffect(Level level, LivingEntity entity, Vec3 offset, float radius, int duration) {
        if (!level.isClientSide) {
            // The offset is rotated by body yaw, converted from degrees to radians, so it is taken
            // relative to the entity's facing; the roar passes zero, so the center stays at the
            // feet.
            Vec3 rotatedOffset = offset.yRot(-entity.yBodyRot * ((float) Math.PI / 180F));
            Vec3 centerPos = entity.position().add(rotatedOffset);

            List<BlockPos> blocks = new ArrayList<>();
            List<BlockState> states = new ArrayList<>();

            BlockPos center = BlockPos.containing(centerPos);

            // Scans a box whose horizontal half-width is the radius truncated to an int and which
            // reaches 3 blocks up and down. Only positions within the float radius of the center
            // in 3D are kept; radius 4.5 scans 9×7×9 and keeps those with squared distance ≤
            // 20.25.
            for (BlockPos pos : BlockPos.betweenClosed(center.offset(-(int)radius, -3, -(int)radius), center.offset((int)radius, 3, (int)radius))) {
                if (pos.distSqr(center) > radius * radius) continue;

                BlockPos.MutableBlockPos groundPos = pos.mutable();
                // Each kept position walks down through air until it reaches a non-air block or
                // the world's minimum build height, so several columns over the same ground end on
                // one block.
                while (level.getBlockState(groundPos).isAir() && groundPos.getY() > level.getMinBuildHeight()) {
                    groundPos.move(Direction.DOWN);
                }

                BlockState groundState = level.getBlockState(groundPos);
                // Only solid ground is collected, and the contains check drops repeats from
                // columns that end on the same block. An immutable copy is stored because
                // groundPos is mutable, and states stays index-aligned with blocks.
                if (groundState.isSolid() && !blocks.contains(groundPos)) {
                    blocks.add(groundPos.immutable());
                    states.add(groundState);
                }
            }

            // If no solid ground was found, no entity is spawned.
            if (!blocks.isEmpty()) {
                SmashedGroundEffectEntity effect = new SmashedGroundEffectEntity(level, blocks, states, duration, radius);
                effect.setPos(centerPos);
                level.addFreshEntity(effect);
            }
        }
    }


    public void spawnGroundEffects(Level level, LivingEntity entity, Vec3 offset, float spawnRadius, int debrisCount, int dustCount, int bigDustCount) {
        if (!level.isClientSide) {
            Vec3 rotatedOffset = offset.yRot(-entity.yBodyRot * ((float) Math.PI / 180F));
            Vec3 centerPos = entity.position().add(rotatedOffset);

            for (int i = 0; i < debrisCount; i++) {
                // Each particle takes a random angle and a distance uniform in 0..spawnRadius, so
                // points cluster toward the center rather than spreading evenly over the disc.
                double angle = entity.getRandom().nextDouble() * 2 * Math.PI;
                double distance = entity.getRandom().nextDouble() * spawnRadius;
                double offsetX = Math.cos(angle) * distance;
                double offsetZ = Math.sin(angle) * distance;

                // Particles spawn 0.2 above the center's height. The block just below supplies
                // their block state, and air is skipped, so a sample over a gap sends nothing.
                Vec3 particleSpawnPos = centerPos.add(offsetX, 0.2, offsetZ);
                BlockPos groundPos = BlockPos.containing(particleSpawnPos).below();
                BlockState groundState = level.getBlockState(groundPos);

                if (!groundState.isAir()) {
                    DebrisParticleOptions options = new DebrisParticleOptions(groundState);
                    // Debris is launched hardest: horizontal speed within ±0.4 and upward speed
                    // from 0 to 0.8.
                    double velX = (entity.getRandom().nextDouble() - 0.5) * 0.8;
                    double velY = entity.getRandom().nextDouble() * 0.8;
                    double velZ = (entity.getRandom().nextDouble() - 0.5) * 0.8;

                    // Each packet goes to clients tracking the entity and, when the entity is a
                    // server player, to that player as well.
                    ModNetwork.sendToClientsTracking(new GenericParticlePacket(options, particleSpawnPos, new Vec3(velX, velY, velZ), true), entity);
                    if (entity instanceof ServerPlayer serverPlayer) {
                        ModNetwork.sendToPlayer(new GenericParticlePacket(options, particleSpawnPos, new Vec3(velX, velY, velZ), true), serverPlayer);
                    }
                }
            }

            for (int i = 0; i < dustCount; i++) {
                double angle = entity.getRandom().nextDouble() * 2 * Math.PI;
                double distance = entity.getRandom().nextDouble() * spawnRadius;
                double offsetX = Math.cos(angle) * distance;
                double offsetZ = Math.sin(angle) * distance;

                Vec3 particleSpawnPos = centerPos.add(offsetX, 0.2, offsetZ);
                BlockPos groundPos = BlockPos.containing(particleSpawnPos).below();
                BlockState groundState = level.getBlockState(groundPos);

                if (!groundState.isAir()) {
                    DustParticleOptions options = new DustParticleOptions(groundState);
                    // Dust drifts slowly: horizontal speed within ±0.075 and upward speed from 0
                    // to 0.15.
                    double velX = (entity.getRandom().nextDouble() - 0.5) * 0.15;
                    double velY = entity.getRandom().nextDouble() * 0.15;
                    double velZ = (entity.getRandom().nextDouble() - 0.5) * 0.15;

                    ModNetwork.sendToClientsTracking(new GenericParticlePacket(options, particleSpawnPos, new Vec3(velX, velY, velZ), true), entity);
                    if (entity instanceof ServerPlayer serverPlayer) {
                        ModNetwork.sendToPlayer(new GenericParticlePacket(options, particleSpawnPos, new Vec3(velX, velY, velZ), true), serverPlayer);
                    }
                }
            }

            for (int i = 0; i < bigDustCount; i++) {
                double angle = entity.getRandom().nextDouble() * 2 * Math.PI;
                double distance = entity.getRandom().nextDouble() * spawnRadius;
                double offsetX = Math.cos(angle) * distance;
                double offsetZ = Math.sin(angle) * distance;

                Vec3 particleSpawnPos = centerPos.add(offsetX, 0.2, offsetZ);
                BlockPos groundPos = BlockPos.containing(particleSpawnPos).below();
                BlockState groundState = level.getBlockState(groundPos);

                if (!groundState.isAir()) {
                    BigDustParticleOptions options = new BigDustParticleOptions(groundState);
                    // Big dust is sent with zero velocity, so it stays where it spawns.
                    ModNetwork.sendToClientsTracking(new GenericParticlePacket(options, particleSpawnPos, Vec3.ZERO, true), entity);
                    if (entity instanceof ServerPlayer serverPlayer) {
                        ModNetwork.sendToPlayer(new GenericParticlePacket(options, particleSpawnPos, Vec3.ZERO, true), serverPlayer);
                    }
                }
            }
        }
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        // 72000 ticks is one hour at 20 ticks per second, far beyond either charge time. Use
        // therefore ends through onUsingTick or a release, not by running out.
        return 72000;
    }

    @Override
    public void appendHoverText(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Two lore lines, each followed by an empty line, are added before the base sword's own
        // tooltip lines.
        pTooltipComponents.add(Component.literal("Woven with the ").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0x3B3B3B)))
                .append(Component.literal("Skrythe").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0x3B3B3B)))
                        .append(Component.literal("'s vocal essence, this relic hums with a buried roar. Few dare to sound it,").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0x3B3B3B))))));
        pTooltipComponents.add(Component.literal(""));
        pTooltipComponents.add(Component.literal(" ...for the world itself seems to hold its breath when it stirs.").withStyle(Style.EMPTY.withColor(TextColor.fromRgb(0x402E2E)).withItalic(true)));
        pTooltipComponents.add(Component.literal(""));

        super.appendHoverText(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }

    @Override
    public Component getName(ItemStack pStack) {
        // The base name is copied before styling, so the component returned by super is left
        // unchanged.
        Component defaultName = super.getName(pStack);

        Style nameStyle = Style.EMPTY
                .withColor(TextColor.fromRgb(0xE09C36))
                .withBold(false);

        return defaultName.copy().withStyle(nameStyle);
    }
}
