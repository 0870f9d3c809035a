/*
 * Checks the mod's items through what the host builds and registers: material tooltips with their
 * colours and drop labels, the horn's and Duskrend's tooltip colours, which items each enchantment
 * accepts along with its max level and rarity, and the creative tab's contents and icon. Items are
 * looked up by id in the built-in item registry under the monsterexpansion namespace. Tooltips are
 * built for the host player with the normal flag.
 */
package net.quaralia.monsterexpansion.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.quaralia.monsterexpansion.block.ModBlocks;
import net.quaralia.monsterexpansion.item.enchant.ModEnchants;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.Test;

class ItemsTest {
    private final Host host = new Host();

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.get(new ResourceLocation("monsterexpansion", id));
    }

    private List<Component> tooltip(Item item) {
        return new ItemStack(item).m_41651_(host.player, TooltipFlag.NORMAL);
    }

    private static int colour(Component line) {
        return line.m_7383_().m_131135_().m_131265_();
    }

    @Test
    void theFourteenMaterialsShowDescriptionBlankLineAndDropLabelInTheirColours() {
        // Every material grouped under its drop label, with five, five, two and two ids per group.
        Map<String, List<String>> byLabel = Map.of(
                "Common Drop", List.of("monster_hardbone", "skrythe_wing_membrane", "skrythe_armorplate", "rhyza_fur", "rhyza_scale"),
                "Uncommon Drop", List.of("skrythe_fang", "skrythe_frill", "rhyza_claw", "rhyza_carapace", "rhyza_gleam_core"),
                "Tail Drop", List.of("skrythe_tail", "rhyza_tail"),
                "Rare Drop", List.of("vocal_resonance_fold", "serrated_sharpclaw"));
        Map<String, Integer> labelColour = Map.of("Common Drop", 0x3B3B3B, "Uncommon Drop", 0x2F4A36, "Tail Drop", 0x414A2F, "Rare Drop", 0x63327D);
        int count = 0;
        for (var entry : byLabel.entrySet()) {
            boolean rare = entry.getKey().equals("Rare Drop");
            for (String id : entry.getValue()) {
                List<Component> lines = tooltip(item(id));
                // Four lines each: name, description, a blank line, then the drop label.
                assertEquals(4, lines.size(), id);
                // Rare materials use their own description colour, and their name line at index 0
                // is coloured too.
                assertEquals(rare ? 0x3B2942 : 0x3B3B3B, colour(lines.get(1)), id);
                assertFalse(lines.get(1).getString().isEmpty(), id);
                assertEquals("", lines.get(2).getString(), id);
                assertEquals(entry.getKey(), lines.get(3).getString(), id);
                assertEquals(labelColour.get(entry.getKey()), colour(lines.get(3)), id);
                assertTrue(lines.get(3).m_7383_().m_131161_(), id);
                if (rare) assertEquals(0x66387D, colour(lines.get(0)), id);
                count++;
            }
        }
        // The group sizes sum to 5 + 5 + 2 + 2 = 14, which guards against a group going missing
        // from the map.
        assertEquals(14, count);
    }

    @Test
    void theHornsReadableTooltipAndNameOverridesAreTheOnesTheHostCalls() {
        List<Component> horn = tooltip(ModItems.HORN_OF_THE_SHATTERCRY.get());
        assertEquals(0xE09C36, colour(horn.get(0)));
        // The name line reads as the bare translation key, while its colour is still set.
        assertEquals("item.monsterexpansion.horn_of_the_shattercry", horn.get(0).getString());
        assertTrue(horn.get(1).getString().startsWith("Woven with the Skrythe's vocal essence"));
        assertTrue(horn.get(3).m_7383_().m_131161_());
        assertEquals(0x402E2E, colour(horn.get(3)));
        // Duskrend's name line carries its own colour, distinct from the horn's.
        assertEquals(0x8A2BE2, colour(tooltip(ModItems.DUSKREND.get()).get(0)));
    }

    @Test
    void enchantmentsApplyOnlyToTheirItemAtTheTableWithTheirMaxLevels() {
        ItemStack horn = new ItemStack(ModItems.HORN_OF_THE_SHATTERCRY.get());
        ItemStack duskrend = new ItemStack(ModItems.DUSKREND.get());
        // A plain sword: the WEAPON category ModEnchants passes would take it.
        ItemStack sword = new ItemStack(new SwordItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties()));
        Enchantment reach = ModEnchants.ECHOING_REACH.get(), polyphony = ModEnchants.POLYPHONY.get(), lunacy = ModEnchants.LUNACY.get();
        for (Enchantment hornOnly : List.of(reach, polyphony)) {
            // Each horn enchantment accepts the horn but rejects Duskrend and the plain sword.
            assertTrue(hornOnly.m_6081_(horn));
            assertFalse(hornOnly.m_6081_(duskrend));
            assertFalse(hornOnly.m_6081_(sword));
        }
        // Lunacy accepts only Duskrend, not the horn or the plain sword.
        assertTrue(lunacy.m_6081_(duskrend));
        assertFalse(lunacy.m_6081_(horn));
        assertFalse(lunacy.m_6081_(sword));
        // Max levels are 3, 5 and 5, and rarities are very rare, rare and rare, both in reach,
        // polyphony, lunacy order.
        assertEquals(List.of(3, 5, 5), List.of(reach.m_6586_(), polyphony.m_6586_(), lunacy.m_6586_()));
        assertEquals(List.of(Enchantment.Rarity.VERY_RARE, Enchantment.Rarity.RARE, Enchantment.Rarity.RARE),
                List.of(reach.m_44699_(), polyphony.m_44699_(), lunacy.m_44699_()));
    }

    @Test
    void theCreativeTabListsThe25ItemsThenTheFoundryUnderTheFangIcon() {
        CreativeModeTab tab = ModCreativeModTabs.MONSTEREXPANSION_TAB.get();
        // The display items are built first, with a false flag, and then read back.
        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        List<Item> shown = tab.m_261235_().stream().map(ItemStack::m_41720_).toList();
        // Expected order is every registered mod item in registration order, followed by the
        // foundry block item.
        List<Item> expected = new java.util.ArrayList<>(ModItems.ITEMS.getEntries().stream().map(e -> e.get()).toList());
        expected.add(ModBlocks.FOUNDRY_ITEM.get());
        // 26 is the 25 items plus the foundry, which sits last at index 25 while monster_hardbone
        // leads.
        assertEquals(26, shown.size());
        assertEquals(expected, shown);
        assertEquals(item("monster_hardbone"), shown.get(0));
        assertEquals(item("foundry"), shown.get(25));
        // The tab icon is the Skrythe fang.
        assertEquals(ModItems.SKRYTHE_FANG.get(), tab.m_40787_().m_41720_());
    }
}
