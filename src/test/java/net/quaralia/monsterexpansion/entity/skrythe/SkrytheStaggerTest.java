/*
 * Tests how hits on parts and flashes stagger, topple, enrage and maim the Skrythe, and which
 * items each break drops. The tests drive damage through arena.strike with an exact weapon damage,
 * so a part's pool is filled to the point. Stagger states are read right after a hit, before any
 * tick. tickUntil bounds are twice a goal length, since goals tick every other game tick. Sounds
 * are checked against a mark set before the hits.
 */
package net.quaralia.monsterexpansion.entity.skrythe;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.Ability;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.StaggerState;
import net.quaralia.monsterexpansion.entity.custom.SkrytheTailEntity;
import net.quaralia.monsterexpansion.item.ModItems;

class SkrytheStaggerTest {

    /**
     * Striking for exactly the pool's remainder breaks it, while one less leaves it whole. For
     * example, 99 and then 1 break a pool of 100.
     */
    private static void breakHead(SkrytheArena arena, float poolLeft, StaggerState expected) {
        arena.strike(arena.skrythe.getHeadPart(), poolLeft);
        assertEquals(expected, arena.skrythe.getCurrentStaggerState());
    }

    @Test
    void headBreaksStaggerEveryThirdToppleAndOnlyTheFirstToppleDropsAFangOrThreeArmorplates() {
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 20.5);
        SkrytheEntity skrythe = arena.skrythe;
        // Raised so that the head strikes, 100+150+200+250+300+350 = 1350 in total, neither kill
        // it nor reach a quarter of its health (25000 here), which would enrage it.
        skrythe.m_21051_(Attributes.f_22276_).m_22100_(100000);
        skrythe.m_21153_(100000);
        arena.mark();
        // The head pool is 100 and refills to 100 x (1 + 0.5 x breaks) after each break.
        for (float pool : new float[] {100, 150, 200}) {
            breakHead(arena, pool - 1, StaggerState.NONE);
            breakHead(arena, 1, StaggerState.STAGGER);
            // Goals start on a full goal tick, every other game tick; the stagger runs 46 goal ticks.
            arena.tickUntil(s -> s.getCurrentAbility() == Ability.STAGGER, 2);
            // The bound of 2 x 48 allows the 46 stagger goal ticks plus the tick it starts on and
            // slack.
            arena.tickUntil(s -> s.getCurrentStaggerState() == StaggerState.NONE, 2 * 48);
        }
        assertTrue(arena.heard("skrythe_ground_stagger"));
        // The first topple's coin toss, seeded here to come up a fang and below to come up armorplates.
        skrythe.m_217043_().m_188584_(12345);
        breakHead(arena, 250, StaggerState.TOPPLE);
        assertEquals(1, arena.items(ModItems.SKRYTHE_FANG.get()));
        // The fifth and sixth breaks land without waiting out the topple. The fifth (300)
        // staggers, and the sixth (350) topples again.
        breakHead(arena, 300, StaggerState.STAGGER);
        breakHead(arena, 350, StaggerState.TOPPLE);
        // The topple needs up to 125 goal ticks, doubled for game ticks.
        arena.tickUntil(s -> s.getCurrentStaggerState() == StaggerState.NONE, 2 * 125);
        assertEquals(1, arena.items(ModItems.SKRYTHE_FANG.get()), "a second topple drops nothing");
        assertTrue(arena.heard("skrythe_ground_topple"));

        // A head break during the seismic roar topples at once, cutting the roar short.
        SkrytheArena roaring = new SkrytheArena(0, 0.5, 0, 10.5);
        roaring.skrythe.m_6710_(roaring.player);
        roaring.skrythe.setEnraged(true);
        // Started by hand on a fresh Skrythe, whose head pool is still 100, so the single 100
        // strike below breaks it.
        roaring.skrythe.startSeismicRoar();
        roaring.host.tick(3);
        // Seeded after the roar has begun, so the first topple's coin toss comes up armorplates.
        roaring.skrythe.m_217043_().m_188584_(1);
        breakHead(roaring, 100, StaggerState.TOPPLE);
        assertEquals(3, roaring.items(ModItems.SKRYTHE_ARMORPLATE.get()));
        roaring.tickUntil(s -> s.getCurrentAbility() == Ability.STAGGER, 2);
    }

    @Test
    void flashesStaggerOnTheGroundToppleInTheAirAndNeedDoublingCounts() {
        SkrytheArena ground = new SkrytheArena(0, 0.5, 0, 20.5);
        // A fresh grounded Skrythe staggers from a single flash, with no tick in between.
        ground.skrythe.flash();
        assertEquals(StaggerState.STAGGER, ground.skrythe.getCurrentStaggerState());
        ground.tickUntil(s -> s.getCurrentStaggerState() == StaggerState.NONE, 2 * 48);
        ground.skrythe.flash();
        // After one recovered stagger the flash count needed doubles from 1 to 2.
        assertEquals(StaggerState.NONE, ground.skrythe.getCurrentStaggerState(), "the second stagger needs two flashes");
        ground.skrythe.flash();
        assertEquals(StaggerState.STAGGER, ground.skrythe.getCurrentStaggerState());

        // A height above 0 makes the arena enable flight, so this flash finds it airborne and
        // topples it instead.
        SkrytheArena air = new SkrytheArena(8, 0.5, 0, 10.5);
        air.mark();
        air.skrythe.flash();
        assertEquals(StaggerState.TOPPLE, air.skrythe.getCurrentStaggerState());
        // The air topple includes the crash and struggle, so its bound of 135 goal ticks is the
        // longest here.
        air.tickUntil(s -> s.getCurrentStaggerState() == StaggerState.NONE, 2 * 135);
        assertFalse(air.skrythe.isAerial(), "it crashes and lands");
        assertTrue(air.skrythe.m_20096_());
        assertTrue(air.heard("skrythe_air_topple", "skrythe_struggle"));
    }

    @Test
    void damagePastAQuarterOfItsHealthEnragesItForAThousandTicks() {
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 20.5);
        SkrytheEntity skrythe = arena.skrythe;
        arena.strike(skrythe, 150);
        // The budget is 187.5, a quarter of its 750 health. 150 stays under it, and the next
        // strike of 40 makes 190, which passes it.
        assertFalse(skrythe.wantsToEnrage(), "150 of the 187.5 budget");
        arena.host.tick(12);
        arena.mark();
        arena.strike(skrythe, 40);
        assertTrue(skrythe.wantsToEnrage());
        arena.tickUntil(s -> s.getCurrentAbility() == Ability.ENRAGE, 2 * 60);
        long start = arena.host.level.m_46467_();
        assertTrue(skrythe.isEnraged());
        // The player is moved 8 ahead so the enrage roar can reach it.
        arena.player.m_6034_(skrythe.m_20185_(), 0, skrythe.m_20189_() + 8);
        float damage = arena.finishAbility(2 * 42);
        assertTrue(damage >= 5 && damage % 5 == 0, "the enrage roar hurts whoever is close, took " + damage);
        assertTrue(arena.heard("skrythe_roar_enrage"));
        assertFalse(skrythe.wantsToEnrage());

        // Walk out of its follow range so it stops fighting, and wait the enrage out.
        arena.player.m_6034_(300.5, 0, 300.5);
        arena.tickUntil(s -> !s.isEnraged(), 1000);
        // Timed from the tick the enrage ability is seen, give or take one game tick.
        assertEquals(1000, arena.host.level.m_46467_() - start, 1);
    }

    @Test
    void enoughTailDamageCutsTheTailAndTheThrownTailBreaksIntoItsItem() {
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 20.5);
        SkrytheEntity skrythe = arena.skrythe;
        arena.mark();
        // The tail pool is 300; a player's melee hit counts in full.
        for (int i = 0; i < 2; i++) arena.strike(skrythe.getBodyParts()[7], 100);
        assertFalse(skrythe.isTailCut());
        arena.strike(skrythe.getBodyParts()[7], 100);
        assertTrue(skrythe.isTailCut());
        assertEquals(StaggerState.TAIL_CUT, skrythe.getCurrentStaggerState());
        // Parts are only counted while not removed, so 8 remaining means the 4 tail parts went
        // with the cut.
        assertEquals(8, Arrays.stream(skrythe.getBodyParts()).filter(p -> !p.m_213877_()).count(), "tail4 to tail7 are gone");
        List<SkrytheTailEntity> tails = arena.entities(SkrytheTailEntity.class);
        assertEquals(1, tails.size());
        SkrytheTailEntity tail = tails.get(0);
        assertEquals(0.8, tail.m_20184_().f_82480_, 1e-6, "thrown upward");

        // The tail-cut reaction takes over on the next full goal tick.
        arena.tickUntil(s -> s.getCurrentAbility() == Ability.STAGGER, 2);
        arena.strike(tail, 100);
        assertFalse(tail.m_213877_(), "a fresh tail shrugs off hits");
        // The same tail is struck again with 30 only after it has landed and the reaction has
        // ended. By then it breaks and drops the tail item.
        arena.tickUntil(s -> tail.m_20096_() && s.getCurrentStaggerState() == StaggerState.NONE, 2 * 48);
        assertTrue(arena.heard("skrythe_tail_cut", "skrythe_tail_cut_recover"));
        arena.strike(tail, 30);
        assertTrue(tail.m_213877_());
        assertEquals(1, arena.items(ModItems.SKRYTHE_TAIL.get()));
    }

    @Test
    void wingBreaksDropMembranesAndMakeTakeOffFailSometimes() {
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 20.5);
        SkrytheEntity skrythe = arena.skrythe;
        arena.mark();
        for (int wing : new int[] {1, 3}) {
            // Each wing's pool is 200; the third hit lands on a broken wing and drops nothing more.
            for (int i = 0; i < 3; i++) arena.strike(skrythe.getBodyParts()[wing], 100);
            assertEquals(wing == 1 ? StaggerState.RIGHT_WING_BREAK : StaggerState.LEFT_WING_BREAK, skrythe.getCurrentStaggerState());
            arena.tickUntil(s -> s.getCurrentAbility() == Ability.STAGGER, 2);
            arena.tickUntil(s -> s.getCurrentStaggerState() == StaggerState.NONE, 2 * 28);
        }
        assertTrue(skrythe.rightWingBroken && skrythe.leftWingBroken);
        // One membrane per wing, so the third strike on each wing added none.
        assertEquals(2, arena.items(ModItems.SKRYTHE_WING_MEMBRANE.get()));
        assertTrue(arena.heard("skrythe_wing_break"));

        // Out of its follow range it stops fighting; with both wings broken half the take-offs fail.
        arena.player.m_6034_(300.5, 0, 300.5);
        arena.host.tick(5);
        // Seeded so that no stroll, which would hold off the take-off, begins between tries.
        skrythe.m_217043_().m_188584_(1);
        boolean failed = false;
        // With a failure chance of one half, 40 tries almost surely include a failure, and the
        // seed fixes which try it is.
        for (int attempt = 0; attempt < 40 && !failed; attempt++) {
            skrythe.startFly();
            arena.tickUntil(s -> s.getCurrentAbility() != Ability.FLY, 2 * 40);
            failed = skrythe.getFlyState() == SkrytheEntity.FlyState.FAIL.ordinal();
            assertEquals(!failed, skrythe.isAerial());
            // Flight is dropped after a successful take-off, so each next startFly begins from the
            // ground.
            if (skrythe.isAerial()) skrythe.disableFly();
            arena.host.tick(5);
        }
        assertTrue(failed);
    }
}
