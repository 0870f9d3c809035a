/*
 * Drives taming and riding through client actions: holding items, using them on a monster,
 * pressing key mappings and setting the player's movement inputs, then ticking. Each test instance
 * has its own Host and reads the jump, sprint and sneak mappings from that Host's client options;
 * releaseKeys lets them go after each test. tamedAndMounted tames a monster by repeated use,
 * mounts it with an empty hand and returns it ridden, and the riding tests build on it.
 */
package net.quaralia.monsterexpansion.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Taming with the Nether Star, and the owner riding a Skrythe and a Rhyza with the keys held down. */
class TamingAndRidingTest {
    private final Host host = new Host();
    private final KeyMapping jump = host.client.f_91066_.f_92089_;
    private final KeyMapping sprint = host.client.f_91066_.f_92091_;
    private final KeyMapping sneak = host.client.f_91066_.f_92090_;

    @AfterEach
    void releaseKeys() {
        jump.m_7249_(false);
        sprint.m_7249_(false);
        sneak.m_7249_(false);
    }

    private void hold(Item item) {
        // A stack of 64, so the count left afterwards shows how many items were spent.
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item, 64));
    }

    private InteractionResult use(Entity target) {
        return host.client.f_91072_.m_105226_(host.player, target, InteractionHand.MAIN_HAND);
    }

    private <T extends AbstractLargeMonster<?, ?>> T tamedAndMounted(EntityType<T> type) {
        T monster = host.summon(type, 2.5, 0, 0.5);
        host.tick();
        hold(Items.f_42686_);
        // Taming only succeeds on a random roll, so the tries are bounded at 100 rather than
        // fixed.
        for (int i = 0; i < 100 && !monster.m_21824_(); i++) use(monster);
        // With an empty hand, using the tamed monster mounts it instead of offering another item.
        host.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(monster);
        assertSame(monster, host.player.m_20202_());
        host.tick();
        return monster;
    }

    private void tickUntil(BooleanSupplier done, int bound) {
        // Ticks until the condition holds or the bound runs out, then fails the test if it still
        // does not hold.
        for (int i = 0; i < bound && !done.getAsBoolean(); i++) host.tick();
        assertTrue(done.getAsBoolean());
    }

    /** How far the mount goes in five ticks from rest with the rider's forward and strafe input. */
    private Vec3 drive(Entity mount, float forward, float strafe) {
        // Horizontal speed is zeroed and vertical speed kept, so each drive starts from rest in
        // the plane.
        mount.m_20334_(0.0D, mount.m_20184_().f_82480_, 0.0D);
        Vec3 start = mount.m_20182_();
        for (int i = 0; i < 5; i++) {
            // The inputs are set again before each of the five ticks, so every tick sees the same
            // forward and strafe values.
            host.player.f_20902_ = forward;
            host.player.f_20900_ = strafe;
            host.tick();
        }
        return mount.m_20182_().m_82546_(start);
    }

    private void assertVerticalStep(SkrytheEntity skrythe, double push) {
        double before = skrythe.m_20184_().f_82480_;
        host.tick();
        // One tick adds push to the vertical speed and then scales by 0.98. For example, from 0.1
        // with a push of 0.06 it becomes (0.1 + 0.06) * 0.98 = 0.1568.
        assertEquals((before + push) * 0.98D, skrythe.m_20184_().f_82480_, 1.0E-9);
    }

    @Test
    void theTamingItemIsSpentOutsideCreativeAndTamesWhenTheMonstersOneInThreeRollComesUp() {
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 2.5, 0, 0.5);
        skrythe.m_6710_(host.addPlayer(2.5, 0, 12.5));
        hold(Items.f_42412_);
        // Using a different item is not a success.
        assertFalse(use(skrythe).m_19077_());

        hold(Items.f_42686_);
        // The expected list assumes that the monster's random, seeded with 3, draws the same
        // nextInt(3) values as java.util.Random seeded with 3. A 0 means event 7 and taming,
        // anything else means event 6, and the list stops at the first 7.
        skrythe.m_217043_().m_188584_(3L);
        Random roll = new Random(3L);
        List<Integer> expected = new ArrayList<>();
        do expected.add(roll.nextInt(3) == 0 ? 7 : 6); while (expected.get(expected.size() - 1) == 6);
        for (int i = 0; i < expected.size(); i++) {
            assertFalse(skrythe.m_21824_());
            // Only the first of the three tries has f_35937_ set. Since 62 of the 64 items remain,
            // that try spent none.
            host.player.m_150110_().f_35937_ = i == 0;
            assertEquals(InteractionResult.SUCCESS, use(skrythe));
        }

        assertEquals(List.of(6, 6, 7), expected);
        assertEquals(62, host.player.m_21205_().m_41613_());
        // Each try sends one entity event for the Skrythe to the player, in order 6, 6, 7.
        assertEquals(expected, host.player.f_8906_.sent().stream().filter(p -> p instanceof ClientboundEntityEventPacket e && e.entityId() == skrythe.m_19879_())
                .map(p -> (int) ((ClientboundEntityEventPacket) p).eventId()).toList());
        assertTrue(skrythe.m_21824_());
        assertSame(host.player, skrythe.m_269323_());
        // Taming also drops the target that was set on the other player.
        assertNull(skrythe.m_5448_());
        // On the client each failed try shows seven smoke particles and the one that tamed seven hearts.
        assertEquals(Map.of("smoke", 14L, "heart", 7L), host.client.f_91061_.particles().stream()
                .collect(Collectors.groupingBy(p -> ((TextureSheetParticle) p).sprite().name().getPath(), Collectors.counting())));
    }

    @Test
    void aRhyzaTamedByRightClickAndOneLoadedTamedLeaveAPasserByAlone() {
        RhyzaEntity rhyza = host.summon(ModEntities.RHYZA.get(), 2.5, 0, 0.5);
        hold(Items.f_42686_);
        for (int i = 0; i < 100 && !rhyza.m_21824_(); i++) use(rhyza);
        host.addPlayer(2.5, 0, 15.5);
        // The passer-by stands 15 blocks away for 60 ticks and is never targeted.
        host.tick(60);
        assertNull(rhyza.m_5448_());

        // The loaded copy must also leave the passer-by alone, so the tamed state survives a save.
        CompoundTag saved = rhyza.saveWithoutId(new CompoundTag());
        rhyza.m_146870_();
        RhyzaEntity loaded = ModEntities.RHYZA.get().m_20615_(host.level);
        loaded.load(saved);
        host.level.m_7967_(loaded);
        host.tick(60);
        assertNull(loaded.m_5448_());
    }

    @Test
    void aRiddenSkrytheFacesWhereItsRiderLooksAndTakesForwardAndStrafeInputAsTravelSays() {
        SkrytheEntity skrythe = tamedAndMounted(ModEntities.SKRYTHE.get());
        host.player.m_146922_(90.0F);
        host.player.m_146926_(45.0F);
        host.tick();
        // The rider's yaw of 90 is taken as it is, while the rider's pitch of 45 comes out as 9, a
        // fifth of it.
        assertEquals(90.0F, skrythe.m_146908_());
        assertEquals(9.0F, skrythe.m_146909_(), 1.0E-4);

        Vec3 ahead = drive(skrythe, 1.0F, 0.0F);
        Vec3 aside = drive(skrythe, 0.0F, 1.0F);
        Vec3 back = drive(skrythe, -1.0F, 0.0F);
        // At yaw 90, forward input carries the Skrythe more than 2 blocks toward -x in five ticks.
        assertTrue(ahead.f_82479_ < -2.0D);
        // Strafe goes toward +z at half the forward distance, and backward input goes toward +x at
        // a quarter of it.
        assertEquals(-0.5D * ahead.f_82479_, aside.f_82481_, 1.0E-6);
        assertEquals(-0.25D * ahead.f_82479_, back.f_82479_, 1.0E-6);
    }

    @Test
    void theJumpKeyTakesARiddenSkrytheOffAndClimbsTheSprintKeyDivesAndLandsItAndTheSneakKeyDismounts() {
        SkrytheEntity skrythe = tamedAndMounted(ModEntities.SKRYTHE.get());
        jump.m_7249_(true);
        host.tick();
        // The ascending flag is set one tick after jump is held. The Skrythe turns aerial within
        // 40 ticks, is above 2 five ticks later, and then gains 0.06 upward per tick.
        assertTrue(skrythe.isRiderAscending());
        tickUntil(skrythe::isAerial, 40);
        host.tick(5);
        assertTrue(skrythe.m_20186_() > 2.0D);
        assertVerticalStep(skrythe, 0.06D);

        jump.m_7249_(false);
        // Sprint swaps ascending for descending and pushes 0.06 down per tick until the Skrythe
        // lands, within 400 ticks.
        sprint.m_7249_(true);
        host.tick();
        assertFalse(skrythe.isRiderAscending());
        assertTrue(skrythe.isRiderDescending());
        assertVerticalStep(skrythe, -0.06D);
        tickUntil(() -> !skrythe.isAerial(), 400);
        assertTrue(skrythe.m_20096_());

        sneak.m_7249_(true);
        host.tick(2); // the client tick sends the key, the next server tick gets the rider off
        assertNull(host.player.m_20202_());
        assertFalse(skrythe.m_20160_());
    }

    @Test
    void aRiddenRhyzaWalksAtThreeQuartersSpeedSprintsAtTwiceAndLeapsOnJump() {
        RhyzaEntity rhyza = tamedAndMounted(ModEntities.RHYZA.get());
        Vec3 walk = drive(rhyza, 1.0F, 0.0F);
        assertFalse(rhyza.isRunning());
        sprint.m_7249_(true);
        Vec3 run = drive(rhyza, 1.0F, 0.0F);
        assertTrue(rhyza.isRunning());
        // From rest over five ticks, the run and walk distances along z must stand at 0.8 / 0.3,
        // about 2.67.
        assertEquals(0.8D / 0.3D, run.f_82481_ / walk.f_82481_, 1.0E-6);

        sprint.m_7249_(false);
        jump.m_7249_(true);
        // Holding jump must lift the Rhyza above 3 within 15 ticks.
        tickUntil(() -> rhyza.m_20186_() > 3.0D, 15);
    }
}
