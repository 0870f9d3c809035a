/*
 * Declares each entity type as a lazily built registry entry. Every supplier hands a constructor
 * reference and a spawn category to the builder, sets a size and an integer setting, and builds
 * with the registry path as its id. Both monsters use MONSTER; parts, tails, projectiles and
 * ground effects use MISC. Nothing is built until register attaches ENTITY_TYPES to the bus and
 * the entity-type registry event fires, so get() on these fields is only valid after that.
 */
package net.quaralia.monsterexpansion.entity;

import net.quaralia.monsterexpansion.entity.custom.RhyzaEntity;
import net.quaralia.monsterexpansion.entity.custom.RhyzaPartEntity;
import net.quaralia.monsterexpansion.entity.custom.RhyzaTailEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrythePartEntity;
import net.quaralia.monsterexpansion.entity.custom.SkrytheTailEntity;
import net.quaralia.monsterexpansion.entity.custom.effect.HeavingGroundEffectEntity;
import net.quaralia.monsterexpansion.entity.custom.effect.ShockwaveEntity;
import net.quaralia.monsterexpansion.entity.custom.effect.SmashedGroundEffectEntity;
import net.quaralia.monsterexpansion.entity.custom.projectile.DistortionOrbProjectile;
import net.quaralia.monsterexpansion.entity.custom.projectile.FlashArrowEntity;
import net.quaralia.monsterexpansion.entity.custom.projectile.SoundSphereProjectile;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds every entity type of the mod under the "monsterexpansion" namespace. The living types
 * (both monsters and both part types) get their attributes in ModEventBusEvents.
 */
public class ModEntities {
    /**
     * Every type below is added to this one register, so one call in register covers them all.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "monsterexpansion");

    /**
     * The base size is 4 wide and 5 tall, the largest here; the id passed to the final call
     * matches the registry path, as it does for every entry.
     */
    public static final RegistryObject<EntityType<SkrytheEntity>> SKRYTHE = ENTITY_TYPES.register("skrythe",
            () -> EntityType.Builder.<SkrytheEntity>m_20704_(SkrytheEntity::new, MobCategory.MONSTER)
                    .m_20699_(4.0F, 5.0F).m_20702_(10).m_20712_("skrythe"));

    /**
     * Parts are sized from their synced width and height, so the registered 1 x 1 is only the
     * size a part has before its parent sets it.
     */
    public static final RegistryObject<EntityType<SkrythePartEntity>> SKRYTHE_PART = ENTITY_TYPES.register("skrythe_part",
            () -> EntityType.Builder.<SkrythePartEntity>m_20704_(SkrythePartEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F).m_20702_(10).m_20712_("skrythe_part"));

    /**
     * The Rhyza is smaller than the Skrythe, at 3 by 3.
     */
    public static final RegistryObject<EntityType<RhyzaEntity>> RHYZA = ENTITY_TYPES.register("rhyza",
            () -> EntityType.Builder.<RhyzaEntity>m_20704_(RhyzaEntity::new, MobCategory.MONSTER)
                    .m_20699_(3.0F, 3.0F).m_20702_(10).m_20712_("rhyza"));

    /**
     * This type has the same 1 by 1 starting size as the Skrythe's parts.
     */
    public static final RegistryObject<EntityType<RhyzaPartEntity>> RHYZA_PART = ENTITY_TYPES.register("rhyza_part",
            () -> EntityType.Builder.<RhyzaPartEntity>m_20704_(RhyzaPartEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F).m_20702_(10).m_20712_("rhyza_part"));

    /**
     * Tails are registered as types of their own, apart from the part types, and are wider than
     * they are tall: 2 by 1 here.
     */
    public static final RegistryObject<EntityType<SkrytheTailEntity>> SKRYTHE_TAIL = ENTITY_TYPES.register("skrythe_tail",
            () -> EntityType.Builder.<SkrytheTailEntity>m_20704_(SkrytheTailEntity::new, MobCategory.MISC)
                    .m_20699_(2.0F, 1.0F).m_20702_(10).m_20712_("skrythe_tail"));

    /**
     * The Rhyza's tail is a narrower 1.5 by 1.
     */
    public static final RegistryObject<EntityType<RhyzaTailEntity>> RHYZA_TAIL = ENTITY_TYPES.register("rhyza_tail",
            () -> EntityType.Builder.<RhyzaTailEntity>m_20704_(RhyzaTailEntity::new, MobCategory.MISC)
                    .m_20699_(1.5F, 1.0F).m_20702_(10).m_20712_("rhyza_tail"));

    /**
     * The three projectiles pass 4 as the integer setting, where every other type passes 10.
     */
    public static final RegistryObject<EntityType<SoundSphereProjectile>> SOUND_SPHERE = ENTITY_TYPES.register("sound_sphere",
            () -> EntityType.Builder.<SoundSphereProjectile>m_20704_(SoundSphereProjectile::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F).m_20702_(4).m_20712_("sound_sphere"));

    /**
     * The orb is 1.5 by 1.5, larger than the sound sphere.
     */
    public static final RegistryObject<EntityType<DistortionOrbProjectile>> DISTORTION_ORB = ENTITY_TYPES.register("distortion_orb",
            () -> EntityType.Builder.<DistortionOrbProjectile>m_20704_(DistortionOrbProjectile::new, MobCategory.MISC)
                    .m_20699_(1.5F, 1.5F).m_20702_(4).m_20712_("distortion_orb"));

    /**
     * The arrow is the smallest type here, at 0.5 by 0.5.
     */
    public static final RegistryObject<EntityType<FlashArrowEntity>> FLASH_ARROW = ENTITY_TYPES.register("flash_arrow",
            () -> EntityType.Builder.<FlashArrowEntity>m_20704_(FlashArrowEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20702_(4).m_20712_("flash_arrow"));

    /**
     * The shockwave and both ground effects share the same 1 by 1 size and the setting of 10.
     */
    public static final RegistryObject<EntityType<ShockwaveEntity>> SHOCKWAVE = ENTITY_TYPES.register("shockwave",
            () -> EntityType.Builder.<ShockwaveEntity>m_20704_(ShockwaveEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F).m_20702_(10).m_20712_("shockwave"));

    public static final RegistryObject<EntityType<SmashedGroundEffectEntity>> SMASHED_GROUND = ENTITY_TYPES.register("smashed_ground",
            () -> EntityType.Builder.<SmashedGroundEffectEntity>m_20704_(SmashedGroundEffectEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F).m_20702_(10).m_20712_("smashed_ground"));

    public static final RegistryObject<EntityType<HeavingGroundEffectEntity>> HEAVING_GROUND = ENTITY_TYPES.register("heaving_ground",
            () -> EntityType.Builder.<HeavingGroundEffectEntity>m_20704_(HeavingGroundEffectEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.0F).m_20702_(10).m_20712_("heaving_ground"));

    /**
     * A DeferredRegister can be attached to only one bus, so this is called once, from the mod
     * constructor.
     */
    public static void register(IEventBus eventBus) {
        // The types are created when the entity-type registry event reaches this register.
        ENTITY_TYPES.register(eventBus);
    }
}
