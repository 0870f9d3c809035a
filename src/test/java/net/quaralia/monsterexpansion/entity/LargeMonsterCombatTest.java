/*
 * Drives large monsters through the Host: each test summons monsters and players, advances the
 * world with host.tick, and checks health, targets, the threat map, knockback, shield handling and
 * the stuck count. Conditions are polled once per tick up to a bound, with bounds sized from a
 * goal cadence of one full goal tick every other game tick. Helpers reset per-blow state before
 * each hit so results stay comparable.
 */
package net.quaralia.monsterexpansion.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.function.BooleanSupplier;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster.KnockbackType;
import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster.TamedBehavior;
import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster.TamedStance;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.projectile.DistortionOrbProjectile;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Damage queueing, threat and targeting, attack primitives and stuck detection. */
class LargeMonsterCombatTest {
    /**
     * The condition is checked before each tick, so a bound of N allows up to N ticks and no tick
     * passes if it already holds.
     */
    private static void tickUntil(Host host, BooleanSupplier done, int bound) {
        for (int i = 0; i < bound && !done.getAsBoolean(); i++) host.tick();
        assertTrue(done.getAsBoolean(), "not within " + bound + " ticks");
    }

    /** A player who outlasts the fight, so targets stay alive. */
    private static ServerPlayer tough(ServerPlayer player) {
        // Both the attribute and the current value go to 1e6, so these players survive every blow
        // in the tests and stay valid targets.
        player.m_21051_(Attributes.f_22276_).m_22100_(1e6);
        player.m_21153_(1e6F);
        return player;
    }

    private static void hurt(SkrytheEntity monster, DamageSource source, float amount) {
        // Zeroed before every call so that several blows within one tick are each handled, not
        // only the first.
        monster.f_19802_ = 0;
        monster.m_6469_(source, amount);
    }

    @Test
    void hitsDuringAnAttackAreQueuedAndLandOneADrainNeverOnConsecutiveTicks() {
        Host host = new Host();
        tough(host.player);
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 0.5, 0, 0.5);
        skrythe.m_21051_(Attributes.f_22284_).m_22100_(0);
        DamageSource blow = host.level.m_269111_().m_269075_(host.player);
        hurt(skrythe, blow, 4);
        // Outside an attack the blow lands at once and unreduced, as the attribute above is zero:
        // 750 - 4 = 746.
        assertEquals(746, skrythe.m_21223_());
        tickUntil(host, skrythe::isAttacking, 20);
        // During an attack the 10 and the 7 are held back, so health stays 746.
        hurt(skrythe, blow, 10);
        hurt(skrythe, blow, 7);
        assertEquals(746, skrythe.m_21223_());
        // One tick later a single queued blow lands: 746 - 10 = 736.
        host.tick();
        assertEquals(736, skrythe.m_21223_());
        hurt(skrythe, blow, 5);
        host.tick();
        // The tick right after a landing applies nothing though blows remain queued, so health is
        // still 736.
        assertEquals(736, skrythe.m_21223_());
        hurt(skrythe, blow, 5);
        host.tick();
        // The next tick lands one more, of 5: 736 - 5 = 731, and the attack is still running.
        assertEquals(731, skrythe.m_21223_());
        assertTrue(skrythe.isAttacking());
    }

    @Test
    void anInvulnerableMonsterIsSparedASurvivalPlayersBlowButNotACreativeOne() {
        Host host = new Host();
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 0.5, 0, 0.5);
        // Flagged invulnerable, it refuses a survival player's 4 and keeps its starting 750; in
        // creative the same blow gets through.
        skrythe.m_20331_(true);
        DamageSource blow = host.level.m_269111_().m_269075_(host.player);
        hurt(skrythe, blow, 4);
        assertEquals(750, skrythe.m_21223_());
        host.player.m_143403_(GameType.CREATIVE);
        hurt(skrythe, blow, 4);
        assertTrue(skrythe.m_21223_() < 750);
    }

    @Test
    void threatDecidesTargetsHealersArePunishedAndALostTargetIsSwitched() {
        Host host = new Host();
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 0.5, 0, 10.5);
        // a is host.player; b and c each stand 8 blocks from the monster along x, on opposite
        // sides.
        ServerPlayer a = tough(host.player), b = tough(host.addPlayer(8.5, 0, 10.5)), c = tough(host.addPlayer(-7.5, 0, 10.5));
        DamageSources sources = host.level.m_269111_();
        host.tick();
        // Threat after these four blows: b 20, c 2, a 4 + 4 = 8, with a hitting last.
        hurt(skrythe, sources.m_269075_(b), 20);
        hurt(skrythe, sources.m_269075_(c), 2);
        hurt(skrythe, sources.m_269075_(a), 4);
        hurt(skrythe, sources.m_269075_(a), 4);
        assertEquals(8, skrythe.getThreatMap().get(a.m_20148_()));
        host.tick(2); // target goals run on full goal ticks, every other tick
        assertSame(a, skrythe.m_5448_(), "the last attacker first");
        // b holds the most threat, 20 against 8 and 2; 41 goal calls at one per two ticks make the
        // 82-tick bound.
        tickUntil(host, () -> skrythe.m_5448_() == b, 82); // a scan every 41st call
        a.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42406_));
        // a uses the item it now holds, which the test counts as healing; 11 calls at one per two
        // ticks give the 22-tick bound for a to be taken again.
        host.client.f_91072_.m_233721_(a, InteractionHand.MAIN_HAND);
        tickUntil(host, () -> skrythe.m_5448_() == a, 22); // a scan every 11th call
        // a moves 200 blocks off; within one full goal tick the monster picks b or c instead.
        a.m_6034_(200.5, 0, 10.5);
        tickUntil(host, () -> skrythe.m_5448_() != a, 2);
        assertTrue(skrythe.m_5448_() == b || skrythe.m_5448_() == c, "switched to another threat in range");
        // b turns creative and c spectator; after the three calls below there is no target, so
        // neither is accepted.
        b.m_143403_(GameType.CREATIVE);
        c.m_143403_(GameType.SPECTATOR);
        skrythe.m_6710_(null);
        skrythe.m_6710_(b);
        skrythe.m_6710_(c);
        assertNull(skrythe.m_5448_());
        // Within one 82-tick scan the map drops b and c and keeps only a, though a is far away.
        tickUntil(host, () -> skrythe.getThreatMap().size() == 1, 82);
        assertTrue(skrythe.getThreatMap().containsKey(a.m_20148_()));
    }

    @Test
    void anAggressivePetHuntsTheNearestLivingThingButNeverItsOwnerPetsPartsOrCreativePlayers() {
        Host host = new Host();
        // Besides the owner, a creative player and the same-owner Skrythe stand nearer the Rhyza
        // than the prey at 14.5 on x.
        ServerPlayer creative = host.addPlayer(4.5, 0, 4.5), prey = tough(host.addPlayer(14.5, 0, 0.5));
        creative.m_143403_(GameType.CREATIVE);
        RhyzaEntity rhyza = host.summon(ModEntities.RHYZA.get(), 0.5, 0, 6.5);
        SkrytheEntity pet = host.summon(ModEntities.SKRYTHE.get(), 0.5, 0, -6.5);
        rhyza.m_21828_(host.player);
        pet.m_21828_(host.player);
        rhyza.setTamedBehavior(TamedBehavior.AGGRESSIVE);
        // The same-owner pet, the Rhyza's own head part and the creative player are each refused,
        // so only the farther prey can be chosen.
        rhyza.m_6710_(pet);
        rhyza.m_6710_(rhyza.getHeadPart());
        rhyza.m_6710_(creative);
        assertNull(rhyza.m_5448_());
        tickUntil(host, () -> rhyza.m_5448_() != null, 200);
        assertSame(prey, rhyza.m_5448_());
    }

    /** Puts the monster back at the origin facing south (+z) and swings a box 3 ahead of it, 4 wide, high and deep. */
    private static void strike(SkrytheEntity monster, float damage, KnockbackType knockback, boolean ignore, boolean breakShield, int down) {
        // Every strike starts from the same position and facing, so its box lands in the same
        // place each time.
        monster.m_6034_(0.5, 0, 0.5);
        monster.m_146922_(0);
        monster.m_146926_(0);
        monster.dealDamageInOrientedBox(monster.m_20182_(), new Vec3(0, 1, 3), 4, 4, 4, damage, knockback, 1, ignore, breakShield, down);
    }

    /** The push a kind adds on top of the hit's own knockback. */
    private static Vec3 push(SkrytheEntity monster, ServerPlayer target, KnockbackType kind) {
        Vec3[] after = new Vec3[2];
        // NONE first, then the kind asked for; velocity and the hit field are cleared before each,
        // so the difference holds only the kind's added push.
        for (KnockbackType k : new KnockbackType[] {KnockbackType.NONE, kind}) {
            target.m_20256_(Vec3.f_82478_);
            target.f_19802_ = 0;
            strike(monster, 1, k, false, false, 0);
            after[k == KnockbackType.NONE ? 0 : 1] = target.m_20184_();
        }
        return after[1].m_82546_(after[0]);
    }

    private static void assertVec(Vec3 expected, Vec3 actual) {
        assertEquals(0, expected.m_82554_(actual), 1e-6, expected + " vs " + actual);
    }

    @Test
    void orientedBoxesHurtWhatIsInsideButTheOwnerAndPetsPushByKindAndHandleShieldsPerCall() {
        Host host = new Host();
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 0.5, 0, 0.5);
        ServerPlayer inside = tough(host.addPlayer(1.5, 0, 3.5)), behind = host.addPlayer(0.5, 0, -3.5);
        RhyzaEntity pet = host.summon(ModEntities.RHYZA.get(), -0.5, 0, 4.5);
        host.player.m_6034_(0.5, 0, 2.5);
        skrythe.m_21828_(host.player);
        pet.m_21828_(host.player);
        float health = inside.m_21223_();
        // Only inside is hurt: behind stands behind the monster, and the owner and the same-owner
        // Rhyza, though in front, are spared with 20 and 500.
        strike(skrythe, 5, KnockbackType.NONE, false, false, 0);
        assertEquals(health - 5, inside.m_21223_());
        assertEquals(20, behind.m_21223_());
        assertEquals(20, host.player.m_21223_());
        assertEquals(500, pet.m_21223_());

        // From the monster at (0.5, 0.5) to inside at (1.5, 3.5) the flat direction is (1, 0, 3);
        // STANDARD adds exactly that unit vector.
        Vec3 away = new Vec3(1, 0, 3).m_82541_();
        assertVec(away, push(skrythe, inside, KnockbackType.STANDARD));
        // UPWARD keeps a fifth of the horizontal part, puts 1 on y and normalises the result.
        assertVec(new Vec3(away.f_82479_ * 0.2, 1, away.f_82481_ * 0.2).m_82541_(), push(skrythe, inside, KnockbackType.UPWARD));
        // LATERAL and FORWARD follow the monster's facing, +z, not the target's place: sideways to
        // -x, and straight ahead.
        assertVec(new Vec3(-1, 0, 0), push(skrythe, inside, KnockbackType.LATERAL));
        assertVec(new Vec3(0, 0, 1), push(skrythe, inside, KnockbackType.FORWARD));

        // A raised shield facing the monster: blocked, ignored, worn or knocked down, as each call asks.
        ItemStack shield = new ItemStack(Items.f_42740_);
        inside.m_21008_(InteractionHand.MAIN_HAND, shield);
        // Yaw 180 turns the player to face -z, toward the monster.
        inside.m_146922_(180);
        Runnable raise = () -> {
            inside.m_6034_(1.5, 0, 3.5);
            inside.m_20256_(Vec3.f_82478_);
            host.client.f_91072_.m_233721_(inside, InteractionHand.MAIN_HAND);
            host.tick(5);
            inside.f_19802_ = 0;
            assertTrue(inside.m_21254_());
        };
        raise.run();
        health = inside.m_21223_();
        strike(skrythe, 7.5F, KnockbackType.NONE, false, false, 0);
        assertEquals(health, inside.m_21223_());
        assertEquals(8, shield.m_41773_()); // the host wears a shield that blocks a hit of 3 or more by 1 + floor(7.5)
        inside.f_19802_ = 0;
        // The ignore flag lets the same 7.5 pass the raised shield in full.
        strike(skrythe, 7.5F, KnockbackType.NONE, true, false, 0);
        assertEquals(health - 7.5F, inside.m_21223_());
        raise.run();
        strike(skrythe, 7.5F, KnockbackType.NONE, false, true, 0);
        assertEquals(8 + 8 + 8, shield.m_41773_()); // the host's 8 again, and the break flag's own 1 + (int) 7.5
        assertTrue(inside.m_21254_());
        inside.f_19802_ = 0;
        // With 40 given the blow is still blocked, as health stays at its value after the ignored
        // hit, but the shield is lowered and the item put on cooldown.
        strike(skrythe, 7.5F, KnockbackType.NONE, false, false, 40);
        assertFalse(inside.m_6117_());
        assertTrue(inside.m_36335_().m_41519_(Items.f_42740_));
        assertEquals(health - 7.5F, inside.m_21223_());
    }

    /** A pet kept sitting in a pen at (x, 0), its target on a ledge 20 blocks off: its tree is off, so nothing but the count runs until it stands. */
    private static SkrytheEntity penned(Host host, int x0) {
        // Walls only where |x| or |z| is 5, for y 0 to 3: an 11 by 11 ring four blocks high around
        // the monster.
        for (int x = -5; x <= 5; x++) for (int z = -5; z <= 5; z++) for (int y = 0; y < 4; y++)
            if (Math.abs(x) == 5 || Math.abs(z) == 5) host.level.m_46597_(new BlockPos(x0 + x, y, z), Blocks.f_50069_.m_49966_());
        // The ledge block sits at height 3, 20 blocks south; the target stands on top of it at y
        // 4.
        host.level.m_46597_(new BlockPos(x0, 3, 20), Blocks.f_50069_.m_49966_());
        tough(host.player).m_6034_(x0 + 0.5, 4, 20.5);
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), x0 + 0.5, 0, 0.5);
        // Its owner stands 40 blocks off along x.
        skrythe.m_21828_(host.addPlayer(x0 + 40.5, 0, 0.5));
        skrythe.setTamedBehavior(TamedBehavior.NEUTRAL);
        skrythe.setTamedStance(TamedStance.SITTING);
        host.tick();
        skrythe.m_6710_(host.player);
        return skrythe;
    }

    @ParameterizedTest
    @ValueSource(ints = {-300, 300})
    void thePenCountsStuckAlikeFarFromTheOriginOnEitherSide(int x) {
        Host host = new Host();
        SkrytheEntity skrythe = penned(host, x);
        // The first check, measured from the origin, never counts.
        tickUntil(host, skrythe::isStuck, 81);
    }

    @Test
    void aMonsterThatCannotReachItsTargetCountsUpTurnsArrowsThenFiresAnOrbAndLaterEnrages() {
        Host host = new Host();
        SkrytheEntity skrythe = penned(host, 0);
        DamageSource arrow = host.level.m_269111_().m_269418_(host.player, host.player);
        tickUntil(host, skrythe::isStuck, 61);
        float health = skrythe.m_21223_();
        // Seeded so that no one-in-three roll to shrug off a projectile comes up.
        skrythe.m_217043_().m_188584_(5);
        hurt(skrythe, arrow, 5);
        assertTrue(skrythe.m_21223_() < health);
        tickUntil(host, () -> skrythe.isStuckForLongerThan(6), 61);
        health = skrythe.m_21223_();
        // Once stuck past 6, the same 5-point arrow leaves health unchanged.
        hurt(skrythe, arrow, 5);
        assertEquals(health, skrythe.m_21223_());

        // Standing up lets the ability goals run, and the ground orb is chosen within 5 ticks.
        skrythe.setTamedStance(TamedStance.WANDERING);
        tickUntil(host, () -> skrythe.getCurrentAbility() == SkrytheEntity.Ability.GROUND_ORB, 5);
        // The goal's 15th tick fires it: 15 full goal ticks, every other game tick.
        tickUntil(host, () -> host.level.allEntities().stream().anyMatch(e -> e instanceof DistortionOrbProjectile), 30);
        tickUntil(host, () -> !skrythe.isStuck(), 40);

        // Sitting again, it counts past 10 without enraging.
        skrythe.setTamedStance(TamedStance.SITTING);
        tickUntil(host, () -> skrythe.isStuckForLongerThan(10), 221);
        assertFalse(skrythe.isEnraged());
        // Back on its ledge, in sight, in case the orb knocked it off.
        host.player.m_6034_(0.5, 4, 20.5);
        host.player.m_20256_(Vec3.f_82478_);
        skrythe.setTamedStance(TamedStance.WANDERING);
        // Standing, with the target in sight on its ledge, it enrages within 100 ticks.
        tickUntil(host, skrythe::isEnraged, 100);
    }
}
