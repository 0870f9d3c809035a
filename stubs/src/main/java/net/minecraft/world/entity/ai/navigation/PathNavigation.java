// Stand-in for the host's PathNavigation: follows a straight-line path by handing each next node to the move control.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected Path f_26496_;
    protected double f_26497_;
    protected int f_26498_;
    protected float f_26505_ = 0.5F;
    protected NodeEvaluator f_26508_;
    private final PathFinder pathFinder;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
        // Fixed at 256 nodes here; the game sizes this from the mob's follow range times 16.
        this.pathFinder = m_5532_(256);
    }

    protected abstract PathFinder m_5532_(int maxVisitedNodes);

    protected abstract Vec3 m_7475_();

    protected abstract boolean m_7632_();

    public Path m_7864_(BlockPos target, int accuracy) {
        if (target == null) return null;
        return pathFinder.findPath(f_26494_, target, accuracy);
    }

    public Path m_6570_(Entity entity, int accuracy) { return m_7864_(entity.m_20183_(), accuracy); }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return m_26536_(m_7864_(BlockPos.m_274561_(x, y, z), 1), speed);
    }

    public boolean m_5624_(Entity entity, double speed) { return m_26536_(m_6570_(entity, 1), speed); }

    public boolean m_26536_(Path path, double speed) {
        if (path == null) {
            this.f_26496_ = null;
            return false;
        }
        if (!path.m_77385_(f_26496_)) this.f_26496_ = path;
        if (m_26571_()) return false;
        this.f_26497_ = speed;
        return true;
    }

    public Path m_26570_() { return f_26496_; }

    public void m_7638_() {
        ++f_26498_;
        if (m_26571_()) return;
        if (m_7632_()) {
            m_7636_();
        } else if (f_26496_ != null && !f_26496_.m_77392_()) {
            Vec3 current = m_7475_();
            Vec3 next = f_26496_.m_77380_(f_26494_);
            if (current.f_82480_ > next.f_82480_ && !f_26494_.m_20096_()
                    && Math.floor(current.f_82479_) == Math.floor(next.f_82479_) && Math.floor(current.f_82481_) == Math.floor(next.f_82481_)) {
                f_26496_.m_77374_();
            }
        }
        if (!m_26571_()) {
            Vec3 next = f_26496_.m_77380_(f_26494_);
            // The node's y goes to the move control as is; the game's version adjusts it to the
            // floor level there.
            f_26494_.m_21566_().m_6849_(next.f_82479_, next.f_82480_, next.f_82481_, f_26497_);
        }
    }

    /**
     * Unlike the game's followThePath, no stuck check runs here, so a blocked mob keeps its path.
     */
    protected void m_7636_() {
        this.f_26505_ = f_26494_.m_20205_() > 0.75F ? f_26494_.m_20205_() / 2.0F : 0.75F - f_26494_.m_20205_() / 2.0F;
        BlockPos next = f_26496_.m_77400_();
        double dx = Math.abs(f_26494_.m_20185_() - (next.m_123341_() + 0.5D));
        double dy = Math.abs(f_26494_.m_20186_() - next.m_123342_());
        double dz = Math.abs(f_26494_.m_20189_() - (next.m_123343_() + 0.5D));
        if (dx < f_26505_ && dz < f_26505_ && dy < 1.0D) f_26496_.m_77374_();
    }

    public boolean m_26571_() { return f_26496_ == null || f_26496_.m_77392_(); }

    public boolean m_26572_() { return !m_26571_(); }

    public void m_26573_() { this.f_26496_ = null; }
}
