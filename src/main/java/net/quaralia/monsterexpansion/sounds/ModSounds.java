/*
 * Declares the mod's sound events and queues them on one DeferredRegister bound to the Forge
 * sound-event registry under the monsterexpansion namespace. Each public RegistryObject field
 * registers a supplier under a path name. That supplier builds the SoundEvent from a
 * ResourceLocation with the same namespace and path, so the registry key and the event's own
 * location agree. Loading the class only queues the suppliers. register(IEventBus) attaches the
 * register to an event bus, and the events exist only after Forge has run registration for sound
 * events.
 */
package net.quaralia.monsterexpansion.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * This must stay declared above every field that calls SOUND_EVENTS.register. Static fields
     * initialise in textual order, so a field placed above it would see null and the class would
     * fail to load. The namespace string here is also repeated in every ResourceLocation below and
     * has to match it.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "monsterexpansion");

    /**
     * Every entry follows this pattern: the first argument is the registry name, and the second is
     * the same path inside new ResourceLocation. So SKRYTHE_AIR_BITE ends up keyed as
     * monsterexpansion:skrythe_air_bite. If the two strings ever differ, the entry is stored under
     * one id while the event carries the other. The supplier runs only during registration, and
     * calling get() on the RegistryObject before that fails.
     */
    public static final RegistryObject<SoundEvent> SKRYTHE_AIR_BITE = SOUND_EVENTS.register("skrythe_air_bite",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_air_bite")));

    public static final RegistryObject<SoundEvent> SKRYTHE_AIR_KICK = SOUND_EVENTS.register("skrythe_air_kick",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_air_kick")));

    public static final RegistryObject<SoundEvent> SKRYTHE_AIR_TAILSWIPE = SOUND_EVENTS.register("skrythe_air_tailswipe",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_air_tailswipe")));

    /**
     * SKRYTHE_FRONT_BITE and the enraged entry below are separate registrations with separate ids.
     * Nothing here links them, so the caller that plays the sound picks between them.
     */
    public static final RegistryObject<SoundEvent> SKRYTHE_FRONT_BITE = SOUND_EVENTS.register("skrythe_front_bite",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_front_bite")));

    public static final RegistryObject<SoundEvent> SKRYTHE_ENRAGED_FRONT_BITE = SOUND_EVENTS.register("skrythe_enraged_front_bite",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_enraged_front_bite")));

    public static final RegistryObject<SoundEvent> SKRYTHE_LEFT_KICK = SOUND_EVENTS.register("skrythe_left_kick",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_left_kick")));

    public static final RegistryObject<SoundEvent> SKRYTHE_RIGHT_BITE = SOUND_EVENTS.register("skrythe_right_bite",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_right_bite")));

    public static final RegistryObject<SoundEvent> SKRYTHE_LEG_STOMP = SOUND_EVENTS.register("skrythe_leg_stomp",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_leg_stomp")));

    public static final RegistryObject<SoundEvent> SKRYTHE_TAILSWIPE = SOUND_EVENTS.register("skrythe_tailswipe",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_tailswipe")));

    /**
     * The plain rush and the two enraged rush entries are three independent ids. Renaming one path
     * changes the id that ClientSoundManager looks up. A lookup of an unregistered id makes
     * playPacketSound return without playing anything.
     */
    public static final RegistryObject<SoundEvent> SKRYTHE_RUSH = SOUND_EVENTS.register("skrythe_rush",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_rush")));

    public static final RegistryObject<SoundEvent> SKRYTHE_ENRAGED_RUSH_RERUSH = SOUND_EVENTS.register("skrythe_enraged_rush_rerush",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_enraged_rush_rerush")));

    public static final RegistryObject<SoundEvent> SKRYTHE_ENRAGED_RUSH_SLIDE = SOUND_EVENTS.register("skrythe_enraged_rush_slide",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_enraged_rush_slide")));

    public static final RegistryObject<SoundEvent> SKRYTHE_AIR_ORB = SOUND_EVENTS.register("skrythe_air_orb",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_air_orb")));

    public static final RegistryObject<SoundEvent> SKRYTHE_ENRAGED_AIR_ORB = SOUND_EVENTS.register("skrythe_enraged_air_orb",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_enraged_air_orb")));

    /**
     * skrythe_roar, skrythe_roar_enrage and the later skrythe_seismic_roar are distinct ids. A
     * lookup must use the full path, because the registry does no prefix matching.
     */
    public static final RegistryObject<SoundEvent> SKRYTHE_ROAR = SOUND_EVENTS.register("skrythe_roar",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_roar")));

    public static final RegistryObject<SoundEvent> SKRYTHE_ROAR_ENRAGE = SOUND_EVENTS.register("skrythe_roar_enrage",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_roar_enrage")));

    public static final RegistryObject<SoundEvent> SKRYTHE_AERIAL_ASSAULT_RISE = SOUND_EVENTS.register("skrythe_aerial_assault_rise",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_aerial_assault_rise")));

    public static final RegistryObject<SoundEvent> SKRYTHE_AERIAL_ASSAULT_CRASH = SOUND_EVENTS.register("skrythe_aerial_assault_crash",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_aerial_assault_crash")));

    public static final RegistryObject<SoundEvent> SKRYTHE_SEISMIC_ROAR = SOUND_EVENTS.register("skrythe_seismic_roar",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_seismic_roar")));

    /**
     * Stagger and topple are each registered twice, once with a ground path and once with an air
     * path, giving four distinct ids.
     */
    public static final RegistryObject<SoundEvent> SKRYTHE_GROUND_STAGGER = SOUND_EVENTS.register("skrythe_ground_stagger",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_ground_stagger")));

    public static final RegistryObject<SoundEvent> SKRYTHE_AIR_STAGGER = SOUND_EVENTS.register("skrythe_air_stagger",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_air_stagger")));

    public static final RegistryObject<SoundEvent> SKRYTHE_GROUND_TOPPLE = SOUND_EVENTS.register("skrythe_ground_topple",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_ground_topple")));

    public static final RegistryObject<SoundEvent> SKRYTHE_AIR_TOPPLE = SOUND_EVENTS.register("skrythe_air_topple",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_air_topple")));

    public static final RegistryObject<SoundEvent> SKRYTHE_STRUGGLE = SOUND_EVENTS.register("skrythe_struggle",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_struggle")));

    public static final RegistryObject<SoundEvent> SKRYTHE_TAIL_CUT = SOUND_EVENTS.register("skrythe_tail_cut",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_tail_cut")));

    public static final RegistryObject<SoundEvent> SKRYTHE_TAIL_CUT_RECOVER = SOUND_EVENTS.register("skrythe_tail_cut_recover",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_tail_cut_recover")));

    public static final RegistryObject<SoundEvent> SKRYTHE_AIR_CLAW = SOUND_EVENTS.register("skrythe_air_claw",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_air_claw")));

    public static final RegistryObject<SoundEvent> SKRYTHE_WING_BREAK = SOUND_EVENTS.register("skrythe_wing_break",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_wing_break")));

    public static final RegistryObject<SoundEvent> SKRYTHE_TAIL_SLAM = SOUND_EVENTS.register("skrythe_tail_slam",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_tail_slam")));

    /**
     * This is registered like every other entry, and nothing in this class marks it as music.
     * ClientSoundManager decides looping from the SoundPacket.SoundType it is given, not from the
     * event, so the same id can be played looping or one-shot.
     */
    public static final RegistryObject<SoundEvent> SKRYTHE_THEME = SOUND_EVENTS.register("skrythe_theme",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "skrythe_theme")));

    /**
     * The generic_ entries use the same namespace but have no creature prefix in their path, for
     * example monsterexpansion:generic_large_stomp.
     */
    public static final RegistryObject<SoundEvent> GENERIC_LARGE_STOMP = SOUND_EVENTS.register("generic_large_stomp",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "generic_large_stomp")));

    public static final RegistryObject<SoundEvent> GENERIC_LARGE_EXPLOSION = SOUND_EVENTS.register("generic_large_explosion",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "generic_large_explosion")));

    /**
     * The three horn_of_the_shattercry ids depend only on their strings, not on where the fields
     * sit in the class.
     */
    public static final RegistryObject<SoundEvent> HORN_OF_THE_SHATTERCRY_ROAR = SOUND_EVENTS.register("horn_of_the_shattercry_roar",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "horn_of_the_shattercry_roar")));

    public static final RegistryObject<SoundEvent> HORN_OF_THE_SHATTERCRY_CHARGE = SOUND_EVENTS.register("horn_of_the_shattercry_charge",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "horn_of_the_shattercry_charge")));

    public static final RegistryObject<SoundEvent> HORN_OF_THE_SHATTERCRY_FIRE = SOUND_EVENTS.register("horn_of_the_shattercry_fire",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "horn_of_the_shattercry_fire")));

    /**
     * The rhyza_ group repeats the pattern with its own prefix. To add a sound, add one more field
     * anywhere after SOUND_EVENTS, with a name not used elsewhere here. DeferredRegister rejects a
     * duplicate name when the class initialises.
     */
    public static final RegistryObject<SoundEvent> RHYZA_ROAR_ENRAGE = SOUND_EVENTS.register("rhyza_roar_enrage",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_roar_enrage")));

    public static final RegistryObject<SoundEvent> RHYZA_BACKSLASH = SOUND_EVENTS.register("rhyza_backslash",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_backslash")));

    public static final RegistryObject<SoundEvent> RHYZA_CLAW_UNSTUCK = SOUND_EVENTS.register("rhyza_claw_unstuck",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_claw_unstuck")));

    public static final RegistryObject<SoundEvent> RHYZA_DRAG = SOUND_EVENTS.register("rhyza_drag",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_drag")));

    public static final RegistryObject<SoundEvent> RHYZA_LEAP = SOUND_EVENTS.register("rhyza_leap",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_leap")));

    public static final RegistryObject<SoundEvent> RHYZA_RUSH = SOUND_EVENTS.register("rhyza_rush",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_rush")));

    public static final RegistryObject<SoundEvent> RHYZA_SLASH = SOUND_EVENTS.register("rhyza_slash",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_slash")));

    public static final RegistryObject<SoundEvent> RHYZA_SLAM = SOUND_EVENTS.register("rhyza_slam",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_slam")));

    public static final RegistryObject<SoundEvent> RHYZA_CLAW = SOUND_EVENTS.register("rhyza_claw",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_claw")));

    public static final RegistryObject<SoundEvent> RHYZA_DASH = SOUND_EVENTS.register("rhyza_dash",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_dash")));

    /**
     * RHYZA_FLASHBANG and its _hum and _ring entries are three unrelated ids as far as the
     * registry is concerned. The shared stem in their paths only groups them by name.
     */
    public static final RegistryObject<SoundEvent> RHYZA_FLASHBANG = SOUND_EVENTS.register("rhyza_flashbang",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_flashbang")));

    public static final RegistryObject<SoundEvent> RHYZA_FLASHBANG_HUM = SOUND_EVENTS.register("rhyza_flashbang_hum",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_flashbang_hum")));

    public static final RegistryObject<SoundEvent> RHYZA_FLASHBANG_RING = SOUND_EVENTS.register("rhyza_flashbang_ring",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_flashbang_ring")));

    public static final RegistryObject<SoundEvent> RHYZA_STAGGER = SOUND_EVENTS.register("rhyza_stagger",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_stagger")));

    /**
     * Like SKRYTHE_THEME, this gets looping behaviour only from the SoundType passed to
     * ClientSoundManager.
     */
    public static final RegistryObject<SoundEvent> RHYZA_THEME = SOUND_EVENTS.register("rhyza_theme",
            () -> SoundEvent.m_262824_(new ResourceLocation("monsterexpansion", "rhyza_theme")));

    /**
     * Call this with the event bus on which Forge fires registry events, before those events run.
     * Otherwise none of the suppliers above ever executes and every RegistryObject stays empty.
     * Calling this method also initialises the class, which is when all the register calls above
     * run and when any duplicate name would throw.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
