package net.quaralia.monsterexpansion.block;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's blocks. Their block items live in a register of their own, so ModItems.ITEMS (which
 * the creative tab lists in full) does not hold them a second time.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "monsterexpansion");
    public static final DeferredRegister<Item> BLOCK_ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "monsterexpansion");

    public static final RegistryObject<Block> FOUNDRY = BLOCKS.register("foundry",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3.5F, 6.0F).m_60999_()));

    public static final RegistryObject<Item> FOUNDRY_ITEM = BLOCK_ITEMS.register("foundry",
            () -> new BlockItem(FOUNDRY.get(), new Item.Properties()));

    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
        BLOCK_ITEMS.register(eventBus);
    }
}
