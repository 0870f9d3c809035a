/*
 * Retargets a large monster onto the entity with the highest value in its threat map. m_8036_
 * throttles the search with checkTimer and caches the winner in potentialTarget. m_8056_ passes
 * potentialTarget to m_6710_, and m_8041_ clears it. While searching, the goal also removes threat
 * entries for the monster's owner and for creative or spectator players.
 */
package net.quaralia.monsterexpansion.entity.ai;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class HighestThreatTargetGoal extends Goal {
    private final AbstractLargeMonster<?, ?> largeMonster;
    private int checkTimer = 0;
    private LivingEntity potentialTarget;

    public HighestThreatTargetGoal(AbstractLargeMonster<?, ?> largeMonster) {
        this.largeMonster = largeMonster;
    }

    @Override
    public boolean m_8036_() {
        if (this.checkTimer-- > 0) return false;
        // Like the other throttled goals, the reset happens only at zero, so the search runs once
        // every 41 calls.
        this.checkTimer = 40; // Re-evaluate every 2 seconds

        this.potentialTarget = this.findHighestThreat();
        return this.potentialTarget != null;
    }

    @Override
    public void m_8056_() {
        this.largeMonster.m_6710_(this.potentialTarget);
        super.m_8056_();
    }

    @Override
    public void m_8041_() {
        this.potentialTarget = null;
    }

    private LivingEntity findHighestThreat() {
        // Only a ServerLevel can resolve UUIDs through m_8791_, so on any other level the goal
        // never starts.
        if (!(this.largeMonster.m_9236_() instanceof ServerLevel serverLevel)) return null;

        // toList produces a separate list, so removing entries from the threat map inside the loop
        // does not disturb the iteration.
        List<Map.Entry<UUID, Float>> sortedThreatList = largeMonster.getThreatMap().entrySet().stream()
                .sorted(Map.Entry.<UUID, Float>comparingByValue().reversed())
                .toList();

        for (Map.Entry<UUID, Float> entry : sortedThreatList) {
            Entity potentialTarget = serverLevel.m_8791_(entry.getKey());
            // If m_8791_ finds no entity and m_269323_ is also null, the null == null test removes
            // that entry as well.
            if (potentialTarget == largeMonster.m_269323_()
                    || potentialTarget instanceof Player player && (player.m_7500_() || player.m_5833_())) {
                this.largeMonster.getThreatMap().remove(entry.getKey());
                continue;
            }
            // Entries that do not resolve to a LivingEntity, or that fail the alive and range
            // check, are skipped but stay in the map.
            if (potentialTarget instanceof LivingEntity livingTarget) {
                if (livingTarget.m_6084_() && largeMonster.m_20280_(livingTarget) < 64 * 64) {
                    return livingTarget;
                }
            }
        }
        return null;
    }
}
