/*
 * Bundles a DamageSource and a float amount into one immutable record.
 */
package net.quaralia.monsterexpansion.entity.custom;

import net.minecraft.world.damagesource.DamageSource;

public record DamageInfo(DamageSource source, float amount) { }
