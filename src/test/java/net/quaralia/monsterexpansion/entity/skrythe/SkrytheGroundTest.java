package net.quaralia.monsterexpansion.entity.skrythe;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.minecraft.world.phys.Vec3;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.Ability;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.ChargeState;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.EnragedRushState;
import net.quaralia.monsterexpansion.network.GenericParticlePacket;
import net.quaralia.monsterexpansion.network.ScreenShakePacket;

class SkrytheGroundTest {

    private record Attack(String name, Consumer<SkrytheEntity> start, double px, double pz, float damage,
                          Vec3 push, double minPush, String sound, boolean ground, boolean shake) {
    }

    private static final Vec3 AHEAD = new Vec3(0, 0, 1), BEHIND = new Vec3(0, 0, -1), UP = new Vec3(0, 1, 0);

    /** The charge runs onto the spot it aimed at; its slam hits what stands ahead of it then. */
    private static void standInChargeSlam(SkrytheArena arena) {
        if (arena.skrythe.getChargeState() != ChargeState.SLAM.ordinal()) return;
        Vec3 ahead = arena.skrythe.m_20182_().m_82549_(arena.skrythe.m_20154_().m_82490_(6));
        arena.player.m_6034_(ahead.f_82479_, 0, ahead.f_82481_);
    }

    @Test
    void eachGroundAttackHurtsThePlayerInItsBoxWithItsKnockbackAndEffects() {
        List<Attack> attacks = List.of(
                new Attack("front bite", SkrytheEntity::startFrontBite, 0.5, 5.5, 30, AHEAD, 1.3, "skrythe_right_bite", false, false),
                new Attack("wing slap", SkrytheEntity::startWingSlap, -4.5, 3.5, 30, new Vec3(-5, 0, 3).m_82541_(), 1.3, "skrythe_left_kick", false, false),
                new Attack("tail slam", SkrytheEntity::startTailSlam, 0.5, -8.5, 30, BEHIND, 4.3, "generic_large_stomp", true, false),
                new Attack("tail swipe", SkrytheEntity::startTailSwipe, 0.5, -8.5, 50, BEHIND, 4.3, "skrythe_tailswipe", false, false),
                new Attack("leg stomp", SkrytheEntity::startLegStomp, 3.5, 0.5, 50, UP, 1.2, "generic_large_stomp", true, true),
                new Attack("stomp", s -> { s.setEnraged(true); s.startStomp(); }, 0.5, 5.5, 50, UP, 5.0, "generic_large_stomp", true, true),
                new Attack("rush", SkrytheEntity::startRush, 0.5, 10.5, 30, AHEAD, 3.3, "skrythe_rush", false, false),
                new Attack("charge", SkrytheEntity::startCharge, 0.5, 40.5, 50, UP, 3.0, "generic_large_stomp", true, true));
        List<String> wrong = new ArrayList<>();
        for (Attack a : attacks) {
            SkrytheArena arena = new SkrytheArena(0, a.px, 0, a.pz);
            float damage = arena.attack(a.start, SkrytheGroundTest::standInChargeSlam);
            if (damage != a.damage || arena.push == null || arena.push.m_82526_(a.push) < a.minPush
                    || !arena.heard(a.sound)
                    || (arena.sentSinceMark(GenericParticlePacket.class) > 0) != a.ground
                    || (arena.sentSinceMark(ScreenShakePacket.class) > 0) != a.shake) {
                wrong.add(a.name + ": damage " + damage + " push " + arena.push + " sounds " + arena.soundsSinceMark());
            }
        }
        assertEquals(List.of(), wrong);
    }

    @Test
    void aCutTailShortensTailSlamAndTailSwipe() {
        for (Consumer<SkrytheEntity> start : List.<Consumer<SkrytheEntity>>of(SkrytheEntity::startTailSlam, SkrytheEntity::startTailSwipe)) {
            SkrytheArena arena = new SkrytheArena(0, 0.5, 0, -8.5);
            arena.skrythe.setTailCut(true);
            assertEquals(0, arena.attack(start, x -> { }), "8 blocks behind is out of reach without the tail");
        }
    }

    @Test
    void enragedRushThatMissesSlidesTurnsAndRushesAgainUntilItHits() {
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 40.5);
        List<Integer> states = new ArrayList<>();
        float damage = arena.attack(s -> { s.setEnraged(true); s.startRush(); }, x -> {
            int state = x.skrythe.getEnragedRushState();
            if (states.isEmpty() || states.get(states.size() - 1) != state) states.add(state);
        });
        assertEquals(List.of(EnragedRushState.BASE, EnragedRushState.SLIDE, EnragedRushState.TURN, EnragedRushState.RE_RUSH,
                EnragedRushState.END, EnragedRushState.NONE).stream().map(Enum::ordinal).toList(), states);
        assertEquals(30, damage);
        assertTrue(arena.heard("skrythe_enraged_rush_rerush"));
    }

    @Test
    void turnFacesTheTargetSideAndHaltHoldsStill() {
        SkrytheArena arena = new SkrytheArena(0, -7.5, 0, 0.5);
        List<Integer> turns = new ArrayList<>();
        arena.attack(SkrytheEntity::startTurn, x -> turns.add(x.skrythe.getTurnState()));
        assertEquals(SkrytheEntity.TurnState.RIGHT.ordinal(), turns.get(0), "the target stands on its right (-X)");
        assertTrue(arena.skrythe.m_146908_() > 30, "turned toward yaw 90, got " + arena.skrythe.m_146908_());

        SkrytheArena halted = new SkrytheArena(0, 0.5, 0, 15.5);
        long start = halted.host.level.m_46467_();
        halted.attack(SkrytheEntity::startHalt, x -> assertEquals(0.5, x.skrythe.m_20189_(), 1e-6, "no step while halted"));
        assertEquals(28, halted.host.level.m_46467_() - start, "27 ticks of halt");
    }
}
