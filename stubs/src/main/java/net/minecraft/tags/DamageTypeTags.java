// Stand-in for the host's DamageTypeTags: the damage-type tags the mod and the damage pipeline read.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    /** IS_PROJECTILE */
    public static final TagKey<DamageType> f_268524_ = create("is_projectile");
    /** BYPASSES_ARMOR */
    public static final TagKey<DamageType> f_268630_ = create("bypasses_armor");
    /** IS_FALL */
    public static final TagKey<DamageType> f_268549_ = create("is_fall");
    /** BYPASSES_INVULNERABILITY */
    public static final TagKey<DamageType> f_268738_ = create("bypasses_invulnerability");

    private static TagKey<DamageType> create(String name) {
        return new TagKey<>(ResourceKey.createRegistryKey(new ResourceLocation("damage_type")), new ResourceLocation(name));
    }
}
