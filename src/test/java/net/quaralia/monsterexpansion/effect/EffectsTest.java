package net.quaralia.monsterexpansion.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import net.quaralia.monsterexpansion.entity.ModEntities;
import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.event.CloakedEffectInvisibilityEvents;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.standin.Host;

import org.junit.jupiter.api.Test;

/** Jobs 53 (cloaked: targeting and rendering) and 54 (blinded: targeting). */
class EffectsTest {
    /** Ticks until the Rhyza's target goals pick the player (one try in five per full goal tick, every other tick), within a bound. */
    private static void tickUntilTargeted(Host host, RhyzaEntity rhyza) {
        for (int i = 0; i < 200 && rhyza.m_5448_() == null; i++) host.tick();
        assertSame(host.player, rhyza.m_5448_());
    }

    private static void give(Host host, MobEffect effect) {
        host.player.m_7292_(new MobEffectInstance(effect, 1000, 0));
    }

    @Test
    void aCloakedPlayerIsNeverTakenAsTargetAndATargetTurningCloakedIsDropped() {
        Host host = new Host();
        RhyzaEntity rhyza = host.summon(ModEntities.RHYZA.get(), 30.5, 0, 0.5);
        give(host, ModEffects.CLOAKED.get());
        host.tick(200);
        assertNull(rhyza.m_5448_());

        host.player.m_21195_(ModEffects.CLOAKED.get());
        tickUntilTargeted(host, rhyza);
        give(host, ModEffects.CLOAKED.get());
        host.tick(2); // the next full goal tick (every other tick) sets the target again, which the event clears
        assertNull(rhyza.m_5448_());
    }

    @Test
    void aCloakedEntityIsNotDrawnAndItsRendererCastsNoShadowUntilItIsVisibleAgain() {
        Host host = new Host();
        EntityRenderer<?> renderer = host.client.m_91290_().m_114382_(host.player);
        give(host, ModEffects.CLOAKED.get());
        host.tick();
        // The player is the only living thing drawn: Pre zeroed the radius and, cancelled, no Post put it back.
        assertEquals(0.0F, renderer.shadowRadius());

        host.player.m_21195_(ModEffects.CLOAKED.get());
        host.tick();
        assertEquals(0.5F, renderer.shadowRadius());

        // A renderer with a shadow of its own keeps it after drawing, cloaked or not.
        host.client.m_91290_().register(ModEntities.RHYZA.get(), context -> new LivingEntityRenderer<>(context, null, 2.0F));
        RhyzaEntity rhyza = host.summon(ModEntities.RHYZA.get(), 30.5, 0, 0.5);
        EntityRenderer<?> own = host.client.m_91290_().m_114382_(rhyza);
        host.tick();
        assertEquals(2.0F, own.shadowRadius());
        rhyza.m_7292_(new MobEffectInstance(ModEffects.CLOAKED.get(), 4, 0));
        host.tick();
        assertEquals(0.0F, own.shadowRadius());
        host.tick(6);
        assertEquals(2.0F, own.shadowRadius());
    }

    @Test
    void aShadowRadiusThatCannotBeSetIsReportedOnceAndNotTriedAgain() throws Exception {
        Host host = new Host();
        EntityRenderer<?> renderer = host.client.m_91290_().m_114382_(host.player);
        Field cached = CloakedEffectInvisibilityEvents.class.getDeclaredField("shadowRadiusField");
        Field failed = CloakedEffectInvisibilityEvents.class.getDeclaredField("reflectionFailed");
        cached.setAccessible(true);
        failed.setAccessible(true);
        Field foreign = Particle.class.getDeclaredField("f_107226_");
        foreign.setAccessible(true);
        cached.set(null, foreign); // a look-up that found a field the renderer doesn't have
        give(host, ModEffects.CLOAKED.get());
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            host.tick(3);
        } finally {
            System.setErr(err);
            cached.set(null, null);
            failed.set(null, false);
        }
        assertEquals(1, log.toString().split("Could not access shadowRadius field", -1).length - 1);
        assertEquals(0.5F, renderer.shadowRadius());
    }

    @Test
    void aBlindedMobCannotGainATargetButCanLoseOne() {
        Host host = new Host();
        RhyzaEntity rhyza = host.summon(ModEntities.RHYZA.get(), 30.5, 0, 0.5);
        rhyza.m_7292_(new MobEffectInstance(ModEffects.BLINDED.get(), 1000, 0));
        host.tick(200);
        assertNull(rhyza.m_5448_());

        rhyza.m_21195_(ModEffects.BLINDED.get());
        tickUntilTargeted(host, rhyza);
        rhyza.m_7292_(new MobEffectInstance(ModEffects.BLINDED.get(), 1000, 0));
        host.tick(5);
        assertSame(host.player, rhyza.m_5448_());
        host.player.m_6034_(rhyza.m_20185_() + 300, 0, 0.5); // beyond follow range: the target goal lets go
        host.tick();
        assertNull(rhyza.m_5448_());
        host.player.m_6034_(rhyza.m_20185_() + 3, 0, 0.5);
        host.tick(100);
        assertNull(rhyza.m_5448_());
    }
}
