// Stand-in for the host's Block: one block with a single default state; its item is the block item registered for it.
package net.minecraft.world.level.block;

import net.minecraft.core.IdMap;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour implements ItemLike {
    /** BLOCK_STATE_REGISTRY: one state per block, numbered like the block registry. */
    public static final IdMap<BlockState> f_49791_ = new IdMap<>() {
        // Ids here equal block registry ids, one state per block; vanilla numbers every state of
        // every block, so the ids differ.
        @Override
        public int getId(BlockState state) { return BuiltInRegistries.BLOCK.getId(state.m_60734_()); }

        @Override
        public BlockState byId(int id) {
            Block block = BuiltInRegistries.BLOCK.byId(id);
            return block == null ? null : block.m_49966_();
        }

        @Override
        public java.util.Iterator<BlockState> iterator() {
            java.util.List<BlockState> states = new java.util.ArrayList<>();
            BuiltInRegistries.BLOCK.forEach(block -> states.add(block.m_49966_()));
            return states.iterator();
        }
    };

    private final BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.defaultState = new BlockState(this, properties.isSolid());
    }

    public BlockState m_49966_() { return defaultState; }

    @Override
    public Item m_5456_() { return BlockItem.BY_BLOCK.getOrDefault(this, Items.f_41852_); }

    @Override
    public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
