package net.quaralia.monsterexpansion.entity.skrythe;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.quaralia.monsterexpansion.entity.ai.control.BigMobFlyController;
import net.quaralia.monsterexpansion.entity.ai.control.BigMobMoveControl;
import net.quaralia.monsterexpansion.entity.ai.control.BigMobPathNavigate;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.Ability;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.AerialAssaultState;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.AirDashState;
import net.quaralia.monsterexpansion.entity.custom.projectile.SoundSphereProjectile;

class SkrytheAerialTest {

    @Test
    void takesOffForAFarTargetFliesToItAndLands() {
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 40.5);
        SkrytheEntity skrythe = arena.skrythe;
        skrythe.m_6710_(arena.player);
        arena.host.tick();
        assertEquals(Ability.FLY, skrythe.getCurrentAbility(), "take-off (68) beats charge and roar (40) at 40 blocks");
        arena.tickUntil(SkrytheEntity::isAerial, 10);
        assertTrue(skrythe.m_20068_());
        assertInstanceOf(FlyingPathNavigation.class, skrythe.m_21573_());
        assertInstanceOf(BigMobFlyController.class, skrythe.m_21566_());

        // Between aerial abilities the fly controller carries it to its target: fast is FLY, slow is HOVER.
        boolean flew = false, hovered = false;
        double closest = Double.MAX_VALUE;
        for (int t = 0; t < 300 && !(flew && hovered && closest < 10); t++) {
            arena.host.tick();
            flew |= skrythe.isFlying();
            hovered |= skrythe.isHovering();
            double dx = skrythe.m_20185_() - arena.player.m_20185_(), dz = skrythe.m_20189_() - arena.player.m_20189_();
            closest = Math.min(closest, Math.sqrt(dx * dx + dz * dz));
        }
        assertTrue(flew && hovered && closest < 10, "flew " + flew + " hovered " + hovered + " closest " + closest);

        skrythe.startLand();
        boolean landing = false;
        for (int t = 0; t < 80 && skrythe.isAerial(); t++) {
            arena.host.tick();
            landing |= skrythe.getLandState() == SkrytheEntity.LandState.LAND.ordinal();
        }
        assertTrue(landing && !skrythe.isAerial() && skrythe.m_20096_());
        assertFalse(skrythe.m_20068_());
        assertInstanceOf(BigMobPathNavigate.class, skrythe.m_21573_());
        assertInstanceOf(BigMobMoveControl.class, skrythe.m_21566_());
    }

    @Test
    void aerialTreeScoresItsAttacksByWhereTheTargetIs() {
        // 5 ahead and 2 below: air roar (40) beats tail swipe (35), tail slam and halt (30).
        SkrytheArena near = new SkrytheArena(2, 0.5, 0, 5.5);
        near.skrythe.m_6710_(near.player);
        near.host.tick();
        assertEquals(Ability.AIR_ROAR, near.skrythe.getCurrentAbility());
        // 12 ahead: air claw (50) beats air bite (40) and air roar (25).
        SkrytheArena mid = new SkrytheArena(2, 0.5, 0, 12.5);
        mid.skrythe.m_6710_(mid.player);
        mid.host.tick();
        assertEquals(Ability.AIR_CLAW, mid.skrythe.getCurrentAbility());
    }

    @Test
    void fliesOutOfDeepWater() {
        SkrytheArena arena = new SkrytheArena(0, 30.5, 0, 0.5);
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                for (int y = 0; y <= 1; y++) arena.host.level.m_7731_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_(), 3);
            }
        }
        arena.host.tick();
        assertTrue(arena.skrythe.isAerial(), "two blocks of water over its feet make it take off");
        arena.tickUntil(s -> s.m_20186_() > 2, 30);
        assertEquals(0, arena.skrythe.m_204036_(FluidTags.f_13131_));
    }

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
        for (Attack a : attacks) {
            SkrytheArena arena = new SkrytheArena(a.height, 0.5, 0, a.pz);
            float damage = arena.attack(a.start, x -> { });
            // The kick adds no knockback of its own to the plain 0.4 hurt hop.
            boolean pushed = arena.push != null && arena.push.m_82526_(a.push) >= a.minPush && (a.minPush > 0 || arena.push.m_165924_() < 0.17);
            if (damage != a.damage || !pushed || !arena.heard(a.sound)) {
                wrong.add(a.name + ": damage " + damage + " push " + arena.push + " sounds " + arena.soundsSinceMark());
            }
            if (a.start == tailSlam && arena.skrythe.isAerial()) wrong.add("the air tail slam ends in a landing");
        }
        assertEquals(List.of(), wrong);
    }

    @Test
    void enragedAerialAssaultRisesRoarsSpheresDivesAndCrashes() {
        SkrytheArena arena = new SkrytheArena(2, 0.5, 0, 40.5);
        Set<Integer> spheres = new HashSet<>();
        List<Integer> states = new ArrayList<>();
        float[] crashDamage = {0, 1000};
        arena.attack(s -> { s.setEnraged(true); s.startAerialAssault(); }, x -> {
            SkrytheEntity skrythe = x.skrythe;
            x.entities(SoundSphereProjectile.class).stream().filter(e -> e.getClass() == SoundSphereProjectile.class).forEach(e -> spheres.add(e.m_19879_()));
            int state = skrythe.getAerialAssaultState();
            if (states.isEmpty() || states.get(states.size() - 1) != state) {
                states.add(state);
                if (state == AerialAssaultState.CRASH.ordinal()) {
                    Vec3 slide = skrythe.m_20182_().m_82549_(skrythe.m_20154_().m_82490_(4));
                    x.player.m_6034_(slide.f_82479_, 0, slide.f_82481_);
                    x.player.f_19802_ = 0;
                    crashDamage[1] = x.player.m_21223_();
                }
            }
            if (state == AerialAssaultState.CRASH.ordinal()) crashDamage[0] = crashDamage[1] - x.player.m_21223_();
        });
        assertEquals(List.of(AerialAssaultState.RISE, AerialAssaultState.TRANSITION, AerialAssaultState.DIVE, AerialAssaultState.CRASH,
                AerialAssaultState.NONE).stream().map(Enum::ordinal).toList(), states);
        assertEquals(96, spheres.size(), "three sound spheres a tick for 32 ticks");
        assertTrue(arena.heard("skrythe_roar_enrage", "skrythe_aerial_assault_crash"));
        assertTrue(crashDamage[0] >= 50, "the crash slide hits for 50 (a late sound sphere may add 5), took " + crashDamage[0]);
        assertFalse(arena.skrythe.isAerial(), "the crash ends the flight");
    }

    @Test
    void airDashEitherJustTurnsOrDashesToAPointBesideTheTarget() {
        boolean turned = false, dashed = false;
        for (int attempt = 0; attempt < 40 && !(turned && dashed); attempt++) {
            SkrytheArena arena = new SkrytheArena(2, 0.5, 0, -10.5);
            Set<Integer> states = new HashSet<>();
            assertEquals(0, arena.attack(SkrytheEntity::startAirDash, x -> states.add(x.skrythe.getAirDashState())), "no damage");
            double moved = arena.skrythe.m_20182_().m_82554_(new Vec3(0.5, 2, 0.5));
            boolean dash = states.contains(AirDashState.MOVE.ordinal());
            assertTrue(dash ? moved > 5 : moved < 0.5 && (states.contains(AirDashState.TURN_LEFT.ordinal()) || states.contains(AirDashState.TURN_RIGHT.ordinal())),
                    "states " + states + " moved " + moved);
            dashed |= dash;
            turned |= !dash;
        }
        assertTrue(turned && dashed);
    }
}
