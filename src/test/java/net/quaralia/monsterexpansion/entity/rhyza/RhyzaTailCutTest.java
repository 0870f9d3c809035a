/*
 * Cuts each of the Rhyza's two tails by striking one body part twice for 100 and checks what
 * follows: that side's cut flag, a TAIL_CUT stagger turning into the STAGGER ability, removal of
 * the outer segments, and a severed RhyzaTailEntity appearing where the tip was. The severed tail
 * is then struck until it breaks into its item, and a flash from the enraged Rhyza sends the
 * player no flash or particle packet and blinds nobody. The second test cuts the left side, then
 * checks that the cut and a half-spent right pool survive saveWithoutId and load into a new
 * entity.
 */
package net.quaralia.monsterexpansion.entity.rhyza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;
import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.custom.LargeMonsterPartEntity;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity.Ability;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity.StaggerState;
import net.quaralia.monsterexpansion.entity.custom.RhyzaTailEntity;
import net.quaralia.monsterexpansion.item.ModItems;
import net.quaralia.monsterexpansion.network.FlashbangSequencePacket;
import net.quaralia.monsterexpansion.network.GenericParticlePacket;

import org.junit.jupiter.api.Test;

class RhyzaTailCutTest {
    private Host host;
    private RhyzaEntity rhyza;

    /**
     * Max health and health both go to 1000 so nothing the Rhyza does during a test can kill the
     * player.
     */
    private void summon() {
        host = new Host();
        host.player.m_21051_(Attributes.f_22276_).m_22100_(1000.0D);
        host.player.m_21153_(1000.0F);
        rhyza = host.summon(ModEntities.RHYZA.get(), 0.5D, 0.0D, 3.5D);
    }

    /** The player steps next to the entity and strikes it with the given weapon damage. */
    private void strike(Entity target, double damage) {
        // The damage attribute is set on every call, so each strike deals exactly the value
        // passed, whatever the previous one set.
        host.player.m_21051_(Attributes.f_22281_).m_22100_(damage);
        // Standing one block toward -Z of the target puts the player next to it whichever part or
        // entity is struck.
        host.player.m_6034_(target.m_20185_(), 0.0D, target.m_20189_() - 1.0D);
        host.client.f_91072_.m_105223_(host.player, target);
    }

    private List<RhyzaTailEntity> tails() {
        // Scans every entity in the level on each call, so the count includes tails from all cuts
        // so far.
        return host.level.allEntities().stream().filter(e -> e instanceof RhyzaTailEntity).map(e -> (RhyzaTailEntity) e).toList();
    }

    /** Two 100-damage strikes on a segment take its side's 200 pool. Returns the tip segment's position at the cut. */
    private Vec3 cut(LargeMonsterPartEntity<?> segment, LargeMonsterPartEntity<?> tip) {
        // The first strike alone must not sever anything, so the list is still empty after it.
        strike(segment, 100.0D);
        assertTrue(tails().isEmpty());
        // Read between the strikes because the second one severs the tail, and the severed tail's
        // position is compared with this one.
        Vec3 tipPos = tip.m_20182_();
        strike(segment, 100.0D);
        return tipPos;
    }

    @Test
    void cuttingATailThrowsASeveredTailThatBreaksIntoItsItemAndDisablesTheFlash() {
        summon();
        // Right side: index 2 is struck and 5 is its tip; after the cut 4 and 5 are removed while
        // 3 stays, and the left side's 9 is untouched.
        LargeMonsterPartEntity<?>[] parts = rhyza.getBodyParts();
        Vec3 tipPos = cut(parts[2], parts[5]);
        assertTrue(rhyza.isRightTailCut());
        assertFalse(rhyza.isLeftTailCut());
        assertEquals(StaggerState.TAIL_CUT, rhyza.getCurrentStaggerState());
        RhyzaTailEntity tail = tails().get(0);
        assertEquals(tipPos, tail.m_20182_());
        // The severed tail is thrown with a vertical velocity of exactly 0.8.
        assertEquals(0.8D, tail.m_20184_().f_82480_, 1.0E-9D);

        // One tick is needed before the STAGGER ability and the segment removal show; TAIL_CUT was
        // already set during the strike itself.
        host.tick();
        assertEquals(Ability.STAGGER, rhyza.getCurrentAbility());
        assertTrue(parts[4].m_213877_() && parts[5].m_213877_());
        assertFalse(parts[3].m_213877_() || parts[9].m_213877_());

        // The severed tail refuses hits for its first 20 ticks, then breaks once its 25 health is spent.
        strike(tail, 30.0D);
        assertFalse(tail.m_213877_());
        // Twenty ticks pass the refusal window; 24 then leaves 1 of the 25 health, so the strike
        // for 1 is the one that breaks it.
        host.tick(20);
        strike(tail, 24.0D);
        assertFalse(tail.m_213877_());
        strike(tail, 1.0D);
        assertTrue(tail.m_213877_());
        // The item must appear at exactly the severed tail's position.
        assertTrue(host.level.allEntities().stream().anyMatch(e -> e instanceof ItemEntity item
                && item.m_32055_().m_41720_() == ModItems.RHYZA_TAIL.get() && item.m_20182_().equals(tail.m_20182_())));

        // Enraged with the player 19.6 blocks off, the flash is the tree's pick, before the invisibility (under 20 blocks
        // too); with a tail cut it flashes nobody.
        rhyza.setEnraged(true);
        for (int t = 0; t < 100 && rhyza.getCurrentAbility() != Ability.FLASH; t++) {
            // The player is moved back to 19.6 blocks along +X before every tick, so the distance
            // stays fixed even if the Rhyza moves while the tree decides.
            host.player.m_6034_(rhyza.m_20185_() + 19.6D, 0.0D, rhyza.m_20189_());
            host.tick();
        }
        assertEquals(Ability.FLASH, rhyza.getCurrentAbility());
        // Up to 160 ticks for the flash to end; the packet check below covers everything sent
        // during the test, so no flash or particle packet may have been sent at any point.
        for (int t = 0; t < 160 && rhyza.getCurrentAbility() == Ability.FLASH; t++) host.tick();
        assertNotEquals(Ability.FLASH, rhyza.getCurrentAbility(), "the flash ran to its end");
        assertFalse(host.player.f_8906_.sent().stream().anyMatch(p -> p instanceof FlashbangSequencePacket || p instanceof GenericParticlePacket));
        assertFalse(host.player.m_21023_(MobEffects.f_19610_));
    }

    @Test
    void theLeftTailIsCutTheSameWayAndBothTailsKeepTheirStateThroughSaveAndLoad() {
        summon();
        LargeMonsterPartEntity<?>[] parts = rhyza.getBodyParts();
        // Left side: index 7 is struck and 10 is its tip; after a tick 9 and 10 are removed.
        Vec3 tipPos = cut(parts[7], parts[10]);
        assertTrue(rhyza.isLeftTailCut());
        assertFalse(rhyza.isRightTailCut());
        assertEquals(tipPos, tails().get(0).m_20182_());
        host.tick();
        assertTrue(parts[9].m_213877_() && parts[10].m_213877_());

        // Half the right pool spent, then saved and loaded: the left stays cut, and one more strike cuts the right.
        strike(parts[2], 100.0D);
        CompoundTag saved = rhyza.saveWithoutId(new CompoundTag());
        rhyza.m_146870_();
        // A fresh Rhyza from the entity type, filled from the saved tag and added to the level, is
        // ticked once before the checks.
        rhyza = ModEntities.RHYZA.get().m_20615_(host.level);
        rhyza.load(saved);
        host.level.m_7967_(rhyza);
        host.tick();
        // Parts are read again through rhyza.getBodyParts(), because the parts array held above
        // belongs to the removed entity.
        assertTrue(rhyza.isLeftTailCut() && rhyza.getBodyParts()[10].m_213877_());
        strike(rhyza.getBodyParts()[2], 100.0D);
        assertTrue(rhyza.isRightTailCut());
        // The left tail cut before saving and the right tail cut after loading.
        assertEquals(2, tails().size());
    }
}
