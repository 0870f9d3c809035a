/*
 * Starts one flash from an enraged Rhyza and checks who it reaches: the close target player is
 * flashed and, a fixed delay later, blinded; a player wearing all four Rhyza armour pieces is
 * neither. Of two players 31 blocks off, only the one turned toward the Rhyza is flashed. A
 * Skrythe nearby is staggered, and a plain mob is given the mod's blinded effect and then cannot
 * take a target. A player counts as flashed once a FlashbangSequencePacket appears among the
 * packets sent to it.
 */
package net.quaralia.monsterexpansion.entity.rhyza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.standin.Host;
import net.quaralia.monsterexpansion.client.FlashbangOverlay;
import net.quaralia.monsterexpansion.effect.ModEffects;
import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.item.ModItems;
import net.quaralia.monsterexpansion.network.FlashbangSequencePacket;
import net.quaralia.monsterexpansion.network.SoundPacket;
import net.quaralia.monsterexpansion.sounds.ModSounds;

import org.junit.jupiter.api.Test;

class RhyzaFlashbangTest {

    /** A plain mob for "other mobs nearby": its type and attributes exist for this test only. */
    static class PlainMob extends Mob {
        /**
         * Built once; the static block below registers its attributes when the class is first
         * used, at PlainMob.TYPE in the summon, so they exist before the mob is created.
         */
        static final EntityType<PlainMob> TYPE = EntityType.Builder.<PlainMob>of(PlainMob::new, MobCategory.MONSTER).sized(0.6F, 1.8F).build("plain_mob");
        static {
            DefaultAttributes.put(TYPE, Mob.m_21552_().m_22265_());
        }

        PlainMob(EntityType<? extends Mob> type, Level level) {
            super(type, level);
        }
    }

    /**
     * Searches the whole list of sent packets, so a flash sent on any earlier tick still counts.
     */
    private static boolean flashed(ServerPlayer player) {
        return player.f_8906_.sent().stream().anyMatch(p -> p instanceof FlashbangSequencePacket);
    }

    @Test
    void flashBlindsPlayersInRangeOrLookingButNotTheFullSetBlindsMobsAndStaggersASkrythe() {
        Host host = new Host();
        ServerPlayer armoured = host.addPlayer(4.5D, 0.0D, 0.5D);
        armoured.m_8061_(EquipmentSlot.HEAD, new ItemStack(ModItems.RHYZA_HELMET.get()));
        armoured.m_8061_(EquipmentSlot.CHEST, new ItemStack(ModItems.RHYZA_CHESTPLATE.get()));
        armoured.m_8061_(EquipmentSlot.LEGS, new ItemStack(ModItems.RHYZA_LEGGINGS.get()));
        armoured.m_8061_(EquipmentSlot.FEET, new ItemStack(ModItems.RHYZA_BOOTS.get()));
        // Beyond 20 blocks only a player looking toward the Rhyza is flashed.
        ServerPlayer farLooking = host.addPlayer(0.5D, 0.0D, 25.5D);
        // Yaw 180 turns this player toward -Z, where the Rhyza stands 31 blocks away (25.5 to
        // -5.5); the player beside it, at the same distance with its yaw left alone, is the one
        // expected not to be flashed.
        farLooking.m_146922_(180.0F);
        ServerPlayer farAway = host.addPlayer(-0.5D, 0.0D, 25.5D);
        RhyzaEntity rhyza = host.summon(ModEntities.RHYZA.get(), 0.5D, 0.0D, -5.5D);
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 12.5D, 0.0D, -5.5D);
        PlainMob mob = host.summon(PlainMob.TYPE, -8.5D, 0.0D, -5.5D);
        rhyza.m_6710_(host.player);
        rhyza.setEnraged(true);
        rhyza.startFlash();

        int ticks = 0;
        // The 100-tick cap keeps a flash that never comes from looping forever; the tick count is
        // then checked against the goal timing.
        while (!flashed(host.player) && ticks < 100) { host.tick(); ticks++; }
        // The flash falls on the goal's 48th tick; goals tick on every other game tick.
        assertTrue(ticks >= 94 && ticks <= 95, "flashed after " + ticks);
        assertTrue(host.player.f_8906_.sent().stream().anyMatch(p -> p instanceof SoundPacket s && s.playSound
                && s.soundLocation.equals(ModSounds.RHYZA_FLASHBANG_RING.get().m_11660_())));
        assertTrue(FlashbangOverlay.isActive());
        assertFalse(flashed(armoured));
        assertTrue(flashed(farLooking));
        assertFalse(flashed(farAway));
        assertEquals(SkrytheEntity.StaggerState.STAGGER, skrythe.getCurrentStaggerState());
        // A remaining duration over 390 shows the effect was applied at this flash; setting a
        // target on the blinded mob is then expected to leave it without one.
        assertTrue(mob.m_21124_(ModEffects.BLINDED.get()).m_19557_() > 390);
        mob.m_6710_(host.player);
        assertNull(mob.m_5448_());

        // Blindness follows seven goal ticks (14 game ticks) after the flash, for the flashed player only.
        host.tick(13);
        assertFalse(host.player.m_21023_(MobEffects.f_19610_));
        host.tick();
        assertTrue(host.player.m_21124_(MobEffects.f_19610_).m_19557_() > 390);
        assertFalse(armoured.m_21023_(MobEffects.f_19610_));
    }
}
