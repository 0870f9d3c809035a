/*
 * Drives tamed Rhyza and Skrythe monsters through the owner's menu inside a Host that runs client
 * and server together. tamed repeats m_105226_ holding a 64-stack until m_21824_ holds, press
 * opens the menu with a sneaking m_105226_ and presses the button with a given label, and
 * tickUntil steps the host until a condition holds. The tests cover who may open the menu, what
 * each button sets, closing on both sides, and how each stance and behaviour plays out over ticks.
 */
package net.quaralia.monsterexpansion.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.minecraft.client.gui.components.Button;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.Test;

/** The owner's menu on a tamed monster, and the stances and behaviours its buttons set in play. */
class MonsterMenuTest {
    /**
     * Reassigned in the behaviour test to give each case a fresh world; the helpers read this
     * field on every call, so they follow the newest host.
     */
    private Host host = new Host();

    /**
     * Stops after 100 tries or once m_21824_ is true; an untamed monster is returned as is, and a
     * later assertion fails instead. The hand then gets ItemStack.f_41583_, so the owner's later
     * interactions are not made with the 64-stack.
     */
    private <T extends AbstractLargeMonster<?, ?>> T tamed(EntityType<T> type, double x, double z) {
        T monster = host.summon(type, x, 0, z);
        host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42686_, 64));
        for (int i = 0; i < 100 && !monster.m_21824_(); i++) host.client.f_91072_.m_105226_(host.player, monster, InteractionHand.MAIN_HAND);
        host.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        return monster;
    }

    /**
     * m_20260_ is true only around this one interaction, so the player never stays in that state
     * for later steps.
     */
    private InteractionResult sneakUse(Player player, AbstractLargeMonster<?, ?> monster) {
        player.m_20260_(true);
        InteractionResult result = host.client.f_91072_.m_105226_(player, monster, InteractionHand.MAIN_HAND);
        player.m_20260_(false);
        return result;
    }

    /**
     * The cast assumes a MonsterScreen opened, and orElseThrow fails the test if no button text
     * equals label. The first test shows that m_7379_ clears the player's menu, so each press
     * starts with none open.
     */
    private void press(AbstractLargeMonster<?, ?> monster, String label) {
        sneakUse(host.player, monster);
        MonsterScreen screen = (MonsterScreen) host.client.f_91080_;
        screen.buttons().stream().filter(b -> b.m_6035_().getString().equals(label)).findFirst().orElseThrow().m_5691_();
        screen.m_7379_();
    }

    /**
     * The condition is checked before each tick, so no tick runs when it already holds; if bound
     * ticks pass without it, assertTrue fails.
     */
    private void tickUntil(BooleanSupplier done, int bound) {
        for (int i = 0; i < bound && !done.getAsBoolean(); i++) host.tick();
        assertTrue(done.getAsBoolean());
    }

    @Test
    void onlyTheOwnerSneakUsingItsMonsterOpensTheMenuOnBothSidesItsButtonsSetStanceAndBehaviourAndItClosesOnBothSidesOnEscOrPast16Blocks() {
        RhyzaEntity rhyza = tamed(ModEntities.RHYZA.get(), 2.5, 0.5);
        ServerPlayer stranger = host.addPlayer(0.5, 0, 3.5);
        assertFalse(sneakUse(stranger, rhyza).m_19077_());
        assertTrue(stranger.systemMessages().isEmpty());
        assertNull(stranger.f_36096_);

        sneakUse(host.player, rhyza);
        assertEquals(List.of("Menu Opened!"), host.player.systemMessages().stream().map(c -> c.getString()).toList());
        assertSame(rhyza, ((MonsterMenu) host.player.f_36096_).getMonster());
        MonsterScreen screen = (MonsterScreen) host.client.f_91080_;
        assertSame(rhyza, screen.m_6262_().getMonster());
        assertEquals("entity.monsterexpansion.rhyza", screen.m_96636_().getString(), "titled with the monster's name");
        List<String> pressed = new ArrayList<>();
        for (Button button : screen.buttons()) {
            button.m_5691_();
            // Each entry is recorded right after its press, so the expected list fixes the button
            // order. It also shows that stance buttons keep behaviour at PASSIVE and behaviour
            // buttons keep stance at WANDERING.
            pressed.add(button.m_6035_().getString() + ":" + rhyza.getTamedStance() + "/" + rhyza.getTamedBehavior());
        }
        assertEquals(List.of("Following:FOLLOWING/PASSIVE", "Sitting:SITTING/PASSIVE", "Wandering:WANDERING/PASSIVE",
                "Aggressive:WANDERING/AGGRESSIVE", "Passive:WANDERING/PASSIVE", "Neutral:WANDERING/NEUTRAL"), pressed);
        screen.m_7379_();
        assertNull(host.player.f_36096_);

        // The menu stays valid while its owner is within 16 blocks; one step further the server closes it and tells the client.
        sneakUse(host.player, rhyza);
        // Only x is offset, so the distance is exactly 16.0 here and 17.0 below, which makes 16
        // the last distance that keeps the menu.
        host.player.m_6034_(rhyza.m_20185_() + 16, rhyza.m_20186_(), rhyza.m_20189_());
        host.tick();
        assertTrue(host.player.f_36096_ instanceof MonsterMenu);
        assertTrue(host.client.f_91080_ instanceof MonsterScreen);
        host.player.m_6034_(rhyza.m_20185_() + 17, rhyza.m_20186_(), rhyza.m_20189_());
        host.tick();
        assertNull(host.player.f_36096_);
        assertNull(host.client.f_91080_);
    }

    @Test
    void followingBringsTheMonstersBackToTheirOwnerAndAnAirborneSkrytheFliesBack() {
        RhyzaEntity rhyza = tamed(ModEntities.RHYZA.get(), 2.5, 4.5);
        SkrytheEntity skrythe = tamed(ModEntities.SKRYTHE.get(), 2.5, -4.5);
        press(rhyza, "Following");
        press(skrythe, "Following");
        skrythe.enableFly();
        // The owner moves to x 60.5, about 58 from both monsters. Within 200 ticks the Rhyza's
        // m_20270_ to the owner must drop below 5.0, and the flying Skrythe's below 12.0 with its
        // m_20186_ above 3.0.
        host.player.m_6034_(60.5, 0, 0.5);
        host.tick(200);
        assertTrue(rhyza.m_20270_(host.player) < 5.0F);
        assertTrue(skrythe.m_20270_(host.player) < 12.0F);
        assertTrue(skrythe.m_20186_() > 3.0D);
    }

    @Test
    void sittingHoldsStillAndResetsTheStaggerProgressionAndWanderingStrolls() {
        SkrytheEntity skrythe = tamed(ModEntities.SKRYTHE.get(), 2.5, 0.5);
        // Four flash calls build up stagger state for Sitting to reset; the saved tag must then
        // show zero counts and progress, threshold 1 and StaggerHealth 100.
        for (int i = 0; i < 4; i++) skrythe.flash();
        press(skrythe, "Sitting");
        CompoundTag saved = skrythe.saveWithoutId(new CompoundTag());
        assertEquals(List.of(0, 0, 0, 1), List.of(saved.m_128451_("StaggerCount"), saved.m_128451_("ToppleCount"), saved.m_128451_("FlashProgress"), saved.m_128451_("FlashThreshold")));
        assertEquals(100.0F, saved.m_128457_("StaggerHealth"));
        // Twenty extra ticks after m_21825_ turns true let it settle before the seat is recorded;
        // over the next 300 ticks its m_82554_ from the seat must stay under 0.01.
        tickUntil(skrythe::m_21825_, 200);
        host.tick(20);
        Vec3 seat = skrythe.m_20182_();
        host.tick(300);
        assertTrue(skrythe.m_21825_());
        assertTrue(skrythe.m_20182_().m_82554_(seat) < 0.01D);

        press(skrythe, "Wandering");
        skrythe.m_217043_().m_188584_(1L);
        tickUntil(() -> skrythe.m_20182_().m_82554_(seat) > 3.0D, 1000);
    }

    @Test
    void passiveTakesHitsWithoutThreatOrAttacksNeutralFightsBackAggressiveAttacksLivingThingsNearby() {
        SkrytheEntity passive = tamed(ModEntities.SKRYTHE.get(), 2.5, 0.5);
        press(passive, "Passive");
        ServerPlayer stranger = host.addPlayer(0.5, 0, 4.5);
        host.client.f_91072_.m_105223_(stranger, passive);
        assertTrue(passive.m_21223_() < passive.m_21233_());
        // Asserted after every tick, so even one tick of attacking fails the test.
        for (int i = 0; i < 200; i++) {
            host.tick();
            assertFalse(passive.isAttacking());
        }
        assertNull(passive.m_5448_());
        assertTrue(passive.getThreatMap().isEmpty());

        host = new Host();
        SkrytheEntity neutral = tamed(ModEntities.SKRYTHE.get(), 2.5, 0.5);
        press(neutral, "Neutral");
        ServerPlayer hitter = host.addPlayer(0.5, 0, 4.5);
        host.tick(50);
        assertNull(neutral.m_5448_());
        // The hitter stands exactly 4.0 along z from the monster when hitting it. The monster must
        // then target and attack that player within 100 ticks, and lower the hitter's m_21223_
        // within 400 more.
        hitter.m_6034_(neutral.m_20185_(), 0, neutral.m_20189_() + 4);
        host.client.f_91072_.m_105223_(hitter, neutral);
        assertTrue(neutral.m_21223_() < neutral.m_21233_());
        tickUntil(() -> neutral.m_5448_() == hitter && neutral.isAttacking(), 100);
        tickUntil(() -> hitter.m_21223_() < hitter.m_21233_(), 400);

        host = new Host();
        SkrytheEntity aggressive = tamed(ModEntities.SKRYTHE.get(), 2.5, 0.5);
        press(aggressive, "Aggressive");
        // The passer-by stands 20 along z and never hits, yet Aggressive must target and attack
        // them within 100 ticks, while the owner's m_21223_ stays equal to m_21233_.
        ServerPlayer passerBy = host.addPlayer(2.5, 0, 20.5);
        tickUntil(() -> aggressive.m_5448_() == passerBy && aggressive.isAttacking(), 100);
        assertEquals(host.player.m_21233_(), host.player.m_21223_());
    }
}
