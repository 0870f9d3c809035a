package net.quaralia.monsterexpansion.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The flashbang's white-out on the client of a player caught by the Rhyza's flash: the screen is
 * fully white for a moment, then fades back over the rest of the sequence. Started by
 * FlashbangSequencePacket; starting again restarts the sequence.
 */
@Mod.EventBusSubscriber(modid = "monsterexpansion", value = Dist.CLIENT)
public class FlashbangOverlay {

    private static final int WHITE_TICKS = 20;
    private static final int FADE_TICKS = 50;
    private static final int TOTAL_TICKS = WHITE_TICKS + FADE_TICKS;

    private static int remainingTicks;

    public static void start() {
        remainingTicks = TOTAL_TICKS;
    }

    public static boolean isActive() {
        return remainingTicks > 0;
    }

    /**
     * 255 through the white-out, then falling evenly to 0 over the fade; 0 when inactive.
     */
    public static int getAlpha() {
        if (remainingTicks <= 0) return 0;
        if (remainingTicks >= FADE_TICKS) return 255;
        return remainingTicks * 255 / FADE_TICKS;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.END && remainingTicks > 0) {
            remainingTicks--;
        }
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        int alpha = getAlpha();
        if (alpha <= 0) return;
        GuiGraphics graphics = event.getGuiGraphics();
        graphics.m_280509_(0, 0, graphics.m_280182_(), graphics.m_280206_(), alpha << 24 | 0xFFFFFF);
    }
}
