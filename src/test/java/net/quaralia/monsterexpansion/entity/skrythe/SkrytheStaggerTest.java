package net.quaralia.monsterexpansion.entity.skrythe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.Ability;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.StaggerState;
import net.quaralia.monsterexpansion.item.ModItems;

class SkrytheStaggerTest {

    private static void breakHead(SkrytheArena arena, float poolLeft, StaggerState expected) {
        arena.strike(arena.skrythe.getHeadPart(), poolLeft);
        assertEquals(expected, arena.skrythe.getCurrentStaggerState());
    }

    @Test
    void headBreaksStaggerEveryThirdToppleAndOnlyTheFirstToppleDropsAFang() {
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 20.5);
        SkrytheEntity skrythe = arena.skrythe;
        skrythe.m_21051_(Attributes.f_22276_).m_22100_(100000);
        skrythe.m_21153_(100000);
        arena.mark();
        // The head pool is 100 and refills to 100 x (1 + 0.5 x breaks) after each break.
        for (float pool : new float[] {100, 150, 200}) {
            breakHead(arena, pool - 1, StaggerState.NONE);
            breakHead(arena, 1, StaggerState.STAGGER);
            arena.host.tick();
            assertEquals(Ability.STAGGER, skrythe.getCurrentAbility(), "the stagger goal takes over");
            arena.tickUntil(s -> s.getCurrentStaggerState() == StaggerState.NONE, 60);
        }
        assertTrue(arena.soundsSinceMark().contains("monsterexpansion:skrythe_ground_stagger"));
        breakHead(arena, 250, StaggerState.TOPPLE);
        assertEquals(1, arena.items(ModItems.SKRYTHE_FANG.get()));
        breakHead(arena, 300, StaggerState.STAGGER);
        breakHead(arena, 350, StaggerState.TOPPLE);
        arena.tickUntil(s -> s.getCurrentStaggerState() == StaggerState.NONE, 130);
        assertEquals(1, arena.items(ModItems.SKRYTHE_FANG.get()), "a second topple drops nothing");
        assertTrue(arena.soundsSinceMark().contains("monsterexpansion:skrythe_ground_topple"));

        // A head break during the seismic roar topples at once, cutting the roar short.
        SkrytheArena roaring = new SkrytheArena(0, 0.5, 0, 10.5);
        roaring.skrythe.m_6710_(roaring.player);
        roaring.skrythe.setEnraged(true);
        roaring.skrythe.startSeismicRoar();
        roaring.host.tick(3);
        breakHead(roaring, 100, StaggerState.TOPPLE);
        roaring.host.tick();
        assertEquals(Ability.STAGGER, roaring.skrythe.getCurrentAbility());
    }

    @Test
    void flashesStaggerOnTheGroundToppleInTheAirAndNeedDoublingCounts() {
        SkrytheArena ground = new SkrytheArena(0, 0.5, 0, 20.5);
        ground.skrythe.flash();
        assertEquals(StaggerState.STAGGER, ground.skrythe.getCurrentStaggerState());
        ground.tickUntil(s -> s.getCurrentStaggerState() == StaggerState.NONE, 60);
        ground.skrythe.flash();
        assertEquals(StaggerState.NONE, ground.skrythe.getCurrentStaggerState(), "the second stagger needs two flashes");
        ground.skrythe.flash();
        assertEquals(StaggerState.STAGGER, ground.skrythe.getCurrentStaggerState());

        SkrytheArena air = new SkrytheArena(8, 0.5, 0, 10.5);
        air.mark();
        air.skrythe.flash();
        assertEquals(StaggerState.TOPPLE, air.skrythe.getCurrentStaggerState());
        air.tickUntil(s -> s.getCurrentStaggerState() == StaggerState.NONE, 150);
        assertFalse(air.skrythe.isAerial(), "it crashes and lands");
        assertTrue(air.skrythe.m_20096_());
        assertTrue(air.soundsSinceMark().containsAll(List.of("monsterexpansion:skrythe_air_topple", "monsterexpansion:skrythe_struggle")));
    }

    @Test
    void damagePastAQuarterOfItsHealthEnragesItForAThousandTicks() {
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 20.5);
        SkrytheEntity skrythe = arena.skrythe;
        arena.strike(skrythe, 150);
        assertFalse(skrythe.wantsToEnrage(), "150 of the 187.5 budget");
        arena.host.tick(12);
        arena.mark();
        arena.strike(skrythe, 40);
        assertTrue(skrythe.wantsToEnrage());
        arena.tickUntil(s -> s.getCurrentAbility() == Ability.ENRAGE, 60);
        long start = arena.host.level.m_46467_();
        assertTrue(skrythe.isEnraged());
        arena.player.m_6034_(skrythe.m_20185_(), 0, skrythe.m_20189_() + 8);
        float damage = arena.finishAbility(50);
        assertTrue(damage >= 5 && damage % 5 == 0, "the enrage roar hurts whoever is close, took " + damage);
        assertTrue(arena.soundsSinceMark().contains("monsterexpansion:skrythe_roar_enrage"));
        assertFalse(skrythe.wantsToEnrage());

        // Walk out of its follow range so it stops fighting, and wait the enrage out.
        arena.player.m_6034_(300.5, 0, 300.5);
        arena.tickUntil(s -> !s.isEnraged(), 1000);
        assertEquals(1000, arena.host.level.m_46467_() - start, 1);
    }
}
