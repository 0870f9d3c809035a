// Stand-in for the host's SoundEvents: the vanilla sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    /** ARMOR_EQUIP_GENERIC */
    public static final SoundEvent f_11679_ = register("item.armor.equip_generic");
    /**
     * These three get their field names as paths, unlike the host's real sound names.
     */
    public static final SoundEvent f_11893_ = register("f_11893_");
    public static final SoundEvent f_12230_ = register("f_12230_");
    public static final SoundEvent f_12410_ = register("f_12410_");

    private static SoundEvent register(String name) {
        ResourceLocation location = new ResourceLocation("minecraft", name);
        return BuiltInRegistries.SOUND_EVENT.register(location, SoundEvent.m_262824_(location));
    }
}
