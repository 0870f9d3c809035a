// Stand-in for the host's BlockState: the block it is and whether it is air or solid.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;
    private final boolean solid;

    public BlockState(Block block, boolean solid) {
        this.block = block;
        this.solid = solid;
    }

    public Block m_60734_() { return block; }

    public boolean m_60713_(Block other) { return block == other; }

    public boolean m_60795_() { return block == Blocks.f_50016_; }

    public boolean isAir() { return m_60795_(); }

    public boolean m_280296_() { return solid; }

    public boolean isSolid() { return m_280296_(); }

    @Override
    public String toString() { return block.toString(); }
}
