package net.quaralia.monsterexpansion.entity.rhyza;

import static org.junit.jupiter.api.Assertions.assertEquals;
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
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity.Ability;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity.FrenzyState;

import org.junit.jupiter.api.Test;

/** The behaviour tree picks each attack for a still player standing where the tree aims it; the attack then runs through its goal. */
class RhyzaAttacksTest {
    private Host host;
    private RhyzaEntity rhyza;

    private record Hit(float damage, Vec3 velocity) {}

    private record Spot(Ability ability, double ahead, Consumer<RhyzaEntity> prepare, float damage, Predicate<Vec3> knockback) {}

    /** A Rhyza facing +Z with the player (1000 health, no armour) {@code ahead} blocks ahead as its target; one tick lets the tree pick. */
    private void face(double ahead, Consumer<RhyzaEntity> prepare) {
        host = new Host();
        host.player.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        host.player.m_21153_(1000.0F);
        rhyza = host.summon(ModEntities.RHYZA.get(), 0.5D, 0.0D, 0.5D - ahead);
        prepare.accept(rhyza);
        rhyza.m_6710_(host.player);
        host.tick();
    }

    /** The player's first health drop and velocity right after it, ticking until the picked ability ends. */
    private Hit run() {
        Ability ability = rhyza.getCurrentAbility();
        for (int t = 0; t < 200 && rhyza.getCurrentAbility() == ability; t++) {
            float before = host.player.m_21223_();
            host.tick();
            if (host.player.m_21223_() < before) return new Hit(before - host.player.m_21223_(), host.player.m_20184_());
        }
        return null;
    }

    @Test
    void treePicksEachAttackWhereItAimsItAndTheAttackHurtsAStillPlayerThereByItsDamageAndKnockback() {
        // The stand-in adds the host's own 0.4 knockback away from the attacker (0.36 up) to the mod's.
        Predicate<Vec3> upward = v -> v.f_82480_ > 0.8D;
        Consumer<RhyzaEntity> calm = r -> { };
        // Each spot lies in the attack's box in RhyzaEntity.try* and in no box the tree tries before it, and where
        // boxes overlap in one tried after it: the slash's spot also in the frenzy's, the backslash's front box and
        // the tail swipe's; the backslash's (rear box, 4 to 8 behind) in the right slash's (1 to 5 behind); the rush's
        // in the slam's; the leap's within the dash's 15 blocks. The tail swipe (1 to 5 ahead) is the pick past the
        // backslash's front box (0 to 4) while the slash and the frenzy cool down. The frenzy has its own test.
        List<Spot> spots = List.of(
                new Spot(Ability.SLASH, 1.5, calm, 40, v -> v.f_82481_ >= 1.0D),
                new Spot(Ability.BACKSLASH, -4.75, calm, 50, upward),
                new Spot(Ability.RIGHT_SLASH, -2.5, calm, 30, v -> v.f_82481_ <= -2.0D),
                new Spot(Ability.TAILSWIPE, 4.5, r -> { r.startSlash(); r.startFrenzy(); r.setCurrentAbility(Ability.NONE); }, 25, v -> v.f_82481_ >= 2.0D),
                new Spot(Ability.RUSH, 9, calm, 50, v -> v.f_82481_ >= 2.0D),
                new Spot(Ability.SLAM, 7.75, calm, 40, upward),
                new Spot(Ability.LEAP, 14.5, r -> r.setEnraged(true), 60, v -> v.m_165924_() < 0.45D));
        List<String> wrong = new ArrayList<>();
        for (Spot s : spots) {
            face(s.ahead(), s.prepare());
            Ability picked = rhyza.getCurrentAbility();
            Hit hit = run();
            if (picked != s.ability() || hit == null || hit.damage() != s.damage() || !s.knockback().test(hit.velocity())) {
                wrong.add(s.ability() + " at " + s.ahead() + " ahead: picked " + picked + ", hit " + hit);
            }
        }
        assertEquals(List.of(), wrong);
    }

    @Test
    void frenzyStrikesOnItsLeftAndRightSlashesAndEndsThroughAFinish() {
        // 5.5 ahead is past the slash's box and inside the frenzy's; with this seed the first chain roll passes (chance 0.9).
        face(5.5, r -> r.m_217043_().m_188584_(8L));
        assertEquals(Ability.FRENZY, rhyza.getCurrentAbility());
        List<Integer> states = new ArrayList<>();
        List<String> hits = new ArrayList<>();
        for (int t = 0; t < 300 && rhyza.getCurrentAbility() == Ability.FRENZY; t++) {
            float before = host.player.m_21223_();
            host.tick();
            if (host.player.m_21223_() < before) {
                Vec3 push = host.player.m_20184_();
                hits.add(FrenzyState.values()[rhyza.getFrenzyState()] + " " + (before - host.player.m_21223_()) + " pushed " + (push.f_82481_ >= 1.0D ? "ahead" : push));
            }
            int state = rhyza.getFrenzyState();
            if (state != FrenzyState.NONE.ordinal() && (states.isEmpty() || states.get(states.size() - 1) != state)) states.add(state);
        }
        assertEquals(List.of(FrenzyState.START.ordinal(), FrenzyState.LEFT.ordinal(), FrenzyState.LEFT_TO_RIGHT.ordinal(), FrenzyState.RIGHT.ordinal()), states.subList(0, 4));
        assertTrue(states.contains(FrenzyState.LEFT_FINISH.ordinal()) || states.contains(FrenzyState.RIGHT_FINISH.ordinal()), states.toString());
        assertEquals(FrenzyState.NONE.ordinal(), rhyza.getFrenzyState());
        assertEquals(List.of("LEFT 40.0 pushed ahead", "RIGHT 40.0 pushed ahead"), hits.subList(0, 2));
    }

    @Test
    void dashClosesOnAFarTargetAndDealsNoDamage() {
        // 13.5 ahead is past the rush's box (8 to 12) and within the dash's 15 blocks.
        face(13.5, r -> { });
        assertEquals(Ability.DASH, rhyza.getCurrentAbility());
        double before = rhyza.m_20270_(host.player);
        assertNull(run());
        assertTrue(rhyza.m_20270_(host.player) < before - 4.0D, "dash moved " + (before - rhyza.m_20270_(host.player)));
    }
}
