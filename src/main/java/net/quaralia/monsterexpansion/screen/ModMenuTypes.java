/*
 * Registers the monster menu type under the monsterexpansion namespace through a deferred
 * register, which creates the entry only once register has attached it to an event bus.
 */
package net.quaralia.monsterexpansion.screen;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "monsterexpansion");

    /**
     * The client builds its copy of the menu from the buffer the server wrote.
     */
    public static final RegistryObject<MenuType<MonsterMenu>> MONSTER_MENU = MENUS.register("monster_menu",
            () -> IForgeMenuType.create(MonsterMenu::new));

    /**
     * Must run with the mod event bus during setup; until registration fires, MONSTER_MENU.get(),
     * which MonsterMenu's constructor calls, has no value.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
