/*
 * Tests the Skrythe's roar, seismic roar and orb volleys in a SkrytheArena. Each test either
 * places the player where the behavior tree's scores pick the wanted ability or starts the ability
 * by hand, then ticks it to its end. A per-tick consumer built by collect records projectiles and
 * shockwaves as they appear, because they may be gone once the ability ends. Afterwards the tests
 * check those counts, the first hit's damage and push, and the sounds and packets sent since the
 * mark.
 */
package net.quaralia.monsterexpansion.entity.skrythe;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import net.minecraft.network.protocol.game.ClientboundEntityEventPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.Ability;
import net.quaralia.monsterexpansion.entity.custom.effect.ShockwaveEntity;
import net.quaralia.monsterexpansion.entity.custom.projectile.DistortionOrbProjectile;
import net.quaralia.monsterexpansion.entity.custom.projectile.SoundSphereProjectile;
import net.quaralia.monsterexpansion.network.GenericParticlePacket;
import net.quaralia.monsterexpansion.network.ScreenShakePacket;

class SkrytheRoarOrbTest {

    /** Collects the ids of live entities of exactly this class, each tick. */
    private static Consumer<SkrytheArena> collect(Class<? extends Entity> kind, Set<Integer> ids) {
        // The exact class test drops subclasses that entities(kind) would still match through
        // isInstance. Ids go into a set, so an entity seen on many ticks counts once.
        return x -> x.entities(kind).stream().filter(e -> e.getClass() == kind).forEach(e -> ids.add(e.m_19879_()));
    }

    @Test
    void roarShockwaveSlowsHurtsAndPushesWhatIsInItsCone() {
        // Straight ahead beyond 20 blocks the roar scores 40 (front 20, doubled) over halt 30; the rush box ends at 22.5.
        for (boolean enraged : new boolean[] {false, true}) {
            SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 25.5);
            arena.skrythe.setEnraged(enraged);
            Set<Integer> spheres = new HashSet<>(), waves = new HashSet<>();
            boolean[] slowed = {false};
            assertEquals(Ability.ROAR, arena.fight(200, x -> {
                collect(SoundSphereProjectile.class, spheres).accept(x);
                collect(ShockwaveEntity.class, waves).accept(x);
                // Or-ed in on every tick, so the effect only has to be seen once during the roar.
                // The value 1 is the level the assertion message calls II.
                slowed[0] |= x.player.m_21023_(MobEffects.f_19597_) && x.player.m_21124_(MobEffects.f_19597_).m_19564_() == 1;
            }));
            // The player stands along +Z from a Skrythe facing +Z, so a push above 0.5 on that
            // component is a push away from it.
            assertTrue(slowed[0] && arena.push.f_82481_ > 0.5, "slowed (II) and pushed away");
            assertEquals(5, arena.firstHit);
            assertEquals(1, waves.size());
            assertTrue(arena.heard("skrythe_roar"));
            // Calm, the roar streams particles; enraged, it fires a sound sphere a tick instead.
            assertEquals(enraged ? 0 : 160, arena.sentSinceMark(GenericParticlePacket.class));
            assertEquals(enraged ? 16 : 0, spheres.size());
        }
    }

    @Test
    void seismicRoarSendsGrowingShockwavesThenABlastAndADamagingRing() {
        // It first comes off its 2000-tick cooldown at age 1000 (it wanders meanwhile). Enraged, with a grounded target within
        // 20 (here 10 ahead), it scores 75 and beats everything; a bystander stands 45 ahead.
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 10.5);
        // Reseeded before the 1000-tick wait so the wandering, and with it where the Skrythe
        // stands and faces at age 1000, is the same on every run. Both players are then placed
        // from that spot and facing.
        arena.skrythe.m_217043_().m_188584_(1);
        arena.host.tick(1000);
        Vec3 at = arena.skrythe.m_20182_(), ahead = arena.skrythe.m_20154_();
        // The height is held at 0 so the target stays grounded, which the 75 score needs.
        arena.player.m_6034_(at.f_82479_ + ahead.f_82479_ * 10, 0, at.f_82481_ + ahead.f_82481_ * 10);
        ServerPlayer bystander = arena.host.addPlayer(at.f_82479_ + ahead.f_82479_ * 45, 0, at.f_82481_ + ahead.f_82481_ * 45);
        bystander.m_21051_(Attributes.f_22276_).m_22100_(1000);
        bystander.m_21153_(1000);
        arena.skrythe.setEnraged(true);
        Set<Integer> waves = new HashSet<>();
        assertEquals(Ability.SEISMIC_ROAR, arena.fight(200, collect(ShockwaveEntity.class, waves)));
        // Clearing the target keeps the tree from starting anything else during the 20 extra
        // ticks, which give the last ring time to reach the bystander 45 off. The waves set is not
        // fed during them, so all 4 rings must appear during the roar itself.
        arena.skrythe.m_6710_(null);
        arena.host.tick(20);
        assertEquals(4, waves.size(), "rings at goal ticks 15, 25, 35 and 50");
        assertEquals(200, arena.firstHit, "the blast box hits for 200");
        assertEquals(30, 1000 - bystander.m_21223_(), "outside the blast box only the last, damaging ring reaches");
        assertEquals(2, arena.sentSinceMark(ScreenShakePacket.class));
        assertTrue(arena.heard("skrythe_seismic_roar", "generic_large_explosion"));
    }

    private record Volley(String name, double height, double pz, Consumer<SkrytheEntity> start, int orbs) {
    }

    @Test
    void orbVolleysFireDistortionOrbsThatHurtOnImpact() {
        List<Volley> volleys = List.of(
                new Volley("ground orb", 0, 20.5, s -> s.setCurrentAbility(Ability.GROUND_ORB), 1),
                new Volley("enraged air orb", 6, 20.5, s -> { s.setEnraged(true); s.startAirOrb(); }, 4));
        List<String> wrong = new ArrayList<>();
        for (Volley v : volleys) {
            SkrytheArena arena = new SkrytheArena(v.height, 0.5, 0, v.pz);
            Set<Integer> orbs = new HashSet<>();
            // attack stops when the ability changes, but orbs may still be flying. The loop below
            // clears the target and ticks at most 60 more, until no orb is left.
            arena.attack(v.start, collect(DistortionOrbProjectile.class, orbs));
            arena.skrythe.m_6710_(null);
            for (int t = 0; t < 60 && !arena.entities(DistortionOrbProjectile.class).isEmpty(); t++) arena.host.tick();
            float damage = 1000 - arena.player.m_21223_();
            // Only entity-event packets with this id that name one of the collected orbs count, so
            // events for the player or the Skrythe are left out.
            long announced = arena.sentSinceMark().stream()
                    .filter(p -> p instanceof ClientboundEntityEventPacket e && e.eventId() == 4 && orbs.contains(e.entityId())).count();
            // Damage must be a positive multiple of 5. This allows any number of orb hits, such as
            // 5 for one or 20 for four, without fixing how many landed.
            if (orbs.size() != v.orbs || announced != v.orbs || damage < 5 || damage % 5 != 0) {
                wrong.add(v.name + ": orbs " + orbs.size() + " announced " + announced + " damage " + damage);
            }
        }
        assertEquals(List.of(), wrong);
    }
}
