/*
 * Exercises the multipart bodies of Skrythe and Rhyza: part entities spawned with each monster,
 * blows on a part forwarded to the parent and scaled by the part and the damage source, client
 * attacks routed through AttackPartPacket, and a save that restores flight, wing damage and
 * counters. The hit helper measures the health lost to one blow, and pool reads a damage pool from
 * a fresh save. The last two tests cover Rhyza's spawn rule and how long each monster stays dead
 * before removal.
 */
package net.quaralia.monsterexpansion.entity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.quaralia.monsterexpansion.entity.ai.control.BigMobFlyController;
import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.LargeMonsterPartEntity;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrythePartEntity;
import net.quaralia.monsterexpansion.item.ModItems;
import net.quaralia.monsterexpansion.network.AttackPartPacket;
import net.quaralia.monsterexpansion.network.ModNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.Test;

/** Multipart hitboxes, attacking parts (the attack key sends a packet), save and load, attributes, spawning and death. */
class LargeMonsterPartsTest {
    /**
     * Parts are matched by their parent field, so a monster's count never includes the parts of
     * the other monster sharing the world.
     */
    private static List<LargeMonsterPartEntity<?>> partsInWorld(Host host, AbstractLargeMonster<?, ?> monster) {
        return host.level.allEntities().stream().filter(e -> e instanceof LargeMonsterPartEntity<?> p && p.parent == monster)
                .<LargeMonsterPartEntity<?>>map(e -> (LargeMonsterPartEntity<?>) e).toList();
    }

    /**
     * Saves into a new tag on every call, so the value reflects the monster's state at that
     * moment.
     */
    private static float pool(AbstractLargeMonster<?, ?> monster, String key) {
        return monster.saveWithoutId(new CompoundTag()).m_128457_(key);
    }

    @Test
    void partsFollowTheirBonesAndPassPlayerHitsOnByTheirMultiplier() {
        Host host = new Host();
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 0.5, 0, 0.5);
        RhyzaEntity rhyza = host.summon(ModEntities.RHYZA.get(), 60.5, 0, 0.5);
        assertEquals(12, partsInWorld(host, skrythe).size());
        assertEquals(11, partsInWorld(host, rhyza).size());
        // Hits on parts: armour off so the health lost is the forwarded amount.
        DamageSources sources = host.level.m_269111_();
        rhyza.m_21051_(Attributes.f_22284_).m_22100_(0);
        // Part 0 forwards 8 as 10, a factor of 1.25, while part 1 forwards 8 unchanged.
        assertEquals(10, hit(rhyza, () -> rhyza.getBodyParts()[0].m_6469_(sources.m_269075_(host.player), 8)), 1e-3);
        assertEquals(8, hit(rhyza, () -> rhyza.getBodyParts()[1].m_6469_(sources.m_269075_(host.player), 8)), 1e-3);
        host.tick();
        LargeMonsterPartEntity<?> head = skrythe.getHeadPart();
        Vec3 facingSouth = head.m_20182_().m_82546_(skrythe.m_20182_());
        // Before turning, the head sits more than 3 blocks toward +z from the body.
        assertTrue(facingSouth.f_82481_ > 3, "the head is in front: " + facingSouth);
        skrythe.m_6034_(20.5, 0, 0.5);
        skrythe.m_146922_(90);
        skrythe.m_5618_(90);
        host.tick();
        Vec3 facingWest = head.m_20182_().m_82546_(skrythe.m_20182_());
        // After the two 90 settings, the head's +z offset becomes the same size toward -x and
        // keeps its height, within 0.3.
        assertEquals(-facingSouth.f_82481_, facingWest.f_82479_, 0.3);
        assertEquals(facingSouth.f_82480_, facingWest.f_82480_, 0.3);

        // The player deals 8.
        skrythe.m_6034_(0.5, 0, 0.5);
        host.tick();
        skrythe.m_21051_(Attributes.f_22284_).m_22100_(0);
        host.player.m_21051_(Attributes.f_22281_).m_22100_(8);
        SkrythePartEntity[] parts = skrythe.getBodyParts();
        // A client attack with 8 attack damage on the head costs 10 health and leaves the stagger
        // pool reading 92.
        assertEquals(10, hit(skrythe, () -> host.client.f_91072_.m_105223_(host.player, head)), 1e-3);
        assertEquals(92, pool(skrythe, "StaggerHealth"), 1e-3);
        // Part 1 passes 8 as 8 and part 5 passes 8 as 6 (0.75). After these blows the tail pool
        // reads 292.
        assertEquals(8, hit(skrythe, () -> host.client.f_91072_.m_105223_(host.player, parts[1])), 1e-3);
        assertEquals(6, hit(skrythe, () -> host.client.f_91072_.m_105223_(host.player, parts[5])), 1e-3);
        assertEquals(292, pool(skrythe, "TailHealth"), 1e-3);
        // Seeded so that no one-in-three roll to shrug off a projectile comes up.
        skrythe.m_217043_().m_188584_(5);
        // A projectile source from the player on part 5 turns 10 into 7.5 health lost, but takes
        // only 5 from the tail pool (292 to 287).
        assertEquals(7.5, hit(skrythe, () -> parts[5].m_6469_(sources.m_269418_(host.player, host.player), 10)), 1e-3);
        assertEquals(287, pool(skrythe, "TailHealth"), 1e-3);
        // A Rhyza source on the head turns 10 into 12.5, while stagger drops only 2, to 90.
        assertEquals(12.5, hit(skrythe, () -> head.m_6469_(sources.m_269333_(rhyza), 10)), 1e-3);
        assertEquals(90, pool(skrythe, "StaggerHealth"), 1e-3);
        // Blows from a source naming the Skrythe itself, and from the m_269264_ source, cost
        // nothing.
        assertEquals(0, hit(skrythe, () -> head.m_6469_(sources.m_269333_(skrythe), 10)), 1e-3);
        assertEquals(0, hit(skrythe, () -> head.m_6469_(sources.m_269264_(), 10)), 1e-3);
        // After m_21828_ with the player, part 5 forwards Rhyza's 10 unscaled and the tail pool
        // stays at 287.
        skrythe.m_21828_(host.player);
        assertEquals(10, hit(skrythe, () -> parts[5].m_6469_(sources.m_269333_(rhyza), 10)), 1e-3);
        assertEquals(287, pool(skrythe, "TailHealth"), 1e-3);
    }

    /**
     * Returns the health lost to one blow. f_19802_ is zeroed first so that each blow measured in
     * a row starts from the same state.
     */
    private static float hit(AbstractLargeMonster<?, ?> monster, Runnable blow) {
        float before = monster.m_21223_();
        monster.f_19802_ = 0;
        blow.run();
        return before - monster.m_21223_();
    }

    @Test
    void theAttackKeyOnAPartSendsAnAttackPartPacketInsteadWhichAttacksThePartOnlyForAMonsterAndPartInReach() {
        Host host = new Host();
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 0.5, 0, 0.5);
        host.tick();
        int monster = skrythe.m_19879_(), head = skrythe.getHeadPart().m_19879_();
        float health = skrythe.m_21223_();
        // None of these three id pairs lets a blow through, so health is unchanged after all of
        // them.
        ModNetwork.sendToServer(new AttackPartPacket(head, monster));
        ModNetwork.sendToServer(new AttackPartPacket(host.player.m_19879_(), head));
        ModNetwork.sendToServer(new AttackPartPacket(monster, monster + 1000));
        assertEquals(health, skrythe.m_21223_());
        host.client.f_91077_ = new EntityHitResult(skrythe.getHeadPart());
        // At 12 blocks out, the client still cancels its own attack and swings the arm, but no
        // damage lands.
        host.player.m_6034_(0.5, 0, 12.5);
        assertFalse(host.client.m_91277_(), "the client's own attack is cancelled");
        assertTrue(host.player.f_20911_, "the arm swings all the same");
        assertEquals(health, skrythe.m_21223_());
        // At 8 blocks the packet's blow lands and puts the player in the threat map.
        host.player.m_6034_(0.5, 0, 8.5);
        assertFalse(host.client.m_91277_());
        assertTrue(skrythe.m_21223_() < health);
        assertTrue(skrythe.getThreatMap().containsKey(host.player.m_20148_()));
        // With the body itself targeted, the client's normal attack goes ahead.
        host.client.f_91077_ = new EntityHitResult(skrythe);
        assertTrue(host.client.m_91277_(), "the body is attacked by the client itself");
    }

    @Test
    void aSavedMonsterLoadsWithItsProgressFlightWingsAndItsPartsAttached() {
        Host host = new Host();
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 0.5, 0, 0.5);
        host.tick(12);
        LargeMonsterPartEntity<?> head = skrythe.getHeadPart();
        // Two flash calls move the flash counters, which the save must then carry.
        skrythe.flash();
        skrythe.flash();
        skrythe.m_21051_(Attributes.f_22284_).m_22100_(0);
        host.player.m_21051_(Attributes.f_22281_).m_22100_(100);
        host.client.f_91072_.m_105223_(host.player, head);
        // The right wing's 200 spent, the left wing's half, and aloft.
        for (int wing : new int[] {1, 1, 3}) host.client.f_91072_.m_105223_(host.player, skrythe.getBodyParts()[wing]);
        skrythe.enableFly();
        skrythe.setEnraged(true);
        // The monster is saved, removed, then loaded into a fresh entity and added to the level.
        // Its parts must come back attached to the loaded copy.
        CompoundTag saved = skrythe.saveWithoutId(new CompoundTag());
        skrythe.m_146870_();
        SkrytheEntity loaded = ModEntities.SKRYTHE.get().m_20615_(host.level);
        loaded.load(saved);
        host.level.m_7967_(loaded);
        // The aerial state is restored as behaviour, that is flying navigation and the fly
        // controller, not just as a flag.
        assertInstanceOf(FlyingPathNavigation.class, loaded.m_21573_());
        assertInstanceOf(BigMobFlyController.class, loaded.m_21566_());
        // One more blow on each wing breaks both, which shows the loaded copy kept each wing's
        // spent amount. Each break drops one membrane item, so two in all.
        host.client.f_91072_.m_105223_(host.player, loaded.getBodyParts()[1]);
        host.client.f_91072_.m_105223_(host.player, loaded.getBodyParts()[3]);
        assertTrue(loaded.rightWingBroken && loaded.leftWingBroken);
        assertEquals(2, host.level.allEntities().stream().filter(e -> e instanceof ItemEntity item && item.m_32055_().m_41720_() == ModItems.SKRYTHE_WING_MEMBRANE.get()).count());
        host.tick(20);
        CompoundTag reloaded = loaded.saveWithoutId(new CompoundTag());
        // Every key is compared through both the double and the boolean reader, so numeric and
        // flag entries share one loop.
        for (String key : List.of("IsEnraged", "StaggerCount", "StaggerHealth", "ToppleCount", "HasDroppedToppleLoot", "FlashProgress", "FlashThreshold", "TailHealth", "IsAerial", "TailCut")) {
            assertEquals(saved.m_128459_(key), reloaded.m_128459_(key), key);
            assertEquals(saved.m_128471_(key), reloaded.m_128471_(key), key);
        }
        // EnrageTicks counts down: 20 ticks after loading it is 20 lower.
        assertEquals(saved.m_128451_("EnrageTicks") - 20, reloaded.m_128451_("EnrageTicks"));
        assertEquals(12, partsInWorld(host, loaded).size());
        // Twelve part entities in the whole world means the removed Skrythe left none behind.
        assertEquals(12, host.level.allEntities().stream().filter(e -> e instanceof LargeMonsterPartEntity).count());
    }

    @Test
    void rhyzaSpawnsOnlyOnEndStoneInTheDarkAndPassesItsOwnCheckHalfTheTime() {
        Host host = new Host();
        BlockPos spot = new BlockPos(40, 0, 40);
        // The block under the spot alone fails the rule. Adding a block three above makes it pass,
        // and replacing the block underneath makes it fail again, so both the ground and the cover
        // count.
        host.level.m_46597_(spot.m_7495_(), Blocks.f_50259_.m_49966_());
        assertFalse(spawnRule(host, spot));
        host.level.m_46597_(spot.m_6630_(3), Blocks.f_50069_.m_49966_());
        assertTrue(spawnRule(host, spot));
        host.level.m_46597_(spot.m_7495_(), Blocks.f_50069_.m_49966_());
        assertFalse(spawnRule(host, spot));
        RhyzaEntity rhyza = ModEntities.RHYZA.get().m_20615_(host.level);
        Set<Boolean> seen = new HashSet<>();
        // Draws up to 200 times until both outcomes have appeared. At even odds, missing one
        // outcome for that long has a chance of about 2^-199.
        for (int i = 0; i < 200 && seen.size() < 2; i++) seen.add(rhyza.m_5545_(host.level, MobSpawnType.NATURAL));
        assertEquals(2, seen.size());
    }

    private static boolean spawnRule(Host host, BlockPos pos) {
        return SpawnPlacements.m_217074_(ModEntities.RHYZA.get(), host.level, MobSpawnType.NATURAL, pos, host.level.m_213780_());
    }

    @Test
    void bothMonstersFightForAWhileThenDieAfterTheirAnimationTakingTheirPartsAlong() {
        Host host = new Host();
        SkrytheEntity skrythe = host.summon(ModEntities.SKRYTHE.get(), 0.5, 0, 0.5);
        RhyzaEntity rhyza = host.summon(ModEntities.RHYZA.get(), -12.5, 0, 0.5);
        // Max health is 750 for the Skrythe and 500 for the Rhyza, while the parts report 1.
        assertEquals(750, skrythe.m_21233_());
        assertEquals(500, rhyza.m_21233_());
        assertEquals(1, skrythe.getHeadPart().m_21233_());
        assertEquals(1, rhyza.getBodyParts()[0].m_21133_(Attributes.f_22278_));
        // One player blow on part 5, then 200 ticks of fighting before death is forced.
        host.client.f_91072_.m_105223_(host.player, skrythe.getBodyParts()[5]);
        host.tick(200);
        // The Skrythe stays dead for 100 ticks before removal and the Rhyza for 20.
        assertEquals(100, deathTicks(host, skrythe));
        assertEquals(20, deathTicks(host, rhyza));
        host.tick();
        // One tick after both are gone, no part entity is left in the world.
        assertEquals(0, host.level.allEntities().stream().filter(e -> e instanceof LargeMonsterPartEntity).count());
    }

    /** Ticks spent dead until the monster is removed; it is struck each tick until a blow lands (one during an attack lands later). */
    private static int deathTicks(Host host, AbstractLargeMonster<?, ?> monster) {
        int ticks = 0;
        // The loop is capped at 200 ticks. Blows are dealt only while the monster is alive, and
        // each tick it spends dead adds one.
        for (int i = 0; i < 200 && !monster.m_213877_(); i++) {
            if (!monster.m_21224_()) hit(monster, () -> monster.m_6469_(host.level.m_269111_().m_269075_(host.player), 100000));
            if (monster.m_21224_()) ticks++;
            host.tick();
        }
        return ticks;
    }
}
