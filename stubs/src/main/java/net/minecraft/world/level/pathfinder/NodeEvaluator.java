// Stand-in for the host's NodeEvaluator: how a mob of a given size moves between nodes.
package net.minecraft.world.level.pathfinder;

public abstract class NodeEvaluator {
    protected int f_77315_;
    protected int f_77316_;
    protected int f_77317_;

    /** Whether nodes keep to the ground (walkers) or follow the straight line through the air (flyers). */
    public abstract boolean followsGround();
}
