package net.quaralia.monsterexpansion.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's effects. None of them acts on its own: the handlers in the event package read whether
 * an entity has one (BlindedEffectEvents, CloakedEffectEvents, RhyzaSetBonusEvents).
 */
public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "monsterexpansion");

    public static final RegistryObject<MobEffect> BLINDED = MOB_EFFECTS.register("blinded",
            () -> new MarkerEffect(MobEffectCategory.HARMFUL, 0x1F1F23));

    public static final RegistryObject<MobEffect> CLOAKED = MOB_EFFECTS.register("cloaked",
            () -> new MarkerEffect(MobEffectCategory.BENEFICIAL, 0x7F8FA6));

    public static final RegistryObject<MobEffect> CLOAKED_COOLDOWN = MOB_EFFECTS.register("cloaked_cooldown",
            () -> new MarkerEffect(MobEffectCategory.NEUTRAL, 0x3A3F4B));

    /**
     * MobEffect's constructor is protected, so the effects are made through this subclass.
     */
    private static class MarkerEffect extends MobEffect {
        MarkerEffect(MobEffectCategory category, int color) {
            super(category, color);
        }
    }

    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
