/*
 * Periodically moves a large monster's target to a random other entity from its threat map that is
 * within the box grown by 64. timer is reloaded only in m_8056_. It starts at zero, so the first
 * check can switch immediately.
 */
package net.quaralia.monsterexpansion.entity.ai;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class SwitchTargetGoal extends Goal {
    private final AbstractLargeMonster<?, ?> largeMonster;
    private final int switchInterval;
    private int timer;

    public SwitchTargetGoal(AbstractLargeMonster<?, ?> largeMonster) {
        this.largeMonster = largeMonster;
        // Chosen once per goal instance. m_188503_(10) gives a value from 0 to 9. For example, a
        // roll of 3 gives 20 * 18 = 360.
        this.switchInterval = 20 * (15 + largeMonster.m_217043_().m_188503_(10)); // 15-24 seconds
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        // Until a switch happens, timer keeps decreasing below zero, so the candidate check runs
        // on every call after the first countdown.
        if (this.timer-- > 0) return false;
        // The current target is already filtered out, so at least two other threat-map entities
        // must be in range.
        return this.getPotentialTargets().size() > 1;
    }

    @Override
    public void m_8056_() {
        this.timer = this.switchInterval;
        List<LivingEntity> potentialPlayers = this.getPotentialTargets();
        if (!potentialPlayers.isEmpty()) {
            // Picks uniformly among the candidates. The list is gathered again here rather than
            // reused from m_8036_.
            LivingEntity newTarget = potentialPlayers.get(this.largeMonster.m_217043_().m_188503_(potentialPlayers.size()));
            this.largeMonster.m_6710_(newTarget);
        }
    }

    private List<LivingEntity> getPotentialTargets() {
        Map<UUID, Float> threatMap = this.largeMonster.getThreatMap();
        // An empty threat map skips the world query entirely.
        if (threatMap.isEmpty()) return List.of();

        List<LivingEntity> entitiesInRange = this.largeMonster.m_9236_().m_45976_(
                LivingEntity.class,
                this.largeMonster.m_20191_().m_82400_(64)
        );

        LivingEntity currentTarget = this.largeMonster.m_5448_();
        return entitiesInRange.stream()
                .filter(entities -> threatMap.containsKey(entities.m_20148_()) && entities != currentTarget)
                .collect(Collectors.toList());
    }
}
