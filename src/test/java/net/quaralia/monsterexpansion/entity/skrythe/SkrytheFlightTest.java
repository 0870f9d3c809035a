package net.quaralia.monsterexpansion.entity.skrythe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.level.block.Blocks;
import net.quaralia.monsterexpansion.entity.ai.control.BigMobFlyController;
import net.quaralia.monsterexpansion.entity.ai.control.BigMobMoveControl;
import net.quaralia.monsterexpansion.entity.ai.control.BigMobPathNavigate;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity.Ability;

class SkrytheFlightTest {

    @Test
    void takesOffForAFarTargetFliesToItAndLands() {
        SkrytheArena arena = new SkrytheArena(0, 0.5, 0, 40.5);
        SkrytheEntity skrythe = arena.skrythe;
        skrythe.m_6710_(arena.player);
        arena.host.tick();
        assertEquals(Ability.FLY, skrythe.getCurrentAbility(), "take-off (68) beats charge and roar (40) at 40 blocks");
        arena.tickUntil(SkrytheEntity::isAerial, 10);
        assertTrue(skrythe.m_20068_());
        assertInstanceOf(FlyingPathNavigation.class, skrythe.m_21573_());
        assertInstanceOf(BigMobFlyController.class, skrythe.m_21566_());

        // Between aerial abilities the fly controller carries it to its target: fast is FLY, slow is HOVER.
        boolean flew = false, hovered = false;
        double closest = Double.MAX_VALUE;
        for (int t = 0; t < 300 && !(flew && hovered && closest < 10); t++) {
            arena.host.tick();
            flew |= skrythe.isFlying();
            hovered |= skrythe.isHovering();
            double dx = skrythe.m_20185_() - arena.player.m_20185_(), dz = skrythe.m_20189_() - arena.player.m_20189_();
            closest = Math.min(closest, Math.sqrt(dx * dx + dz * dz));
            Ability ability = skrythe.getCurrentAbility();
            assertTrue(ability.name().startsWith("AIR_") || ability == Ability.HALT || ability == Ability.FLY || ability == Ability.NONE,
                    "aerial tree only: " + ability);
        }
        assertTrue(flew && hovered && closest < 10, "flew " + flew + " hovered " + hovered + " closest " + closest);

        skrythe.startLand();
        boolean landing = false;
        for (int t = 0; t < 80 && skrythe.isAerial(); t++) {
            arena.host.tick();
            landing |= skrythe.getLandState() == SkrytheEntity.LandState.LAND.ordinal();
        }
        assertTrue(landing && !skrythe.isAerial() && skrythe.m_20096_());
        assertFalse(skrythe.m_20068_());
        assertInstanceOf(BigMobPathNavigate.class, skrythe.m_21573_());
        assertInstanceOf(BigMobMoveControl.class, skrythe.m_21566_());
    }

    @Test
    void aerialTreeScoresItsAttacksByWhereTheTargetIs() {
        // 5 ahead and 2 below: air roar (40) beats tail swipe (35), tail slam and halt (30).
        SkrytheArena near = new SkrytheArena(2, 0.5, 0, 5.5);
        near.skrythe.m_6710_(near.player);
        near.host.tick();
        assertEquals(Ability.AIR_ROAR, near.skrythe.getCurrentAbility());
        // 12 ahead: air claw (50) beats air bite (40) and air roar (25).
        SkrytheArena mid = new SkrytheArena(2, 0.5, 0, 12.5);
        mid.skrythe.m_6710_(mid.player);
        mid.host.tick();
        assertEquals(Ability.AIR_CLAW, mid.skrythe.getCurrentAbility());
    }

    @Test
    void fliesOutOfDeepWater() {
        SkrytheArena arena = new SkrytheArena(0, 30.5, 0, 0.5);
        for (int x = -6; x <= 6; x++) {
            for (int z = -6; z <= 6; z++) {
                for (int y = 0; y <= 1; y++) arena.host.level.m_7731_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_(), 3);
            }
        }
        arena.host.tick();
        assertTrue(arena.skrythe.isAerial(), "two blocks of water over its feet make it take off");
        arena.tickUntil(s -> s.m_20186_() > 2, 30);
        assertEquals(0, arena.skrythe.m_204036_(FluidTags.f_13131_));
    }
}
