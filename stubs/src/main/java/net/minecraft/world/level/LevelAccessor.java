// Stand-in for the host's LevelAccessor: block states and light the spawn rules read.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor {
    BlockState m_8055_(BlockPos pos);

    default BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }

    int m_45524_(BlockPos pos, int skyDarken);

    RandomSource m_213780_();
}
