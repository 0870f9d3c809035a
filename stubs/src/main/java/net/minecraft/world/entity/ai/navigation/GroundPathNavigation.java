// Stand-in for the host's GroundPathNavigation: walking paths, updated while on the ground.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;
import net.minecraft.world.phys.Vec3;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected PathFinder m_5532_(int maxVisitedNodes) {
        this.f_26508_ = new WalkNodeEvaluator();
        return new PathFinder(this.f_26508_, maxVisitedNodes);
    }

    /**
     * Raw y here; the game's uses floor(y + 0.5), or the water top when floating.
     */
    @Override
    protected Vec3 m_7475_() { return new Vec3(f_26494_.m_20185_(), f_26494_.m_20186_(), f_26494_.m_20189_()); }

    @Override
    protected boolean m_7632_() { return f_26494_.m_20096_() || f_26494_.m_20072_() || f_26494_.m_20159_(); }
}
