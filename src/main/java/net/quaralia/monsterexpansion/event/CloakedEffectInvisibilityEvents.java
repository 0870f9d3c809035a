/*
 * On the client, stops any living entity that has the Cloaked effect from being drawn, and zeroes
 * its renderer's shadow radius through reflection. The Pre handler sets the radius to zero and
 * then cancels the render. The Post handler writes back the radius saved for that renderer
 * whenever one exists, so a renderer zeroed earlier gets its shadow back on a later render that
 * goes ahead. The reflected field is looked up once and cached; if the lookup or any access
 * throws, a warning is logged and every later attempt is skipped.
 */
package net.quaralia.monsterexpansion.event;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

import net.quaralia.monsterexpansion.MonsterExpansion;
import net.quaralia.monsterexpansion.effect.ModEffects;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

@Mod.EventBusSubscriber(modid = "monsterexpansion", value = Dist.CLIENT)
public class CloakedEffectInvisibilityEvents {

    private static Field shadowRadiusField;
    /**
     * Once true, trySetShadowRadius returns at once, so the failing lookup and its warning happen
     * only once.
     */
    private static boolean reflectionFailed = false;
    /**
     * Each renderer's own radius, kept the first time it is written, so Post puts that one back.
     */
    private static final Map<EntityRenderer<?>, Float> originalShadowRadii = new WeakHashMap<>();

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?> event) {
        LivingEntity entity = event.getEntity();

        if (entity.m_21023_(ModEffects.CLOAKED.get())) {
            trySetShadowRadius(event.getRenderer(), 0.0F);
            // Still cancel the render to be extra safe.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRenderLivingPost(RenderLivingEvent.Post<?, ?> event) {
        // Always restore the renderer's own shadow, just in case.
        Float original = originalShadowRadii.get(event.getRenderer());
        if (original != null) {
            trySetShadowRadius(event.getRenderer(), original);
        }
    }

    private static void trySetShadowRadius(EntityRenderer<?> entityRenderer, float radius) {
        if (reflectionFailed) {
            return;
        }

        try {
            if (shadowRadiusField == null) {
                shadowRadiusField = ObfuscationReflectionHelper.findField(EntityRenderer.class, "shadowRadius");
                shadowRadiusField.setAccessible(true);
            }
            // putIfAbsent keeps only the first reading, so a radius already zeroed by an earlier
            // Pre is never saved as the original; weak keys let an entry go once its renderer is
            // no longer referenced.
            originalShadowRadii.putIfAbsent(entityRenderer, shadowRadiusField.getFloat(entityRenderer));
            shadowRadiusField.setFloat(entityRenderer, radius);
        } catch (Exception e) {
            MonsterExpansion.LOGGER.warn("Could not access shadowRadius field. Shadows will not be hidden for cloaked entities. This is expected with mods like Iris/Oculus.");
            reflectionFailed = true;
        }
    }
}
