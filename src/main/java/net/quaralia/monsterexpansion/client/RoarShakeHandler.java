package net.quaralia.monsterexpansion.client;

import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client camera shake. Each shake runs for its duration in client ticks and jolts the camera's
 * yaw, pitch and roll by a random amount scaled by its intensity, fading as the ticks run out. A
 * new shake replaces the one running.
 */
@Mod.EventBusSubscriber(modid = "monsterexpansion", value = Dist.CLIENT)
public class RoarShakeHandler {

    /**
     * Largest swing in degrees, either way, per point of intensity at the start of a shake.
     */
    private static final float DEGREES_PER_INTENSITY = 0.5F;
    private static final RandomSource RANDOM = RandomSource.m_216327_();

    private static int remainingTicks;
    private static int totalTicks;
    private static int intensity;

    /**
     * Values are taken as sent. A duration of zero or less shakes for no ticks; a negative
     * intensity shakes as hard as its positive counterpart.
     */
    public static void startShake(int duration, int intensity) {
        remainingTicks = duration;
        totalTicks = duration;
        RoarShakeHandler.intensity = intensity;
    }

    public static int getRemainingTicks() {
        return remainingTicks;
    }

    public static int getIntensity() {
        return intensity;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && remainingTicks > 0) {
            remainingTicks--;
        }
    }

    @SubscribeEvent
    public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        if (remainingTicks <= 0) return;
        float strength = intensity * DEGREES_PER_INTENSITY * remainingTicks / totalTicks;
        event.setYaw(event.getYaw() + (RANDOM.m_188501_() * 2.0F - 1.0F) * strength);
        event.setPitch(event.getPitch() + (RANDOM.m_188501_() * 2.0F - 1.0F) * strength);
        event.setRoll(event.getRoll() + (RANDOM.m_188501_() * 2.0F - 1.0F) * strength);
    }
}
