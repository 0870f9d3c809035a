// Stand-in for the host's LandRandomPos: a random standing spot on the ground within range, never in water; null after ten tries.
package net.minecraft.world.entity.ai.util;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class LandRandomPos {
    public static Vec3 m_148488_(PathfinderMob mob, int horizontalRange, int verticalRange) {
        RandomSource random = mob.m_217043_();
        for (int attempt = 0; attempt < 10; attempt++) {
            int x = Mth.m_14107_(mob.m_20185_()) + random.m_188503_(2 * horizontalRange + 1) - horizontalRange;
            int z = Mth.m_14107_(mob.m_20189_()) + random.m_188503_(2 * horizontalRange + 1) - horizontalRange;
            int startY = Mth.m_14107_(mob.m_20186_()) + random.m_188503_(2 * verticalRange + 1) - verticalRange;
            int y = mob.m_9236_().surfaceAbove(x, startY, z);
            if (Math.abs(y - mob.m_20186_()) > verticalRange + 1 || mob.m_9236_().m_8055_(new BlockPos(x, y, z)).m_60713_(Blocks.f_49990_)) continue;
            // Returns the first fitting spot; the game's version scores all ten tries by walk
            // target value and keeps the best.
            return new Vec3(x + 0.5D, y, z + 0.5D);
        }
        return null;
    }
}
