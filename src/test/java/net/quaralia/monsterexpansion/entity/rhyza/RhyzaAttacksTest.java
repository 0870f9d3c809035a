package net.quaralia.monsterexpansion.entity.rhyza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;
import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity.FrenzyState;

import org.junit.jupiter.api.Test;

/** Each attack is started the way the behaviour tree starts it, then runs through its goal by ticking. */
class RhyzaAttacksTest {
    private Host host;
    private RhyzaEntity rhyza;

    private record Hit(float damage, Vec3 velocity) {}

    /** A Rhyza facing +Z with the player (1000 health, no armour) {@code fwd} blocks ahead, as its target. */
    private void face(double fwd) {
        host = new Host();
        host.player.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        host.player.m_21153_(1000.0F);
        rhyza = host.summon(ModEntities.RHYZA.get(), 0.5D, 0.0D, 0.5D - fwd);
        rhyza.m_6710_(host.player);
    }

    /** The player's first health drop and velocity right after it, ticking until the started ability ends. */
    private Hit run(Consumer<RhyzaEntity> start) {
        start.accept(rhyza);
        RhyzaEntity.Ability ability = rhyza.getCurrentAbility();
        for (int t = 0; t < 80 && rhyza.getCurrentAbility() == ability; t++) {
            float before = host.player.m_21223_();
            host.tick();
            if (host.player.m_21223_() < before) return new Hit(before - host.player.m_21223_(), host.player.m_20184_());
        }
        return null;
    }

    private void expectHit(String name, double fwd, Consumer<RhyzaEntity> start, float damage, Predicate<Vec3> knockback) {
        face(fwd);
        Hit hit = run(start);
        assertNotNull(hit, name + " hit nothing");
        assertEquals(damage, hit.damage(), 0.01F, name);
        assertTrue(knockback.test(hit.velocity()), name + " knockback " + hit.velocity());
    }

    @Test
    void eachAttackHurtsThePlayerInItsBoxByItsDamageAndKnockback() {
        // The stand-in adds the host's own 0.4 knockback away from the attacker (0.36 up) to the mod's.
        Predicate<Vec3> upward = v -> v.f_82480_ > 0.8D;
        expectHit("slash", 3, RhyzaEntity::startSlash, 40, v -> v.f_82481_ >= 1.0D);
        expectHit("backslash", 3, RhyzaEntity::startBackslash, 50, upward);
        expectHit("right slash", 3, RhyzaEntity::startRightSlash, 30, v -> v.f_82481_ >= 2.0D);
        expectHit("tail swipe", -3, RhyzaEntity::startTailswipe, 25, v -> v.f_82481_ <= -2.0D);
        expectHit("rush", 8.5, RhyzaEntity::startRush, 50, v -> v.f_82481_ >= 2.0D);
        expectHit("slam", 8, RhyzaEntity::startSlam, 40, upward);
        expectHit("leap", 15, r -> { r.setEnraged(true); r.startLeap(); }, 60, v -> v.m_165924_() < 0.45D);
    }

    @Test
    void frenzyStrikesOnItsLeftAndRightSlashesAndEndsThroughAFinish() {
        face(3);
        // With this seed the first chain roll passes (chance 0.9), so the combo reaches its right slash.
        rhyza.m_217043_().m_188584_(8L);
        rhyza.startFrenzy();
        List<Integer> states = new ArrayList<>();
        List<Float> hits = new ArrayList<>();
        for (int t = 0; t < 120 && (t == 0 || rhyza.getCurrentAbility() == RhyzaEntity.Ability.FRENZY); t++) {
            float before = host.player.m_21223_();
            host.tick();
            if (host.player.m_21223_() < before) hits.add(before - host.player.m_21223_());
            if (states.isEmpty() || states.get(states.size() - 1) != rhyza.getFrenzyState()) states.add(rhyza.getFrenzyState());
        }
        assertEquals(List.of(FrenzyState.START.ordinal(), FrenzyState.LEFT.ordinal(), FrenzyState.LEFT_TO_RIGHT.ordinal(), FrenzyState.RIGHT.ordinal()), states.subList(0, 4));
        assertTrue(states.contains(FrenzyState.LEFT_FINISH.ordinal()) || states.contains(FrenzyState.RIGHT_FINISH.ordinal()), states.toString());
        assertEquals(FrenzyState.NONE.ordinal(), rhyza.getFrenzyState());
        assertEquals(40.0F, hits.get(0), 0.01F);
        assertEquals(40.0F, hits.get(1), 0.01F);
    }

    @Test
    void dashClosesOnAFarTargetAndDealsNoDamage() {
        face(12);
        double before = rhyza.m_20270_(host.player);
        assertNull(run(RhyzaEntity::startDash));
        assertTrue(rhyza.m_20270_(host.player) < before - 4.0D, "dash moved " + (before - rhyza.m_20270_(host.player)));
    }
}
