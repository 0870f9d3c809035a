package net.quaralia.monsterexpansion.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.projectile.FlashArrowEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.Test;

class FlashArrowTest {
    @Test
    void aBowFiresTheFlashArrowItsHitFlashesASkrytheAndOneInTheGroundIsPickedUpAsAFlashArrow() {
        Host host = new Host();
        ServerPlayer player = host.player;
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
        player.m_150109_().m_36054_(new ItemStack(ModItems.FLASH_ARROW.get(), 2));
        host.client.f_91072_.m_233721_(player, InteractionHand.MAIN_HAND);
        assertTrue(player.m_6117_());
        host.tick(20);
        // Summoned after the draw, the Skrythe has no time to stroll (a random start) off the arrow's line: its body is
        // 4 wide at 10 blocks, and the bow's spread (a gaussian 0.0075 per axis, the arrow's own random) is far less.
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 0.5, 0, 12.5);
        // Seeded so that no one-in-three roll to shrug off a projectile comes up.
        skrythe.m_217043_().m_188584_(5);
        host.tick();
        host.client.f_91072_.m_105277_(player);
        assertEquals(1, player.m_150109_().m_18947_(ModItems.FLASH_ARROW.get()));
        FlashArrowEntity arrow = (FlashArrowEntity) host.level.allEntities().stream().filter(e -> e instanceof FlashArrowEntity).findFirst().orElseThrow();

        for (int i = 0; i < 20 && arrow.m_6084_(); i++) host.tick();
        // The first flash reaches the threshold of 1: the Skrythe staggers and the next needs 2.
        assertEquals(SkrytheEntity.StaggerState.STAGGER, skrythe.getCurrentStaggerState());
        assertEquals(2, skrythe.saveWithoutId(new CompoundTag()).m_128451_("FlashThreshold"));

        player.m_146926_(90.0F); // shot straight down, the arrow sticks in the ground at the player's feet
        host.client.f_91072_.m_233721_(player, InteractionHand.MAIN_HAND);
        host.tick(20);
        host.client.f_91072_.m_105277_(player);
        assertEquals(0, player.m_150109_().m_18947_(ModItems.FLASH_ARROW.get()));
        host.tick(10);
        assertEquals(1, player.m_150109_().m_18947_(ModItems.FLASH_ARROW.get()));
    }
}
