// Stand-in for the host's FlyNodeEvaluator: nodes through the air.
package net.minecraft.world.level.pathfinder;

public class FlyNodeEvaluator extends WalkNodeEvaluator {
    @Override
    public boolean followsGround() { return false; }
}
