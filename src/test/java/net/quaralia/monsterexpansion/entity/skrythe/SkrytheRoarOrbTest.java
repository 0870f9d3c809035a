package net.quaralia.monsterexpansion.entity.skrythe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.Ability;
import net.quaralia.monsterexpansion.entity.custom.effect.ShockwaveEntity;
import net.quaralia.monsterexpansion.entity.custom.projectile.DistortionOrbProjectile;
import net.quaralia.monsterexpansion.entity.custom.projectile.SoundSphereProjectile;
import net.quaralia.monsterexpansion.network.GenericParticlePacket;
import net.quaralia.monsterexpansion.network.ScreenShakePacket;

class SkrytheRoarOrbTest {

    /** Runs the ability to its end and keeps ids of the entities of the given class that appeared meanwhile. */
    private static Set<Integer> run(SkrytheArena arena, Class<? extends Entity> kind, int max) {
        Set<Integer> seen = new HashSet<>();
        Ability ability = arena.skrythe.getCurrentAbility();
        Runnable look = () -> arena.entities(kind).stream().filter(e -> e.getClass() == kind).forEach(e -> seen.add(e.m_19879_()));
        look.run();
        arena.tickUntil(s -> {
            look.run();
            return s.getCurrentAbility() != ability;
        }, max);
        return seen;
    }

    @Test
    void roarShockwaveSlowsHurtsAndPushesWhatIsInItsCone() {
        for (boolean enraged : new boolean[] {false, true}) {
            SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 10.5);
            arena.skrythe.m_6710_(arena.player);
            arena.skrythe.setEnraged(enraged);
            arena.mark();
            arena.skrythe.startRoar();
            float health = arena.player.m_21223_();
            arena.tickUntil(s -> arena.player.m_21223_() < health, 12);
            assertTrue(arena.player.m_21023_(MobEffects.f_19597_), "slowed");
            assertEquals(1, arena.player.m_21124_(MobEffects.f_19597_).m_19564_());
            assertEquals(5, health - arena.player.m_21223_());
            assertTrue(arena.player.m_20184_().f_82481_ > 0.5, "pushed away");
            assertTrue(!arena.entities(ShockwaveEntity.class).isEmpty(), "a shockwave goes out");
            Set<Integer> spheres = run(arena, SoundSphereProjectile.class, 40);
            assertTrue(arena.soundsSinceMark().contains("monsterexpansion:skrythe_roar"));
            // Calm, the roar streams particles; enraged, it fires a sound sphere a tick instead.
            assertEquals(enraged ? 0 : 160, arena.sentSinceMark(GenericParticlePacket.class));
            assertEquals(enraged ? 16 : 0, spheres.size());
        }
    }

    @Test
    void airRoarBlastsTheWholeAreaBelow() {
        SkrytheArena arena = new SkrytheArena(6, 0.5, 0, 10.5);
        arena.skrythe.m_6710_(arena.player);
        arena.mark();
        arena.skrythe.startAirRoar();
        float health = arena.player.m_21223_();
        arena.tickUntil(s -> arena.player.m_21223_() < health, 30);
        assertEquals(10, health - arena.player.m_21223_());
        assertTrue(arena.player.m_20184_().f_82481_ > 5, "knocked away, " + arena.player.m_20184_());
        assertTrue(arena.soundsSinceMark().contains("monsterexpansion:skrythe_roar"));
    }

    @Test
    void seismicRoarSendsGrowingShockwavesThenABlastAndADamagingRing() {
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 10.5);
        ServerPlayer bystander = arena.host.addPlayer(0.5, 0, 45.5);
        bystander.m_21051_(Attributes.f_22276_).m_22100_(1000);
        bystander.m_21153_(1000);
        arena.skrythe.m_6710_(arena.player);
        arena.skrythe.setEnraged(true);
        arena.mark();
        arena.skrythe.startSeismicRoar();
        Set<Integer> waves = run(arena, ShockwaveEntity.class, 80);
        arena.skrythe.m_6710_(null);
        arena.host.tick(20);
        assertEquals(4, waves.size(), "rings at ticks 15, 25, 35 and 50");
        assertTrue(1000 - arena.player.m_21223_() >= 200, "the blast box hits for 200");
        assertEquals(30, 1000 - bystander.m_21223_(), "outside the blast box only the last, damaging ring reaches");
        assertEquals(2, arena.sentSinceMark(ScreenShakePacket.class));
        assertTrue(arena.soundsSinceMark().containsAll(List.of("monsterexpansion:skrythe_seismic_roar", "monsterexpansion:generic_large_explosion")));
    }

    private record Volley(String name, double height, double pz, Consumer<SkrytheEntity> start, int orbs) {
    }

    @Test
    void orbVolleysFireDistortionOrbsThatHurtOnImpact() {
        List<Volley> volleys = List.of(
                new Volley("ground orb", 0, 20.5, s -> s.setCurrentAbility(Ability.GROUND_ORB), 1),
                new Volley("air orb", 6, 20.5, SkrytheEntity::startAirOrb, 1),
                new Volley("enraged air orb", 6, 20.5, s -> { s.setEnraged(true); s.startAirOrb(); }, 4),
                new Volley("orb fly", 0, 3.5, SkrytheEntity::startOrbFly, 1));
        List<String> wrong = new ArrayList<>();
        for (Volley volley : volleys) {
            SkrytheArena arena = new SkrytheArena(volley.height, 0.5, 0, volley.pz);
            arena.skrythe.m_6710_(arena.player);
            arena.mark();
            volley.start.accept(arena.skrythe);
            Set<Integer> orbs = run(arena, DistortionOrbProjectile.class, 60);
            arena.skrythe.m_6710_(null);
            for (int t = 0; t < 60 && !arena.entities(DistortionOrbProjectile.class).isEmpty(); t++) arena.host.tick();
            float damage = 1000 - arena.player.m_21223_();
            long announced = arena.sentSinceMark().stream()
                    .filter(p -> p instanceof ClientboundEntityEventPacket e && e.eventId() == 4 && orbs.contains(e.entityId())).count();
            if (orbs.size() != volley.orbs || announced != volley.orbs || damage < 5 || damage % 5 != 0) {
                wrong.add(volley.name + ": orbs " + orbs.size() + " announced " + announced + " damage " + damage);
            }
        }
        assertEquals(List.of(), wrong);
    }
}
