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
    void fliesOutOfDeepWaterAndALandingThereStopsAtTheSafetyCutoff() {
        SkrytheArena arena = new SkrytheArena(0, 30.5, 0, 0.5);
        // Seeded so that no stroll to dry land, which would fly it back down, begins as it takes off.
        arena.skrythe.m_217043_().m_188584_(2);
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                for (int y = -8; y <= 1; y++) arena.host.level.m_7731_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_(), 3);
            }
        }
        // Two blocks of water over its feet make it take off on the next full goal tick.
        arena.tickUntil(SkrytheEntity::isAerial, 2);
        arena.tickUntil(s -> s.m_20186_() > 2, 30);
        assertEquals(0, arena.skrythe.m_204036_(FluidTags.f_13131_));

        // Landing on the water never touches ground: the cutoff ends it after 100 goal ticks.
        arena.skrythe.startLand();
        arena.tickUntil(s -> s.getCurrentAbility() != Ability.LAND, 2 * 102);
    }

    private record Attack(String name, Ability ability, Consumer<SkrytheEntity> before, double height, double px, double pz,
                          float damage, Vec3 push, double minPush, String sound) {
    }

    @Test
    void theAerialTreePicksEachAttackWhereItAimsItAndItHurtsTheStillPlayerThereWithItsKnockback() {
        Vec3 ahead = new Vec3(0, 0, 1);
        Consumer<SkrytheEntity> fresh = s -> { };
        List<Attack> attacks = List.of(
                // 25 ahead the claw (50, box 10 to 30 ahead) outscores the orb (30); the roar needs it within 20.
                new Attack("air claw", Ability.AIR_CLAW, fresh, 2, 0.5, 25.5, 50, ahead, 3.3, "skrythe_air_claw"),
                // The bite's box (10 to 20 ahead) lies inside the claw's, so it bites while the claw cools down.
                new Attack("air bite", Ability.AIR_BITE, s -> { s.startAirClaw(); s.setCurrentAbility(Ability.NONE); },
                        2, 0.5, 15.5, 40, ahead, 2.3, "skrythe_air_bite"),
                // Right below, the kick (40) ties the air roar (40 within 10) and comes first in the tree.
                new Attack("air kick", Ability.AIR_KICK, fresh, 6, 0.5, 0.5, 30, ahead, 0, "skrythe_air_kick"),
                // 9 behind and 6 below: over 10 away the air roar scores 25, under the swipe's 35.
                new Attack("air tail swipe", Ability.AIR_TAILSWIPE, fresh, 6, 0.5, -8.5, 50, new Vec3(0, 0, -1), 4.3, "skrythe_air_tailswipe"),
                // 4 right, 8.5 ahead, 4.5 below: in the slam's box, beside the swipe's, past the kick's, over 10 away.
                new Attack("air tail slam", Ability.AIR_TAIL_SLAM, fresh, 4.5, -3.5, 9, 70, new Vec3(-4, 0, 8.5).m_82541_(), 3.3, "generic_large_stomp"),
                // 5 ahead and 2 below: within 10 the air roar (40) beats the swipe (35), tail slam and halt (30).
                new Attack("air roar", Ability.AIR_ROAR, fresh, 2, 0.5, 5.5, 10, ahead, 5.3, "skrythe_roar"),
                // 35 ahead, past the claw's box, in the orb's narrow lane; its burst adds only the 0.4 hurt hop.
                new Attack("air orb", Ability.AIR_ORB, fresh, 2, 0.5, 35.5, 5, ahead, 0.3, "skrythe_air_orb"));
        List<String> wrong = new ArrayList<>();
        for (Attack a : attacks) {
            SkrytheArena arena = new SkrytheArena(a.height, a.px, 0, a.pz);
            SkrytheEntity skrythe = arena.skrythe;
            a.before.accept(skrythe);
            skrythe.m_6710_(arena.player);
            arena.mark();
            arena.host.tick();
            Ability picked = skrythe.getCurrentAbility();
            float health = arena.player.m_21223_();
            // Up to the first hit; once the pick is over (its orb still flying) no target, so nothing else starts.
            for (int t = 0; t < 2 * 60 && arena.player.m_21223_() == health; t++) {
                if (skrythe.getCurrentAbility() != picked) skrythe.m_6710_(null);
                arena.host.tick();
            }
            float damage = health - arena.player.m_21223_();
            Vec3 push = arena.player.m_20184_();
            // The kick adds no knockback of its own to the plain 0.4 hurt hop.
            boolean pushed = push.m_82526_(a.push) >= a.minPush && (a.minPush > 0 || push.m_165924_() < 0.17);
            if (picked != a.ability || damage != a.damage || !pushed || !arena.heard(a.sound)) {
                wrong.add(a.name + ": picked " + picked + " damage " + damage + " push " + push + " sounds " + arena.soundsSinceMark());
            }
            if (picked == Ability.AIR_TAIL_SLAM && skrythe.isAerial()) wrong.add("the air tail slam does not land with its hit");
        }
        assertEquals(List.of(), wrong);
    }

    @Test
    void enragedAerialAssaultPickedForAFarTargetRisesRoarsSpheresDivesAndCrashesIntoIt() {
        SkrytheArena arena = new SkrytheArena(2, 0.5, 0, 40.5);
        SkrytheEntity skrythe = arena.skrythe;
        // Its 1500-tick cooldown counts from -1000, so only a Skrythe 500 ticks old may use it.
        skrythe.f_19797_ = 500;
        skrythe.setEnraged(true);
        skrythe.m_6710_(arena.player);
        arena.mark();
        arena.host.tick();
        assertEquals(Ability.AERIAL_ASSAULT, skrythe.getCurrentAbility(), "beyond 35 blocks it scores 80 plus the excess");
        Set<Integer> spheres = new HashSet<>();
        List<Integer> states = new ArrayList<>(List.of(AerialAssaultState.NONE.ordinal()));
        float dived = 0;
        for (int t = 0; t < 2 * 150 && skrythe.getCurrentAbility() == Ability.AERIAL_ASSAULT; t++) {
            float health = arena.player.m_21223_();
            arena.host.tick();
            arena.entities(SoundSphereProjectile.class).stream().filter(e -> e.getClass() == SoundSphereProjectile.class).forEach(e -> spheres.add(e.m_19879_()));
            int state = skrythe.getAerialAssaultState();
            if (states.get(states.size() - 1) != state) states.add(state);
            if (states.contains(AerialAssaultState.DIVE.ordinal())) dived += health - arena.player.m_21223_();
        }
        assertEquals(List.of(AerialAssaultState.NONE, AerialAssaultState.RISE, AerialAssaultState.TRANSITION, AerialAssaultState.DIVE, AerialAssaultState.CRASH,
                AerialAssaultState.NONE).stream().map(Enum::ordinal).toList(), states);
        assertEquals(96, spheres.size(), "three sound spheres a goal tick for 32 goal ticks");
        assertTrue(arena.heard("skrythe_roar_enrage", "skrythe_aerial_assault_crash"));
        assertTrue(dived >= 50, "the dive and crash slide reach the player 40 ahead and hit for 50 (a late sound sphere may add 5), took " + dived);
        assertFalse(skrythe.isAerial(), "the crash ends the flight");
    }

    @Test
    void airDashEitherJustTurnsOrDashesToAPointBesideTheTargetAndKeepsItsTarget() {
        boolean turned = false, dashed = false;
        for (int attempt = 0; attempt < 40 && !(turned && dashed); attempt++) {
            // The player behind it on its left, so a dash that just turns turns left.
            SkrytheArena arena = new SkrytheArena(2, 3.5, 0, -10.5);
            arena.skrythe.m_217043_().m_188584_(attempt);
            Set<Integer> states = new HashSet<>();
            assertEquals(0, arena.attack(SkrytheEntity::startAirDash, x -> states.add(x.skrythe.getAirDashState())), "no damage");
            double moved = arena.skrythe.m_20182_().m_82554_(new Vec3(0.5, 2, 0.5));
            boolean dash = states.contains(AirDashState.MOVE.ordinal());
            // A stroll the tree began before the dash may have drifted it a little.
            assertTrue(dash ? moved > 5 : moved < 1 && (states.contains(AirDashState.TURN_LEFT.ordinal()) || states.contains(AirDashState.TURN_RIGHT.ordinal())),
                    "states " + states + " moved " + moved);
            assertSame(arena.player, arena.skrythe.m_5448_(), "states " + states);
            dashed |= dash;
            turned |= !dash;
        }
        assertTrue(turned && dashed);
    }
}
