/*
 * Checks the Duskrend sword's frenzy stacks, kept on the sword's own tag under DuskrendStacks, and
 * its dash. Hits made through the client's game mode raise the count along with a speed effect.
 * Using the sword spends the stacks on a dash and puts it on cooldown. The stacks also clear once
 * the effect runs out. The target stands 2 blocks along x from the player, and hit() puts it back
 * there before every swing.
 */
package net.quaralia.monsterexpansion.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.quaralia.monsterexpansion.item.enchant.ModEnchants;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.Test;

class DuskrendTest {
    private final Host host = new Host();
    private final ServerPlayer player = host.player;
    private final ItemStack sword = new ItemStack(ModItems.DUSKREND.get());
    private final ServerPlayer target = host.addPlayer(2.5, 0, 0.5);

    private int stacks() {
        // The count lives on the ItemStack, so it follows this sword, not the player.
        return sword.m_41784_().m_128451_("DuskrendStacks");
    }

    /** Hits the target the given number of times, each time back in reach and past its hurt cooldown. */
    private void hit(int times) {
        for (int i = 0; i < times; i++) {
            // Moved back before each swing because earlier hits can push the target out of reach.
            target.m_6034_(2.5, 0, 0.5);
            host.client.f_91072_.m_105223_(player, target);
            // Eleven ticks per hit clear the target's hurt cooldown, so every swing counts.
            host.tick(11);
        }
    }

    @Test
    void hitsStackFrenzyUpToFivePlusLunacyAndUseDashesAlongTheLook() {
        // 1000 health keeps the target alive through all eight hits.
        target.m_21051_(Attributes.f_22276_).m_22100_(1000);
        target.m_21153_(1000);
        sword.m_41663_(ModEnchants.LUNACY.get(), 2);
        player.m_8061_(EquipmentSlot.MAINHAND, sword);
        // Three ticks let the main-hand change apply before the attack attribute is read as 7.
        host.tick(3);
        assertEquals(7, player.m_21133_(Attributes.f_22281_), 0.01);

        // Eight hits stop at 7 stacks: the base cap of five plus Lunacy level 2. The extra hit
        // shows the count stops at the cap.
        hit(8);
        assertEquals(7, stacks());
        assertEquals(3, player.m_21124_(MobEffects.f_19596_).m_19564_());
        assertTrue(sword.m_41790_());
        assertEquals("Frenzy Stacks: 7 / 7", sword.m_41651_(player, TooltipFlag.NORMAL).get(3).getString());

        player.m_146922_(-90);
        host.client.f_91072_.m_233721_(player, InteractionHand.MAIN_HAND);
        // Looking level along +x (yaw -90) with 7 stacks: strength 1+0.25·7, plus the 0.2 hop.
        Vec3 dash = player.m_20184_();
        assertEquals(2.75, dash.f_82479_, 1e-4);
        assertEquals(0.2, dash.f_82480_, 1e-4);
        // Using the sword spends all stacks, removes the effect and puts the item on a 20-tick
        // cooldown.
        assertEquals(0, stacks());
        assertFalse(player.m_21023_(MobEffects.f_19596_));
        assertTrue(player.m_36335_().m_41519_(sword.m_41720_()));
        assertEquals(20, player.m_36335_().remaining(sword.m_41720_()));
    }

    @Test
    void stacksResetOnceSpeedIsGone() {
        player.m_8061_(EquipmentSlot.MAINHAND, sword);
        host.tick(3);
        hit(2);
        assertEquals(2, stacks());
        // After 100 idle ticks the effect has lapsed and the stacks clear with it; the m_41790_
        // check that was true while holding stacks now reads false.
        host.tick(100);
        assertFalse(player.m_21023_(MobEffects.f_19596_));
        assertEquals(0, stacks());
        assertFalse(sword.m_41790_());
    }
}
