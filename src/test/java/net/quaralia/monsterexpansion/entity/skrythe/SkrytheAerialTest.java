package net.quaralia.monsterexpansion.entity.skrythe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.minecraft.world.phys.Vec3;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.AerialAssaultState;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.AirDashState;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.Ability;
import net.quaralia.monsterexpansion.entity.custom.effect.ShockwaveEntity;
import net.quaralia.monsterexpansion.entity.custom.projectile.SoundSphereProjectile;

class SkrytheAerialTest {

    private record Attack(String name, Consumer<SkrytheEntity> start, double height, double pz, float damage,
                          Vec3 push, double minPush, String sound) {
    }

    @Test
    void eachAerialAttackHurtsThePlayerInItsBoxWithItsKnockback() {
        Vec3 ahead = new Vec3(0, 0, 1);
        Consumer<SkrytheEntity> tailSlam = SkrytheEntity::startAirTailSlam;
        List<Attack> attacks = List.of(
                new Attack("air bite", SkrytheEntity::startAirBite, 2, 12.5, 40, ahead, 2.3, "skrythe_air_bite"),
                new Attack("air claw", SkrytheEntity::startAirClaw, 2, 12.5, 50, ahead, 3.3, "skrythe_air_claw"),
                new Attack("air kick", SkrytheEntity::startAirKick, 6, 0.5, 30, ahead, 0, "skrythe_air_kick"),
                new Attack("air tail swipe", SkrytheEntity::startAirTailSwipe, 6, -5.5, 50, new Vec3(0, 0, -1), 4.3, "skrythe_air_tailswipe"),
                new Attack("air tail slam", tailSlam, 6, 8.5, 70, ahead, 3.3, "generic_large_stomp"));
        List<String> wrong = new ArrayList<>();
        for (Attack attack : attacks) {
            SkrytheArena arena = new SkrytheArena(attack.height, 0.5, 0, attack.pz);
            arena.skrythe.m_6710_(arena.player);
            arena.mark();
            attack.start.accept(arena.skrythe);
            float health = arena.player.m_21223_();
            arena.tickUntil(s -> arena.player.m_21223_() < health, 40);
            Vec3 push = arena.player.m_20184_();
            float damage = health - arena.player.m_21223_() + arena.finishAbility(60);
            boolean pushedOk = push.m_82526_(attack.push) >= attack.minPush && (attack.minPush > 0 || push.m_165924_() < 0.01);
            if (damage != attack.damage || !pushedOk || !arena.soundsSinceMark().contains("monsterexpansion:" + attack.sound)) {
                wrong.add(attack.name + ": damage " + damage + " push " + push + " sounds " + arena.soundsSinceMark());
            }
            if (attack.start == tailSlam && arena.skrythe.isAerial()) wrong.add("the air tail slam ends in a landing");
        }
        assertEquals(List.of(), wrong);
    }

    @Test
    void enragedAerialAssaultRisesRoarsSpheresDivesAndCrashes() {
        SkrytheArena arena = new SkrytheArena(2, 0.5, 0, 40.5);
        SkrytheEntity skrythe = arena.skrythe;
        skrythe.m_6710_(arena.player);
        skrythe.setEnraged(true);
        arena.mark();
        skrythe.startAerialAssault();
        Set<Integer> spheres = new HashSet<>();
        List<Integer> states = new ArrayList<>();
        double top = 0;
        boolean shockwave = false;
        float crashDamage = 0;
        for (int t = 0; t < 200 && skrythe.getCurrentAbility() == Ability.AERIAL_ASSAULT; t++) {
            float health = arena.player.m_21223_();
            arena.host.tick();
            top = Math.max(top, skrythe.m_20186_());
            shockwave |= !arena.entities(ShockwaveEntity.class).isEmpty();
            arena.entities(SoundSphereProjectile.class).stream().filter(e -> e.getClass() == SoundSphereProjectile.class)
                    .forEach(e -> spheres.add(e.m_19879_()));
            int state = skrythe.getAerialAssaultState();
            if (states.isEmpty() || states.get(states.size() - 1) != state) {
                states.add(state);
                if (state == AerialAssaultState.CRASH.ordinal()) {
                    // Stand in the crash slide's path.
                    Vec3 slide = skrythe.m_20182_().m_82549_(skrythe.m_20154_().m_82490_(4));
                    arena.player.m_6034_(slide.f_82479_, 0, slide.f_82481_);
                }
            }
            if (state == AerialAssaultState.CRASH.ordinal()) crashDamage += health - arena.player.m_21223_();
        }
        assertEquals(List.of(AerialAssaultState.RISE.ordinal(), AerialAssaultState.TRANSITION.ordinal(), AerialAssaultState.DIVE.ordinal(),
                AerialAssaultState.CRASH.ordinal(), AerialAssaultState.NONE.ordinal()), states);
        assertTrue(top > 12, "rises, top " + top);
        assertEquals(96, spheres.size(), "three sound spheres a tick for 32 ticks");
        assertTrue(shockwave, "the roar sends out a shockwave");
        assertTrue(arena.soundsSinceMark().containsAll(List.of("monsterexpansion:skrythe_roar_enrage", "monsterexpansion:skrythe_aerial_assault_crash")));
        assertEquals(50, crashDamage);
        assertFalse(skrythe.isAerial(), "the crash ends the flight");
    }

    @Test
    void airDashEitherJustTurnsOrDashesToAPointBesideTheTarget() {
        boolean turned = false, dashed = false;
        for (int attempt = 0; attempt < 40 && !(turned && dashed); attempt++) {
            SkrytheArena arena = new SkrytheArena(2, 0.5, 0, -10.5);
            SkrytheEntity skrythe = arena.skrythe;
            skrythe.m_6710_(arena.player);
            skrythe.startAirDash();
            Set<Integer> states = new HashSet<>();
            arena.tickUntil(s -> {
                states.add(s.getAirDashState());
                return s.getCurrentAbility() != Ability.AIR_DASH;
            }, 80);
            double moved = skrythe.m_20182_().m_82554_(new Vec3(0.5, 2, 0.5));
            if (states.contains(AirDashState.MOVE.ordinal())) {
                dashed = true;
                assertTrue(moved > 5, "dashed " + moved);
            } else {
                turned = true;
                assertTrue(states.contains(AirDashState.TURN_LEFT.ordinal()) || states.contains(AirDashState.TURN_RIGHT.ordinal()));
                assertTrue(moved < 0.5, "a plain turn stays put, moved " + moved);
            }
            assertEquals(1000, arena.player.m_21223_(), "the dash does no damage");
        }
        assertTrue(turned && dashed);
    }
}
