package net.quaralia.monsterexpansion.entity.skrythe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.minecraft.world.phys.Vec3;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.Ability;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.EnragedRushState;
import net.quaralia.monsterexpansion.network.GenericParticlePacket;
import net.quaralia.monsterexpansion.network.ScreenShakePacket;

class SkrytheGroundTest {

    /** One ground attack: where the player stands, what the hit does and what the server sends with it. */
    private record Attack(String name, Consumer<SkrytheEntity> start, double px, double pz, float damage,
                          Vec3 push, double minPush, String sound, boolean ground, boolean shake) {
    }

    private static final Vec3 AHEAD = new Vec3(0, 0, 1), BEHIND = new Vec3(0, 0, -1), UP = new Vec3(0, 1, 0);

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
        for (Attack attack : attacks) {
            SkrytheArena arena = new SkrytheArena(0, attack.px, 0, attack.pz);
            arena.skrythe.m_6710_(arena.player);
            arena.mark();
            attack.start.accept(arena.skrythe);
            Ability ability = arena.skrythe.getCurrentAbility();
            float health = arena.player.m_21223_();
            Vec3 push = null;
            for (int t = 0; t < 120 && arena.skrythe.getCurrentAbility() == ability && push == null; t++) {
                arena.host.tick();
                if (arena.skrythe.getChargeState() == SkrytheEntity.ChargeState.SLAM.ordinal()) {
                    // The charge runs onto the spot it aimed at; its slam hits what stands ahead of it then.
                    Vec3 ahead = arena.skrythe.m_20182_().m_82549_(arena.skrythe.m_20154_().m_82490_(6));
                    arena.player.m_6034_(ahead.f_82479_, 0, ahead.f_82481_);
                }
                if (arena.player.m_21223_() < health) push = arena.player.m_20184_();
            }
            arena.finishAbility(100);
            float damage = health - arena.player.m_21223_();
            boolean ok = damage == attack.damage && push != null && push.m_82526_(attack.push) >= attack.minPush
                    && arena.soundsSinceMark().contains("monsterexpansion:" + attack.sound)
                    && (arena.sentSinceMark(GenericParticlePacket.class) > 0) == attack.ground
                    && (arena.sentSinceMark(ScreenShakePacket.class) > 0) == attack.shake;
            if (!ok) wrong.add(attack.name + ": damage " + damage + " push " + push + " sounds " + arena.soundsSinceMark());
        }
        assertEquals(List.of(), wrong);
    }

    @Test
    void aCutTailShortensTailSlamAndTailSwipe() {
        for (Consumer<SkrytheEntity> start : List.<Consumer<SkrytheEntity>>of(SkrytheEntity::startTailSlam, SkrytheEntity::startTailSwipe)) {
            SkrytheArena arena = new SkrytheArena(0, 0.5, 0, -8.5);
            arena.skrythe.m_6710_(arena.player);
            arena.skrythe.setTailCut(true);
            start.accept(arena.skrythe);
            assertEquals(0, arena.finishAbility(60), "8 blocks behind is out of reach without the tail");
        }
    }

    @Test
    void enragedRushThatMissesSlidesTurnsAndRushesAgainUntilItHits() {
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 40.5);
        arena.skrythe.m_6710_(arena.player);
        arena.skrythe.setEnraged(true);
        arena.mark();
        arena.skrythe.startRush();
        List<Integer> states = new ArrayList<>();
        float damage = 0;
        for (int t = 0; t < 200 && arena.skrythe.getCurrentAbility() == Ability.RUSH; t++) {
            float health = arena.player.m_21223_();
            arena.host.tick();
            damage += health - arena.player.m_21223_();
            int state = arena.skrythe.getEnragedRushState();
            if (states.isEmpty() || states.get(states.size() - 1) != state) states.add(state);
        }
        assertEquals(List.of(EnragedRushState.BASE.ordinal(), EnragedRushState.SLIDE.ordinal(), EnragedRushState.TURN.ordinal(),
                EnragedRushState.RE_RUSH.ordinal(), EnragedRushState.END.ordinal(), EnragedRushState.NONE.ordinal()), states);
        assertEquals(30, damage);
        assertTrue(arena.soundsSinceMark().contains("monsterexpansion:skrythe_enraged_rush_rerush"));
    }

    @Test
    void turnFacesTheTargetSideAndHaltHoldsStill() {
        SkrytheArena arena = new SkrytheArena(0, -7.5, 0, 0.5);
        arena.skrythe.m_6710_(arena.player);
        arena.skrythe.startTurn();
        arena.host.tick();
        assertEquals(SkrytheEntity.TurnState.RIGHT.ordinal(), arena.skrythe.getTurnState(), "the target stands on its right (-X)");
        arena.finishAbility(20);
        assertTrue(arena.skrythe.m_146908_() > 30, "turned toward yaw 90, got " + arena.skrythe.m_146908_());

        SkrytheArena halted = new SkrytheArena(0, 0.5, 0, 15.5);
        halted.skrythe.m_6710_(halted.player);
        halted.skrythe.startHalt();
        assertEquals(27, halted.tickUntil(s -> s.getCurrentAbility() != Ability.HALT, 40) - 1);
        assertEquals(0.5, halted.skrythe.m_20189_(), 0.01, "no step toward the target while halted");
    }
}
