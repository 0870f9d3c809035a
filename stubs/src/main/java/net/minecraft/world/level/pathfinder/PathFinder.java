// Stand-in for the host's PathFinder: no search; a straight line of one-block steps to the target, on the ground for walkers.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class PathFinder {
    private final NodeEvaluator nodeEvaluator;
    private final int maxVisitedNodes;

    public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
        this.nodeEvaluator = nodeEvaluator;
        this.maxVisitedNodes = maxVisitedNodes;
    }

    /**
     * Unlike the host's search, no block is checked for passage here; maxVisitedNodes caps the
     * line's steps, and walkers' heights come only from level.surfaceAbove.
     */
    public Path findPath(Mob mob, BlockPos target, int accuracy) {
        Level level = mob.m_9236_();
        double sx = mob.m_20185_(), sy = mob.m_20186_(), sz = mob.m_20189_();
        double dx = target.m_123341_() + 0.5D - sx, dy = target.m_123342_() - sy, dz = target.m_123343_() + 0.5D - sz;
        int steps = Math.max(1, Math.min(maxVisitedNodes, (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz))));
        List<Node> nodes = new ArrayList<>();
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            int x = Mth.m_14107_(sx + dx * t), z = Mth.m_14107_(sz + dz * t);
            int y = nodeEvaluator.followsGround() ? level.surfaceAbove(x, Mth.m_14107_(sy + dy * t), z) : Mth.m_14107_(sy + dy * t);
            if (nodes.isEmpty() || !nodes.get(nodes.size() - 1).m_77288_().equals(new BlockPos(x, y, z))) nodes.add(new Node(x, y, z));
        }
        BlockPos last = nodes.get(nodes.size() - 1).m_77288_();
        return new Path(nodes, target, last.m_123331_(target) <= (double) accuracy * accuracy + 1);
    }
}
