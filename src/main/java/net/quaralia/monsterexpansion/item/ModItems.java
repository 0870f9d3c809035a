/*
 * Queues the mod's item definitions on one Forge DeferredRegister for the monsterexpansion
 * namespace and exposes each one as a RegistryObject that other code can hold before the items
 * exist. The static fields add a name and a supplier in declaration order. No item is constructed
 * until Forge fires the item registry event on the bus passed to register, and then the suppliers
 * run. The entries fall into crafting materials, two armor sets built from ModArmorMaterials, two
 * weapons and an arrow.
 */
package net.quaralia.monsterexpansion.item;

import net.quaralia.monsterexpansion.item.armor.ModArmorMaterials;
import net.quaralia.monsterexpansion.item.armor.RhyzaBootsItem;
import net.quaralia.monsterexpansion.item.armor.RhyzaChestplateItem;
import net.quaralia.monsterexpansion.item.armor.RhyzaHelmetItem;
import net.quaralia.monsterexpansion.item.armor.RhyzaLeggingsItem;
import net.quaralia.monsterexpansion.item.armor.SkrytheBootsItem;
import net.quaralia.monsterexpansion.item.armor.SkrytheChestplateItem;
import net.quaralia.monsterexpansion.item.armor.SkrytheHelmetItem;
import net.quaralia.monsterexpansion.item.armor.SkrytheLeggingsItem;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * This field must stay above every entry, because static fields initialize from top to bottom
     * and each entry calls ITEMS.register; if ITEMS were declared later, those calls would see a
     * null field.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "monsterexpansion");

    /**
     * Each name becomes the path of the item's id under monsterexpansion, so this one is
     * monster_hardbone. DeferredRegister rejects a second entry with the same name, so names must
     * stay unique. Each supplier builds its own Item.Properties instead of sharing one instance,
     * and calling get() on a RegistryObject before the item registry has been filled fails.
     */
    public static final RegistryObject<Item> MONSTER_HARDBONE = ITEMS.register("monster_hardbone",
            () -> new MonsterHardboneItem(new Item.Properties()));

    public static final RegistryObject<Item> SKRYTHE_FANG = ITEMS.register("skrythe_fang",
            () -> new SkrytheFangItem(new Item.Properties()));

    public static final RegistryObject<Item> SKRYTHE_WING_MEMBRANE = ITEMS.register("skrythe_wing_membrane",
            () -> new SkrytheWingMembraneItem(new Item.Properties()));

    public static final RegistryObject<Item> SKRYTHE_FRILL = ITEMS.register("skrythe_frill",
            () -> new SkrytheFrillItem(new Item.Properties()));

    public static final RegistryObject<Item> SKRYTHE_TAIL = ITEMS.register("skrythe_tail",
            () -> new SkrytheTailItem(new Item.Properties()));

    public static final RegistryObject<Item> SKRYTHE_ARMORPLATE = ITEMS.register("skrythe_armorplate",
            () -> new SkrytheArmorplateItem(new Item.Properties()));

    public static final RegistryObject<Item> VOCAL_RESONANCE_FOLD = ITEMS.register("vocal_resonance_fold",
            () -> new VocalResonanceFoldItem(new Item.Properties()));

    public static final RegistryObject<Item> RHYZA_CLAW = ITEMS.register("rhyza_claw",
            () -> new RhyzaClawItem(new Item.Properties()));

    public static final RegistryObject<Item> RHYZA_FUR = ITEMS.register("rhyza_fur",
            () -> new RhyzaFurItem(new Item.Properties()));

    public static final RegistryObject<Item> RHYZA_TAIL = ITEMS.register("rhyza_tail",
            () -> new RhyzaTailItem(new Item.Properties()));

    public static final RegistryObject<Item> RHYZA_CARAPACE = ITEMS.register("rhyza_carapace",
            () -> new RhyzaCarapaceItem(new Item.Properties()));

    public static final RegistryObject<Item> RHYZA_SCALE = ITEMS.register("rhyza_scale",
            () -> new RhyzaScaleItem(new Item.Properties()));

    public static final RegistryObject<Item> RHYZA_GLEAM_CORE = ITEMS.register("rhyza_gleam_core",
            () -> new RhyzaGleamCoreItem(new Item.Properties()));

    public static final RegistryObject<Item> SERRATED_SHARPCLAW = ITEMS.register("serrated_sharpclaw",
            () -> new SerratedSharpclawItem(new Item.Properties()));

    /**
     * Each armor piece pairs a material from ModArmorMaterials with an ArmorItem.Type slot. The
     * four Skrythe pieces share ModArmorMaterials.SKRYTHE, and the Rhyza set below shares
     * ModArmorMaterials.RHYZA, with one item per Type in each set.
     */
    public static final RegistryObject<Item> SKRYTHE_HELMET = ITEMS.register("skrythe_helmet",
    () -> new SkrytheHelmetItem(ModArmorMaterials.SKRYTHE, ArmorItem.Type.HELMET, new Item.Properties()));

    public static final RegistryObject<Item> SKRYTHE_CHESTPLATE = ITEMS.register("skrythe_chestplate",
            () -> new SkrytheChestplateItem(ModArmorMaterials.SKRYTHE, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    public static final RegistryObject<Item> SKRYTHE_LEGGINGS = ITEMS.register("skrythe_leggings",
            () -> new SkrytheLeggingsItem(ModArmorMaterials.SKRYTHE, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    public static final RegistryObject<Item> SKRYTHE_BOOTS = ITEMS.register("skrythe_boots",
            () -> new SkrytheBootsItem(ModArmorMaterials.SKRYTHE, ArmorItem.Type.BOOTS, new Item.Properties()));

    public static final RegistryObject<Item> RHYZA_HELMET = ITEMS.register("rhyza_helmet",
            () -> new RhyzaHelmetItem(ModArmorMaterials.RHYZA, ArmorItem.Type.HELMET, new Item.Properties()));

    public static final RegistryObject<Item> RHYZA_CHESTPLATE = ITEMS.register("rhyza_chestplate",
            () -> new RhyzaChestplateItem(ModArmorMaterials.RHYZA, ArmorItem.Type.CHESTPLATE, new Item.Properties()));

    public static final RegistryObject<Item> RHYZA_LEGGINGS = ITEMS.register("rhyza_leggings",
            () -> new RhyzaLeggingsItem(ModArmorMaterials.RHYZA, ArmorItem.Type.LEGGINGS, new Item.Properties()));

    public static final RegistryObject<Item> RHYZA_BOOTS = ITEMS.register("rhyza_boots",
            () -> new RhyzaBootsItem(ModArmorMaterials.RHYZA, ArmorItem.Type.BOOTS, new Item.Properties()));

    /**
     * Unlike the material items, both weapons pass Tiers.NETHERITE and apply m_41487_(1) to their
     * properties.
     */
    public static final RegistryObject<Item> HORN_OF_THE_SHATTERCRY = ITEMS.register("horn_of_the_shattercry",
    () -> new HornOfTheShattercryItem(
            Tiers.NETHERITE, // Base tier
            3, // Attack damage bonus
            -2.4f, // Attack speed
            new Item.Properties().m_41487_(1))
    );

    /**
     * This uses the same argument layout as the horn, with a lower int (2 against 3) and a float
     * of -1.0F against -2.4f.
     */
    public static final RegistryObject<Item> DUSKREND = ITEMS.register("duskrend",
            () -> new DuskrendItem(Tiers.NETHERITE, 2, -1.0F, new Item.Properties().m_41487_(1))
    );

    /**
     * Like the material items, this takes plain Item.Properties with nothing set.
     */
    public static final RegistryObject<Item> FLASH_ARROW = ITEMS.register("flash_arrow",
            () -> new FlashArrowItem(new Item.Properties())
    );

    /**
     * Call this with the mod event bus during mod construction, before Forge fires its registry
     * events. Touching ITEMS here also loads this class, so every field above has queued its
     * supplier before ITEMS subscribes to the bus.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
