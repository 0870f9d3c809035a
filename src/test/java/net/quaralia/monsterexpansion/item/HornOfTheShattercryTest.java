/*
 * Checks the Horn of the Shattercry's two modes of use. Holding use while sneaking on the ground
 * for 100 ticks roars: it ends use, starts a cooldown, damages nearby players, spawns one
 * shockwave and one smashed-ground entity, and sends shake and particle packets. Letting go of
 * sneak or leaving the ground cancels the roar. Using without sneaking charges for 31 ticks, then
 * fires a distortion orb plus sound spheres for Polyphony. The helpers equip the horn and start
 * use, add bystanders with high health, collect entities by exact class, and count packets sent to
 * the player.
 */
package net.quaralia.monsterexpansion.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.quaralia.monsterexpansion.client.RoarShakeHandler;
import net.quaralia.monsterexpansion.entity.custom.effect.ShockwaveEntity;
import net.quaralia.monsterexpansion.entity.custom.effect.SmashedGroundEffectEntity;
import net.quaralia.monsterexpansion.entity.custom.projectile.DistortionOrbProjectile;
import net.quaralia.monsterexpansion.entity.custom.projectile.SoundSphereProjectile;
import net.quaralia.monsterexpansion.item.enchant.ModEnchants;
import net.quaralia.monsterexpansion.network.GenericParticlePacket;
import net.quaralia.monsterexpansion.network.ScreenShakePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.Test;

class HornOfTheShattercryTest {
    private final Host host = new Host();
    private final ServerPlayer player = host.player;
    private final ItemStack horn = new ItemStack(ModItems.HORN_OF_THE_SHATTERCRY.get());

    /** Puts the horn in hand, lets the player land, and starts using it. */
    private void startUsing(boolean sneaking) {
        player.m_8061_(EquipmentSlot.MAINHAND, horn);
        // Three ticks let the player land, since the roar needs the player on the ground.
        host.tick(3);
        // Sneak is set before use begins, so each test picks the roar or the orb path.
        player.m_20260_(sneaking);
        host.client.f_91072_.m_233721_(player, InteractionHand.MAIN_HAND);
    }

    private ServerPlayer bystander(double x) {
        ServerPlayer other = host.addPlayer(x, 0, 0.5);
        other.m_21051_(Attributes.f_22276_).m_22100_(1000);
        other.m_21153_(1000);
        return other;
    }

    private <T> List<T> all(Class<T> type) {
        // Compares the exact class, so subclasses of the type are not counted.
        return host.level.allEntities().stream().filter(e -> e.getClass() == type).map(type::cast).toList();
    }

    private int sentToPlayer(Class<?> type) {
        // Counts every packet of the type sent to this player during the whole test, not just
        // those since the last call.
        return (int) player.f_8906_.sent().stream().filter(type::isInstance).count();
    }

    @Test
    void sneakingOnTheGroundFor100TicksRoarsWithEchoingReach() {
        horn.m_41663_(ModEnchants.ECHOING_REACH.get(), 1);
        // near is 8 blocks along x, inside the box inflated by 10. far is 20 blocks away, outside
        // the box but inside the later ring of radius 25.
        ServerPlayer near = bystander(8.5), far = bystander(20.5);
        startUsing(true);
        assertEquals(UseAnim.BOW, player.m_21211_().m_41780_());
        // After 99 ticks use is still going and no shockwave exists yet; the 100th tick fires the
        // roar.
        host.tick(99);
        assertTrue(player.m_6117_() && all(ShockwaveEntity.class).isEmpty());
        host.tick();

        assertFalse(player.m_6117_());
        // The cooldown was set inside the player's tick, which then counted one tick of it.
        assertEquals(100 - 1, player.m_36335_().remaining(horn.m_41720_()));
        // 10 × the horn-held attack damage of 8, to everything in the box inflated by 5+5·1.
        assertEquals(920, near.m_21223_(), 0.01);
        assertEquals(1000, far.m_21223_(), 0.01);
        assertEquals(1, all(ShockwaveEntity.class).size());
        assertEquals(1, all(SmashedGroundEffectEntity.class).size());
        assertEquals(1, sentToPlayer(ScreenShakePacket.class));
        // debris 20, dust 30, big dust 6 at level 1, all over grass.
        assertEquals(56, sentToPlayer(GenericParticlePacket.class));
        assertEquals(56, host.client.f_91061_.particles().size());
        // The shake of 20 ticks has run one client tick.
        assertEquals(19, RoarShakeHandler.getRemainingTicks());
        // The roaring player keeps full health, untouched by its own roar.
        assertEquals(player.m_21233_(), player.m_21223_(), 0.01);
        // The ring of radius 15+10·1 reaches the far bystander for its 5 damage.
        host.tick(40);
        assertEquals(995, far.m_21223_(), 0.01);
    }

    @Test
    void lettingGoOfSneakOrLeavingTheGroundCancelsTheRoar() {
        startUsing(true);
        host.tick(10);
        player.m_20260_(false);
        host.tick();
        assertFalse(player.m_6117_());
        // Releasing sneak after 10 ticks cancels, and the cooldown equals the ticks held, already
        // counted down once.
        assertEquals(10 - 1, player.m_36335_().remaining(horn.m_41720_()));

        host.tick(10);
        player.m_20260_(true);
        host.client.f_91072_.m_233721_(player, InteractionHand.MAIN_HAND);
        host.tick(10);
        // An upward push of 0.6 lifts the player off the ground. Two ticks later use has ended
        // with a cooldown above 8, no shockwave, and HornAttackType cleared.
        player.m_20334_(0, 0.6, 0);
        host.tick(2);
        assertFalse(player.m_6117_());
        assertTrue(player.m_36335_().remaining(horn.m_41720_()) > 8);
        assertTrue(all(ShockwaveEntity.class).isEmpty());
        assertEquals("", horn.m_41784_().m_128461_("HornAttackType"));
    }

    @Test
    void usingWithoutSneakingFiresAnOrbAndPolyphonySpheresAfter31Ticks() {
        horn.m_41663_(ModEnchants.POLYPHONY.get(), 2);
        startUsing(false);
        host.tick(10);
        // Letting go early fires nothing and resets the charge.
        host.client.f_91072_.m_105277_(player);
        // An early release clears both HornAttackType and is_rotated.
        assertEquals("", horn.m_41784_().m_128461_("HornAttackType"));
        assertFalse(horn.m_41784_().m_128471_("is_rotated"));
        host.client.f_91072_.m_233721_(player, InteractionHand.MAIN_HAND);
        // Thirty ticks into the second charge no orb exists yet; the 31st tick fires it.
        host.tick(30);
        assertTrue(all(DistortionOrbProjectile.class).isEmpty());
        host.tick();

        assertEquals(1, all(DistortionOrbProjectile.class).size());
        // Polyphony level 2 gives 4 sound spheres, each moving at about 1.5.
        assertEquals(4, all(SoundSphereProjectile.class).size());
        for (Entity shot : host.level.allEntities()) {
            if (shot instanceof SoundSphereProjectile) assertEquals(1.5, shot.m_20184_().m_82553_(), 0.1);
        }
        // The 31-tick cooldown was set in the firing tick and has already counted down once.
        assertEquals(31 - 1, player.m_36335_().remaining(horn.m_41720_()));
        assertFalse(player.m_6117_());
    }
}
