// Stand-in for the host's BlockState: the block it is, whether it is air or solid, and its codec (by the block's name).
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    /** CODEC: a state is written as its block's registry name. */
    public static final Codec<BlockState> f_61039_ = new Codec<>() {
        @Override
        public Object encode(BlockState state) { return BuiltInRegistries.BLOCK.getKey(state.m_60734_()).toString(); }

        @Override
        public BlockState decode(Object encoded) { return BuiltInRegistries.BLOCK.get(new ResourceLocation((String) encoded)).m_49966_(); }
    };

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
