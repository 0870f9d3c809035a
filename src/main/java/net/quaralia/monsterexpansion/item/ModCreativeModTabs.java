/*
 * Registers the mod's creative tab through a deferred register. The tab uses the Skrythe fang as
 * its icon and lists every entry of ModItems.ITEMS followed by the foundry block. register must be
 * given the mod event bus, or the tab is never added to the game.
 */
package net.quaralia.monsterexpansion.item;

import net.quaralia.monsterexpansion.block.ModBlocks;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "monsterexpansion");

    /**
     * The icon and display lambdas are stored and run later, when the tab is built and shown, by
     * which point the items they read are registered.
     */
    public static final RegistryObject<CreativeModeTab> MONSTEREXPANSION_TAB = CREATIVE_MODE_TABS.register("monsterexpansion_tab",
            () -> CreativeModeTab.builder().icon(() -> new ItemStack(ModItems.SKRYTHE_FANG.get()))
                    .title(Component.translatable("creativetab.monsterexpansion_tab"))
                    .displayItems((itemDisplayParameters, output) -> {

                        // Items appear in the order ModItems.ITEMS returns its entries, and the
                        // foundry block is appended after all of them.
                        for (RegistryObject<Item> item : ModItems.ITEMS.getEntries()) {
                            output.accept(item.get());
                        }

                        output.accept(ModBlocks.FOUNDRY.get());

                    })
                    .build());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
