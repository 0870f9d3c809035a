package net.quaralia.monsterexpansion.entity.skrythe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.Ability;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.StaggerState;
import net.quaralia.monsterexpansion.entity.custom.SkrytheTailEntity;
import net.quaralia.monsterexpansion.item.ModItems;

class SkrythePartBreakTest {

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
        assertEquals(8, Arrays.stream(skrythe.getBodyParts()).filter(p -> !p.m_213877_()).count(), "tail4 to tail7 are gone");
        List<SkrytheTailEntity> tails = arena.entities(SkrytheTailEntity.class);
        assertEquals(1, tails.size());
        SkrytheTailEntity tail = tails.get(0);
        assertEquals(0.8, tail.m_20184_().f_82480_, 1e-6, "thrown upward");

        arena.host.tick();
        assertEquals(Ability.STAGGER, skrythe.getCurrentAbility(), "the tail-cut reaction takes over");
        arena.strike(tail, 100);
        assertFalse(tail.m_213877_(), "a fresh tail shrugs off hits");
        arena.tickUntil(s -> tail.m_20096_() && s.getCurrentStaggerState() == StaggerState.NONE, 60);
        assertTrue(arena.soundsSinceMark().containsAll(List.of("monsterexpansion:skrythe_tail_cut", "monsterexpansion:skrythe_tail_cut_recover")));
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
            arena.host.tick();
            assertEquals(Ability.STAGGER, skrythe.getCurrentAbility());
            arena.tickUntil(s -> s.getCurrentStaggerState() == StaggerState.NONE, 40);
        }
        assertTrue(skrythe.rightWingBroken && skrythe.leftWingBroken);
        assertEquals(2, arena.items(ModItems.SKRYTHE_WING_MEMBRANE.get()));
        assertTrue(arena.soundsSinceMark().contains("monsterexpansion:skrythe_wing_break"));

        // Out of its follow range it stops fighting; with both wings broken half the take-offs fail.
        arena.player.m_6034_(300.5, 0, 300.5);
        arena.host.tick(5);
        boolean failed = false;
        for (int attempt = 0; attempt < 40 && !failed; attempt++) {
            skrythe.startFly();
            arena.tickUntil(s -> s.getCurrentAbility() != Ability.FLY, 60);
            failed = skrythe.getFlyState() == SkrytheEntity.FlyState.FAIL.ordinal();
            assertEquals(!failed, skrythe.isAerial());
            if (skrythe.isAerial()) skrythe.disableFly();
            arena.host.tick(5);
        }
        assertTrue(failed);
    }
}
