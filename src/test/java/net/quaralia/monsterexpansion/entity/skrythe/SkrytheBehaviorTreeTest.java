package net.quaralia.monsterexpansion.entity.skrythe;

import static org.junit.jupiter.api.Assertions.*;

import java.util.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.quaralia.monsterexpansion.entity.ai.behavior.ActionNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.BehaviorNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.BehaviorStatus;
import net.quaralia.monsterexpansion.entity.ai.behavior.ConditionNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.ParallelNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.ScoredAction;
import net.quaralia.monsterexpansion.entity.ai.behavior.SelectorNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.SequenceNode;
import net.quaralia.monsterexpansion.entity.ai.behavior.WeightedSelectorNode;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrythePartEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.Ability;

class SkrytheBehaviorTreeTest {

    @Test
    void untamedSkrytheOnlyFightsBackThenWalksTowardItsAttacker() {
        SkrytheArena idle = new SkrytheArena(0, 0.5, 0, 20.5);
        idle.host.tick(100);
        assertNull(idle.skrythe.m_5448_(), "an unprovoked Skrythe picks no target");
        assertEquals(Ability.NONE, idle.skrythe.getCurrentAbility());

        // Hit it, then stand 18 blocks off to its front right, where only a halt scores at first.
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 20.5);
        SkrytheEntity skrythe = arena.skrythe;
        arena.strike(skrythe, 5);
        arena.player.m_6034_(-12.5, 0, 13.5);
        arena.tickUntil(s -> s.m_5448_() != null, 2);
        assertSame(arena.player, skrythe.m_5448_(), "being hit makes the attacker its target");
        assertEquals(Ability.HALT, skrythe.getCurrentAbility());

        // After the halt the tree's movement node paths to where the target will be and walks there.
        arena.tickUntil(s -> !s.isAttacking() && s.m_21573_().m_26572_(), 80);
        BlockPos goal = skrythe.m_21573_().m_26570_().m_77406_();
        assertTrue(goal.m_123331_(arena.player.m_20183_()) <= 2, "path goal " + goal);
        double before = skrythe.m_20270_(arena.player);
        arena.host.tick(10);
        assertEquals(Ability.NONE, skrythe.getCurrentAbility());
        assertTrue(skrythe.m_20270_(arena.player) < before - 1, "walks toward the target");
    }

    @Test
    void highestPositiveScoreStartsItsGoalSoASwingingTargetGetsAnOrbFlyInsteadOfTheFrontBite() {
        // 4 ahead: front bite 45 beats halt 30, orb-fly 30, leg stomp 27 and roar 10; but orb-fly doubles to 60 against a
        // target whose arm swings. attackAnim is above 0 from the second tick of a swing, so the Skrythe targets it a tick later.
        for (boolean swing : new boolean[] {false, true}) {
            SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 4.5);
            if (swing) {
                // At its tail tip, out of reach: the part attack packet's reach check refuses the hit, the arm still swings.
                SkrythePartEntity[] parts = arena.skrythe.getBodyParts();
                arena.host.client.f_91077_ = new EntityHitResult(parts[parts.length - 1]);
                arena.host.client.m_91277_();
            }
            arena.host.tick();
            assertEquals(swing ? Ability.ORB_FLY : Ability.FRONT_BITE, arena.fight(swing ? 100 : 0, x -> { }));
            if (swing) assertEquals(5, arena.firstHit, "the orb it fires bursts on the player");
        }
    }

    @Test
    void nodesBehaveAsTheirCommentsSay() {
        List<String> log = new ArrayList<>();
        BehaviorNode<SkrytheEntity> ok = leaf(log, "ok", BehaviorStatus.SUCCESS), no = leaf(log, "no", BehaviorStatus.FAILURE),
                run = leaf(log, "run", BehaviorStatus.RUNNING);
        // A sequence stops at the first child that does not succeed, a selector at the first that does not fail.
        assertEquals(BehaviorStatus.FAILURE, new SequenceNode<>(ok, no, ok).tick(null));
        assertEquals(BehaviorStatus.RUNNING, new SequenceNode<>(ok, run, ok).tick(null));
        assertEquals(BehaviorStatus.SUCCESS, new SequenceNode<SkrytheEntity>().tick(null));
        assertEquals(BehaviorStatus.RUNNING, new SelectorNode<>(no, run, ok).tick(null));
        assertEquals(BehaviorStatus.FAILURE, new SelectorNode<SkrytheEntity>().tick(null));
        assertEquals(BehaviorStatus.SUCCESS, new ParallelNode<>(no, run).tick(null));
        assertEquals(List.of("ok", "no", "ok", "run", "no", "run", "no", "run"), log);
        assertEquals(BehaviorStatus.SUCCESS, new ConditionNode<SkrytheEntity>(e -> true).tick(null));
        assertEquals(BehaviorStatus.FAILURE, new ConditionNode<SkrytheEntity>(e -> false).tick(null));
        // Every scorer runs; NaN and non-positive scores drop out; the earliest best one runs.
        log.clear();
        assertEquals(BehaviorStatus.SUCCESS, new WeightedSelectorNode<>(scored(log, Double.NaN, run), scored(log, 1.0, run),
                scored(log, 2.0, ok), scored(log, 2.0, no), scored(log, -5.0, run)).tick(null));
        assertEquals(List.of("NaN", "1.0", "2.0", "2.0", "-5.0", "ok"), log);
        assertEquals(BehaviorStatus.FAILURE, new WeightedSelectorNode<>(scored(log, 0.0, ok)).tick(null));
    }

    private static BehaviorNode<SkrytheEntity> leaf(List<String> log, String name, BehaviorStatus status) {
        return new ActionNode<>(e -> {
            log.add(name);
            return status;
        });
    }

    private static ScoredAction<SkrytheEntity> scored(List<String> log, double score, BehaviorNode<SkrytheEntity> action) {
        return new ScoredAction<>(e -> {
            log.add(String.valueOf(score));
            return score;
        }, action::tick);
    }
}
