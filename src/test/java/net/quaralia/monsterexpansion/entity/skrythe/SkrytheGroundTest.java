package net.quaralia.monsterexpansion.entity.skrythe;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.world.phys.Vec3;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.Ability;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.EnragedRushState;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.TurnState;
import net.quaralia.monsterexpansion.network.GenericParticlePacket;
import net.quaralia.monsterexpansion.network.ScreenShakePacket;

class SkrytheGroundTest {

    private record Attack(Ability ability, boolean enraged, double px, double pz, float damage, Vec3 push, double minPush,
                          String sound, boolean ground, boolean shake) {
    }

    private static final Vec3 AHEAD = new Vec3(0, 0, 1), LEFT = new Vec3(1, 0, 0), UP = new Vec3(0, 1, 0);

    /**
     * Where the ground tree aims each attack at a still player, around a Skrythe at (0.5, 0, 0.5) facing +Z (its left is +X),
     * with the scores that make it win: equal scores go to the earlier entry of the tree.
     */
    private static final List<Attack> ATTACKS = List.of(
            // 4 ahead: bite 45 over halt and orb-fly 30 and leg stomp 27.
            new Attack(Ability.FRONT_BITE, false, 0.5, 4.5, 30, AHEAD, 1.3, "skrythe_right_bite", false, false),
            // 5 to its right, 3 ahead, in the slap box: 30, ahead of halt's equal 30.
            new Attack(Ability.WING_SLAP, false, -4.5, 3.5, 30, new Vec3(-5, 0, 3).m_82541_(), 1.3, "skrythe_left_kick", false, false),
            // 9 back-left at 135°: 30, ahead of tail swipe's and halt's 30; turn scores 25.6.
            new Attack(Ability.TAIL_SLAM, false, 0.5 + 6.36, 0.5 - 6.36, 30, new Vec3(1, 0, -1).m_82541_(), 4.3, "generic_large_stomp", true, false),
            // 8.5 to its left: 45 over tail slam 30.
            new Attack(Ability.TAILSWIPE, false, 9, 0.5, 50, LEFT, 4.3, "skrythe_tailswipe", false, false),
            // 2.4 behind: 35 - 4.8 = 30.2 over turn and halt 30.
            new Attack(Ability.LEG_STOMP, false, 0.5, -1.9, 50, UP, 1.2, "generic_large_stomp", true, true),
            // Enraged, 5 ahead: 60 - 10 = 50 over bite 45 (no halt while enraged; no seismic roar in its first 1000 ticks).
            new Attack(Ability.STOMP, true, 0.5, 5.5, 50, UP, 5.0, "generic_large_stomp", true, true),
            // 12 ahead, in the rush box: 30, ahead of halt's 30; roar scores 10.
            new Attack(Ability.RUSH, false, 0.5, 12.5, 30, AHEAD, 3.3, "skrythe_rush", false, false),
            // 31 away at 45° front-right: 31 over halt 30 and roar 20; flight needs more than 32.
            new Attack(Ability.CHARGE, false, 0.5 - 21.92, 0.5 + 21.92, 50, UP, 3.0, "generic_large_stomp", true, true));

    @Test
    void eachGroundAttackHurtsThePlayerInItsBoxWithItsKnockbackAndEffects() {
        List<String> wrong = new ArrayList<>();
        for (Attack a : ATTACKS) {
            SkrytheArena arena = new SkrytheArena(0, a.px, 0, a.pz);
            arena.skrythe.setEnraged(a.enraged);
            Ability picked = arena.fight(300, x -> { });
            if (picked != a.ability || arena.firstHit != a.damage || arena.push == null || arena.push.m_82526_(a.push) < a.minPush
                    || !arena.heard(a.sound)
                    || (arena.sentSinceMark(GenericParticlePacket.class) > 0) != a.ground
                    || (arena.sentSinceMark(ScreenShakePacket.class) > 0) != a.shake) {
                wrong.add(a.ability + ": picked " + picked + " hit " + arena.firstHit + " push " + arena.push + " sounds " + arena.soundsSinceMark());
            }
        }
        assertEquals(List.of(), wrong);
    }

    @Test
    void aCutTailShortensTailSlamAndTailSwipeSoTheyMissWhereTheTreeStillAimsThem() {
        for (Attack a : ATTACKS.stream().filter(a -> a.ability == Ability.TAIL_SLAM || a.ability == Ability.TAILSWIPE).toList()) {
            SkrytheArena arena = new SkrytheArena(0, a.px, 0, a.pz);
            arena.skrythe.setTailCut(true);
            assertEquals(a.ability, arena.fight(300, x -> { }));
            assertEquals(1000, arena.player.m_21223_(), a.ability + " reaches 6 (slam) or 8 (swipe) blocks without the tail");
        }
    }

    @Test
    void enragedRushThatMissesSlidesTurnsAndRushesAgainUntilItHits() {
        // Started by hand with the player 40 ahead, out of the rush box the tree needs (7.5 to 22.5 ahead), so the first rush misses.
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 40.5);
        arena.skrythe.m_6710_(arena.player);
        arena.skrythe.setEnraged(true);
        arena.skrythe.startRush();
        List<Integer> states = new ArrayList<>();
        float[] firstHit = {0};
        arena.tickUntil(s -> {
            int state = s.getEnragedRushState();
            if (state != 0 && (states.isEmpty() || states.get(states.size() - 1) != state)) states.add(state);
            if (firstHit[0] == 0) firstHit[0] = 1000 - arena.player.m_21223_();
            return s.getCurrentAbility() != Ability.RUSH;
        }, 400);
        assertEquals(List.of(EnragedRushState.BASE, EnragedRushState.SLIDE, EnragedRushState.TURN, EnragedRushState.RE_RUSH,
                EnragedRushState.END).stream().map(Enum::ordinal).toList(), states);
        assertEquals(30, firstHit[0]);
        assertTrue(arena.heard("skrythe_enraged_rush_slide", "skrythe_enraged_rush_rerush"));
    }

    @Test
    void turnFacesTheTargetSideAndHaltHoldsStill() {
        // 8 to its right only halt (30) and turn (15) score: the halt comes first and never twice in a row, then the turn.
        SkrytheArena arena = new SkrytheArena(0, -7.5, 0, 0.5);
        long start = arena.host.level.m_46467_();
        assertEquals(Ability.HALT, arena.fight(100, x -> assertEquals(new Vec3(0.5, 0, 0.5), x.skrythe.m_20182_(), "no step while halted")));
        long halted = arena.host.level.m_46467_() - start;
        // The pick, 1 or 2 ticks to the next goal tick, 27 goal ticks 2 game ticks apart, and the goal tick that stops it.
        assertTrue(halted >= 56 && halted <= 57, "27 goal ticks of halt; took " + halted + " game ticks");
        List<Integer> turns = new ArrayList<>();
        assertEquals(Ability.TURN, arena.fight(100, x -> turns.add(x.skrythe.getTurnState())));
        assertTrue(turns.contains(TurnState.RIGHT.ordinal()) && !turns.contains(TurnState.LEFT.ordinal()), "the target stands on its right (-X)");
        assertEquals(90, arena.skrythe.m_146908_(), 1, "turned to face it");
    }
}
