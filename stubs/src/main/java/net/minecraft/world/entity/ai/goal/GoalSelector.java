// Stand-in for the host's GoalSelector: starts a goal whose flags are free or held by lower-priority interruptible goals, stops goals that can't continue, ticks running goals (all, or only those that ask for every tick).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        @Override
        public boolean m_8036_() { return false; }
    });

    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

    public void m_25363_(Goal goal) {
        availableGoals.stream().filter(w -> w.m_26015_() == goal).filter(WrappedGoal::m_7620_).forEach(WrappedGoal::m_8041_);
        availableGoals.removeIf(w -> w.m_26015_() == goal);
    }

    public Set<WrappedGoal> m_148105_() { return availableGoals; }

    public Stream<WrappedGoal> m_25386_() { return availableGoals.stream().filter(WrappedGoal::m_7620_); }

    public void m_25360_(Goal.Flag flag, boolean enabled) {
        if (enabled) disabledFlags.remove(flag);
        else disabledFlags.add(flag);
    }

    public void m_25373_() {
        for (WrappedGoal goal : new ArrayList<>(availableGoals)) {
            if (goal.m_7620_() && (containsAny(goal, disabledFlags) || !goal.m_8045_())) goal.m_8041_();
        }
        lockedFlags.entrySet().removeIf(entry -> !entry.getValue().m_7620_());
        for (WrappedGoal goal : new ArrayList<>(availableGoals)) {
            if (!availableGoals.contains(goal) || goal.m_7620_() || containsAny(goal, disabledFlags)) continue;
            if (!canReplaceAll(goal) || !goal.m_8036_()) continue;
            for (Goal.Flag flag : goal.m_7684_()) {
                lockedFlags.getOrDefault(flag, NO_GOAL).m_8041_();
                lockedFlags.put(flag, goal);
            }
            goal.m_8056_();
        }
        m_186081_(true);
    }

    /** tickRunningGoals: every running goal, or only those that ask for an update every tick. */
    public void m_186081_(boolean tickAll) {
        for (WrappedGoal goal : new ArrayList<>(availableGoals)) {
            if (goal.m_7620_() && (tickAll || goal.m_183429_())) goal.m_8037_();
        }
    }

    public void tick() { m_25373_(); }

    private static boolean containsAny(WrappedGoal goal, EnumSet<Goal.Flag> flags) {
        for (Goal.Flag flag : goal.m_7684_()) if (flags.contains(flag)) return true;
        return false;
    }

    private boolean canReplaceAll(WrappedGoal goal) {
        for (Goal.Flag flag : goal.m_7684_()) {
            if (!lockedFlags.getOrDefault(flag, NO_GOAL).m_26002_(goal)) return false;
        }
        return true;
    }
}
