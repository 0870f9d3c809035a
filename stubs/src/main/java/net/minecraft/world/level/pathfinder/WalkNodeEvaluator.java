// Stand-in for the host's WalkNodeEvaluator: nodes on the ground.
package net.minecraft.world.level.pathfinder;

public class WalkNodeEvaluator extends NodeEvaluator {
    @Override
    public boolean followsGround() { return true; }
}
