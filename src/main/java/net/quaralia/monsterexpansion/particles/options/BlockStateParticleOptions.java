/*
 * Base of the ground particle options: it stores one block state and both writes and reads it as a
 * single id through Block.f_49791_, so the writer and readState must stay in step.
 */
package net.quaralia.monsterexpansion.particles.options;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Options of a ground particle: the block state it looks like, sent by its id in the block
 * state registry.
 */
public abstract class BlockStateParticleOptions implements ParticleOptions {
    private final BlockState state;

    protected BlockStateParticleOptions(BlockState state) {
        this.state = state;
    }

    public BlockState getState() {
        return state;
    }

    /**
     * Each subclass DESERIALIZER calls this, and it reads exactly what the writer below puts in
     * the buffer.
     */
    protected static BlockState readState(FriendlyByteBuf buffer) {
        return buffer.m_236816_(Block.f_49791_);
    }

    @Override
    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.m_236818_(Block.f_49791_, state);
    }

    @Override
    public String m_5942_() {
        // The text is the particle type's key, a space, and the key of the state's block; the
        // state's properties are not included, so two states of one block give the same text.
        return BuiltInRegistries.f_257034_.getKey(m_6012_()) + " " + BuiltInRegistries.BLOCK.getKey(state.m_60734_());
    }
}
