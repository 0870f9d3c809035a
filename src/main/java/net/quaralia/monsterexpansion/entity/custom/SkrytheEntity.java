/*
 * Runs a large monster that fights on the ground or in the air. Each server update, m_8119_ ticks
 * either a ground or an aerial behavior tree. The trees read the try* methods, which score
 * candidate moves, and commit to one through the matching start* method. That method sets the
 * current ability and stamps the move's last-use tick. The current ability and a set of synced
 * integer sub-states then decide, in setupAnimationStates, which named clips and AnimationState
 * objects are running. Hits on the separate hitbox parts go through onPartAttacked, which wears
 * down stagger, tail and wing pools and can trigger staggers, topples, a tail cut, wing breaks and
 * item drops, while enableFly and disableFly swap navigation and movement control and arm the
 * opposite flight cooldown.
 */
package net.quaralia.monsterexpansion.entity.custom;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import net.quaralia.monsterexpansion.entity.ai.HealPunishGoal;
import net.quaralia.monsterexpansion.entity.ai.HighestThreatTargetGoal;
import net.quaralia.monsterexpansion.entity.ai.LargeMonsterNearestAttackableTargetGoal;
import net.quaralia.monsterexpansion.entity.ai.LargeMonsterWanderGoal;
import net.quaralia.monsterexpansion.entity.ai.SwitchTargetGoal;
import net.quaralia.monsterexpansion.entity.ai.behavior.BehaviorStatus;
import net.quaralia.monsterexpansion.entity.ai.behavior.custom.SkrytheAerialBehaviorTree;
import net.quaralia.monsterexpansion.entity.ai.behavior.custom.SkrytheGroundBehaviorTree;
import net.quaralia.monsterexpansion.entity.ai.control.BigMobFlyController;
import net.quaralia.monsterexpansion.entity.ai.control.BigMobMoveControl;
import net.quaralia.monsterexpansion.entity.ai.control.BigMobPathNavigate;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheAerialAssaultGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheAirBiteGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheAirClawGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheAirDashGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheAirKickGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheAirOrbGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheAirRoarGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheAirTailSlamGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheAirTailSwipeGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheChargeGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheEnrageGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheEscapeWaterGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheFlyGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheFollowOwnerGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheFrontBiteGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheGroundOrbGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheHaltGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheLandGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheLegStompGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheOrbFlyGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheRoarGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheRushGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheSeismicRoarGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheStaggerGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheStompGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheTailCutGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheTailSlamGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheTailSwipeGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheToppleGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheTurnGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheWingBreakGoal;
import net.quaralia.monsterexpansion.entity.ai.skrythe.SkrytheWingSlapGoal;
import net.quaralia.monsterexpansion.entity.animations.skrythe.SkrytheServerAnimations;
import net.quaralia.monsterexpansion.entity.custom.projectile.DistortionOrbProjectile;
import net.quaralia.monsterexpansion.entity.custom.projectile.SoundSphereProjectile;
import net.quaralia.monsterexpansion.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * isAttacking() is true for every Ability except NONE. While it is true, every try* scorer returns
 * 0 and both movement updates return FAILURE, so one move runs at a time until the ability returns
 * to NONE.
 */
public class SkrytheEntity extends AbstractLargeMonster<SkrytheEntity.Ability, SkrytheEntity.StaggerState> implements IFlyingMonster {
    private float serverLimbSwingAmount;
    private float serverLimbSwing;
    /**
     * Maps each bone name to its parent bone, and every chain ends at "torso", which has no entry
     * of its own. The same names are the keys of the offset and rotation maps below and the
     * strings getBoneNameForPart returns. All three maps leave this class through the getters near
     * the end.
     */
    private static final Map<String, String> SKRYTHE_HIERARCHY = ImmutableMap.<String, String>builder()
            // Neck Chain
            .put("neck", "torso")
            .put("neck1", "neck")
            .put("head", "neck1")
            .put("jaw", "head")

            // Tail
            .put("tail", "torso")
            .put("tail1", "tail")
            .put("tail2", "tail1")
            .put("tail3", "tail2")
            .put("tail4", "tail3")
            .put("tail5", "tail4")
            .put("tail6", "tail5")
            .put("tail7", "tail6")

            // Left Leg
            .put("left_leg", "torso")
            .put("left_knee", "left_leg")
            .put("left_foot", "left_knee")
            .put("left_toes", "left_foot")

            // Right Leg
            .put("right_leg", "torso")
            .put("right_knee", "right_leg")
            .put("right_foot", "right_knee")
            .put("right_toes", "right_foot")

            // Left Wing
            .put("left_wing", "torso")
            .put("left_wing1", "left_wing")
            .put("left_wing2", "left_wing1")
            .put("left_wing_part1", "left_wing2")
            .put("left_wing_part2", "left_wing2")
            .put("left_wing_part3", "left_wing2")
            .put("left_wing_part4", "left_wing2")
            // Right Wing
            .put("right_wing", "torso")
            .put("right_wing1", "right_wing")
            .put("right_wing2", "right_wing1")
            .put("right_wing_part1", "right_wing2")
            .put("right_wing_part2", "right_wing2")
            .put("right_wing_part3", "right_wing2")
            .put("right_wing_part4", "right_wing2")

            .build();

    /**
     * Holds one offset per bone: torso plus every key of the hierarchy, 35 entries in all. The
     * left leg and wing entries repeat the right-side ones with x negated, and the four wing_part
     * bones on each side sit at a zero offset.
     */
    private static final Map<String, Vec3> SKRYTHE_DEFAULT_OFFSETS = ImmutableMap.<String, Vec3>builder()
            .put("torso", new Vec3(0.0, 3.625, -0.0625))
            .put("neck", new Vec3(0.0, 0.247475, -1.37369375))
            .put("neck1", new Vec3(0.0, -0.25, -0.6875))
            .put("head", new Vec3(0.0, 0.9375, -1.75))
            .put("jaw", new Vec3(0.0, 0.0, 0.0))
            .put("tail", new Vec3(0.0, 0.372475, 1.50130625))
            .put("tail1", new Vec3(0.0, -0.125, 0.9375))
            .put("tail2", new Vec3(0.0, 0.0, 1.6875))
            .put("tail3", new Vec3(0.0, -0.0625, 1.8125))
            .put("tail4", new Vec3(0.0, 0.0, 1.0))
            .put("tail5", new Vec3(0.0, -0.0625, 0.875))
            .put("tail6", new Vec3(0.0, -0.0625, 1.5625))
            .put("tail7", new Vec3(0.0, -0.0625, 1.6875))
            .put("right_leg", new Vec3(0.6875, -0.315025, 0.81380625))
            .put("right_knee", new Vec3(0.1875, -1.5625, -0.9375))
            .put("right_foot", new Vec3(0.0, -1.5625, 1.875))
            .put("right_toes", new Vec3(0.0, -0.25, -1.25))
            .put("left_leg", new Vec3(-0.6875, -0.315025, 0.81380625))
            .put("left_knee", new Vec3(-0.1875, -1.5625, -0.9375))
            .put("left_foot", new Vec3(0.0, -1.5625, 1.875))
            .put("left_toes", new Vec3(0.0, -0.25, -1.25))
            .put("right_wing", new Vec3(0.68695625, 0.194775, -1.26838125))
            .put("right_wing1", new Vec3(1.535675, 1.11143125, 1.77388125))
            .put("right_wing2", new Vec3(4.0625, 0.5625, -3.8125))
            .put("right_wing_part1", new Vec3(0.0, 0.0, 0.0))
            .put("right_wing_part2", new Vec3(0.0, 0.0, 0.0))
            .put("right_wing_part3", new Vec3(0.0, 0.0, 0.0))
            .put("right_wing_part4", new Vec3(0.0, 0.0, 0.0))
            .put("left_wing", new Vec3(-0.68695625, 0.194775, -1.26838125))
            .put("left_wing1", new Vec3(-1.535675, 1.11143125, 1.77388125))
            .put("left_wing2", new Vec3(-4.0625, 0.5625, -3.8125))
            .put("left_wing_part1", new Vec3(0.0, 0.0, 0.0))
            .put("left_wing_part2", new Vec3(0.0, 0.0, 0.0))
            .put("left_wing_part3", new Vec3(0.0, 0.0, 0.0))
            .put("left_wing_part4", new Vec3(0.0, 0.0, 0.0))
            .build();
    /**
     * Uses the same 35 keys as the offsets. For the knee, the wing, wing1 and wing2, and
     * wing_part2 to wing_part4, the left entry keeps the right entry's x and flips the sign of y
     * and z.
     */
    private static final Map<String, Vec3> SKRYTHE_DEFAULT_ROTATIONS = ImmutableMap.<String, Vec3>builder()
            .put("torso", new Vec3(0.04360000044107437, 0.0, 0.0))
            .put("neck", new Vec3(0.47999998927116394, 0.0, 0.0))
            .put("neck1", new Vec3(0.0, 0.0, 0.0))
            .put("head", new Vec3(-0.26179999113082886, 0.0, 0.0))
            .put("jaw", new Vec3(0.08730000257492065, 0.0, 0.0))
            .put("tail", new Vec3(-0.3490999937057495, 0.0, 0.0))
            .put("tail1", new Vec3(-0.04360000044107437, 0.0, 0.0))
            .put("tail2", new Vec3(-0.04360000044107437, 0.0, 0.0))
            .put("tail3", new Vec3(-0.04360000044107437, 0.0, 0.0))
            .put("tail4", new Vec3(-0.04360000044107437, 0.0, 0.0))
            .put("tail5", new Vec3(-0.04360000044107437, 0.0, 0.0))
            .put("tail6", new Vec3(-0.04360000044107437, 0.0, 0.0))
            .put("tail7", new Vec3(-0.04360000044107437, 0.0, 0.0))
            .put("right_leg", new Vec3(0.0, 0.0, 0.0))
            .put("right_knee", new Vec3(-0.266400009393692, 0.25949999690055847, -0.03500000014901161))
            .put("right_foot", new Vec3(0.26179999113082886, 0.0, 0.0))
            .put("right_toes", new Vec3(-0.43630000948905945, 0.0, 0.0))
            .put("left_leg", new Vec3(0.0, 0.0, 0.0))
            .put("left_knee", new Vec3(-0.266400009393692, -0.25949999690055847, 0.03500000014901161))
            .put("left_foot", new Vec3(0.26179999113082886, 0.0, 0.0))
            .put("left_toes", new Vec3(-0.43630000948905945, 0.0, 0.0))
            .put("right_wing", new Vec3(0.07150000333786011, 0.05000000074505806, -0.6090999841690063))
            .put("right_wing1", new Vec3(0.4309000074863434, -0.29089999198913574, 0.0658000037074089))
            .put("right_wing2", new Vec3(-0.40880000591278076, -0.32350000739097595, 0.06199999898672104))
            .put("right_wing_part1", new Vec3(-0.4156000018119812, -0.23970000445842743, -0.6876000165939331))
            .put("right_wing_part2", new Vec3(-0.18449999392032623, -0.06080000102519989, -0.2849000096321106))
            .put("right_wing_part3", new Vec3(-0.2150000035762787, 0.3668999969959259, 0.06870000064373016))
            .put("right_wing_part4", new Vec3(-0.48350000381469727, 0.9334999918937683, 0.03240000084042549))
            .put("left_wing", new Vec3(0.07150000333786011, -0.05000000074505806, 0.6090999841690063))
            .put("left_wing1", new Vec3(0.4309000074863434, 0.29089999198913574, -0.0658000037074089))
            .put("left_wing2", new Vec3(-0.40880000591278076, 0.32350000739097595, -0.06199999898672104))
            .put("left_wing_part1", new Vec3(-0.34619998931884766, 0.17000000178813934, 0.5568000078201294))
            .put("left_wing_part2", new Vec3(-0.18449999392032623, 0.06080000102519989, 0.2849000096321106))
            .put("left_wing_part3", new Vec3(-0.2150000035762787, -0.3668999969959259, -0.06870000064373016))
            .put("left_wing_part4", new Vec3(-0.48350000381469727, -0.9334999918937683, -0.03240000084042549))
            .build();

    /**
     * Both trees are built once in the constructor. m_8119_ ticks at most one of them per server
     * update, chosen by isAerial(), and only while m_5448_() is non-null and the tamed, riding and
     * sitting checks pass.
     */
    private final SkrytheGroundBehaviorTree groundBehaviorTree;
    private final SkrytheAerialBehaviorTree aerialBehaviorTree;

    /**
     * The constructor sizes the head and the four wing parts 1.5 by 1.5 and the eight tail parts
     * 1.0 by 1.0. onPartAttacked, getBoneNameForPart and the is*Part helpers tell parts apart by
     * reference, so each field must keep its own instance.
     */
    private final SkrythePartEntity head;
    private final SkrythePartEntity right_wing1;
    private final SkrythePartEntity right_wing2;
    private final SkrythePartEntity left_wing1;
    private final SkrythePartEntity left_wing2;
    private final SkrythePartEntity tail;
    private final SkrythePartEntity tail1;
    private final SkrythePartEntity tail2;
    private final SkrythePartEntity tail3;
    private final SkrythePartEntity tail4;
    private final SkrythePartEntity tail5;
    private final SkrythePartEntity tail6;
    private final SkrythePartEntity tail7;
    /**
     * Holds twelve entries: the head, the four wing parts and tail1 to tail7, with tail not
     * included. getBodyParts hands out this same array, and only these twelve get a seeded entry
     * in additivePartOffsets.
     */
    private final SkrythePartEntity[] parts;

    /**
     * These are the starting tail and wing pools. They are worn down by partAmount from
     * onPartAttacked, not by raw damage. A player hit of 20 without the damage tag removes 20, so
     * the tail's 300 takes 15 such hits, while a non-player hit of 20 removes only 4 and needs 75.
     */
    private final int TAIL_HEALTH = 300;
    private final int WING_HEALTH = 200;

    /**
     * These pools only go down during play. They are saved under TailHealth, RightWingHealth and
     * LeftWingHealth and read back when those keys exist.
     */
    private float tailHealth;
    private float rightWingHealth;
    private float leftWingHealth;
    
    /**
     * Each flag is set once its wing's pool reaches zero and is changed afterwards only by loading
     * a saved tag. While a flag is set, hits on that wing no longer lower its pool or drop another
     * membrane.
     */
    public boolean rightWingBroken = false;
    public boolean leftWingBroken = false;
    /**
     * This synced flag is written by setTailCut, which also discards tail4 to tail7. m_8119_
     * discards those four parts again on every server update while the flag is set, which also
     * covers a flag restored straight from a saved tag.
     */
    private static final EntityDataAccessor<Boolean> TAIL_CUT =
            SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Counts updates with the target at a squared distance below 36, that is, within six blocks.
     * tryFly zeroes this counter when it awards its stuck bonus.
     */
    private int ticksStuckClose = 0;     //Timer for being close to the target
    /**
     * Drops to zero on any update where isAerial() is false, so tryLand's 100 and 600 thresholds
     * measure one unbroken flight.
     */
    private int ticksSpentFlying = 0;    //Timer for how long it's been flying
    /**
     * Drops by one after each server tree tick. updateGroundMovement only repaths at or below zero
     * and then sets it to 25, so ground paths are rebuilt at most once every 25 updates.
     */
    private int pathUpdateCooldown = 0;
    /**
     * updateAITimers lowers this by one every server update with no lower bound. disableFly sets
     * it to 1000, and tryFly scores nothing while it is above zero.
     */
    private int flightCooldown = 0;
    /**
     * Works like flightCooldown for landing: enableFly sets it to 1000, and tryLand scores nothing
     * while it is above zero.
     */
    private int landingCooldown = 0;
    private int takeoffStartTick = -1;
    private boolean hasLaunched = false;
    /**
     * updateAerialMovement keeps these two counts of consecutive updates, with the target beyond
     * eight blocks horizontally and within that range. Each count resets the other, and both reset
     * while an ability runs.
     */
    private int timeTargetOutOfRange = 0;
    private int timeInRange = 0;

    //Attack Cooldowns
    private int lastOrbFly = -1000;
    /**
     * These stamps hold f_19797_ as written by the start* methods. Starting at -1000 makes a fresh
     * entity at f_19797_ 0 see a gap of 1000. Moves with cooldowns up to 1000 are ready at once,
     * AERIAL_ASSAULT (1500) waits until f_19797_ reaches 500, and SEISMIC_ROAR (2000) waits until
     * it reaches 1000.
     */
    private int lastTurn = -1000;
    private int lastSeismicRoar = -1000;
    private int lastAerialAssault = -1000;
    private int lastAirOrb = -1000;
    private int lastGroundOrb = -1000;
    private int lastAirKick = -1000;
    private int lastRush = -1000;
    private int lastAirBite = -1000;
    private int lastAirTailSwipe = -1000;
    private int lastLegStomp = -1000;
    private int lastStomp = -1000;
    private int lastCharge = -1000;
    private int lastFrontBite = -1000;
    private int lastTailSlam = -1000;
    private int lastWingSlap = -1000;
    private int lastTailSwipe = -1000;
    private int lastAirRoar = -1000;
    private int lastRoar = -1000;
    private int lastAirDash = -1000;
    private int lastAirClaw = -1000;
    private int lastHalt = -1000;
    private int lastAirTailSlam = -1000;

    //AISELECTOR COOLDOWNS
    private final int AIR_CLAW_COOLDOWN = 200;
    /**
     * Each constant is a minimum gap: a try* method returns 0 while f_19797_ minus its last* stamp
     * is below the constant. With TURN_COOLDOWN 50 and lastTurn 300, tryTurn is blocked from 300
     * to 349 and may score again at 350.
     */
    private final int ORB_FLY_COOLDOWN = 1000;
    private final int TURN_COOLDOWN = 50;
    private final int ROAR_COOLDOWN = 750;

    private final int AIR_ROAR_COOLDOWN = 750;
    private final int TAILSWIPE_COOLDOWN = 250;
    private final int WING_SLAP_COOLDOWN = 100;
    private final int TAIL_SLAM_COOLDOWN = 200;
    private final int FRONT_BITE_COOLDOWN = 100;
    private final int CHARGE_COOLDOWN = 500;
    private final int STOMP_COOLDOWN = 500;
    private final int LEG_STOMP_COOLDOWN = 200;
    private final int AIR_TAILSWIPE_COOLDOWN = 200;
    private final int AIR_BITE_COOLDOWN = 100;
    private final int RUSH_COOLDOWN = 300;
    private final int AIR_KICK_COOLDOWN = 50;
    private final int AIR_ORB_COOLDOWN = 150;
    private final int GROUND_ORB_COOLDOWN = 70;
    private final int AERIAL_ASSAULT_COOLDOWN = 1500;
    private final int SEISMIC_ROAR_COOLDOWN = 2000;
    private final int AIR_DASH_COOLDOWN = 100;
    private final int HALT_COOLDOWN = 250;
    private final int AIR_TAIL_SLAM_COOLDOWN = 250;

    /**
     * NONE is the only constant for which isAttacking() is false. FLY, LAND, TURN, STAGGER and
     * DEATH therefore block every scorer just as the attacks do.
     */
    public enum Ability implements IMonsterAbilities<Ability> {
        NONE,            // Ready to attack
        ROAR,
        TAILSWIPE,
        AIR_ROAR,
        WING_SLAP,       // Melee attack
        TAIL_SLAM, 
        FRONT_BITE,
        CHARGE,
        STOMP, 
        LEG_STOMP, 
        AIR_TAILSWIPE, 
        AIR_BITE, 
        ENRAGE, 
        RUSH,
        FLY, 
        LAND,
        AIR_KICK, 
        AIR_ORB,
        ORB_FLY, 
        AIR_DASH, 
        AERIAL_ASSAULT, 
        SEISMIC_ROAR, 
        STAGGER, 
        GROUND_ORB, 
        TURN, 
        DEATH, 
        AIR_CLAW, 
        HALT, 
        AIR_TAIL_SLAM;

        @Override 
        public int getOrdinal() 
        { 
            // Returns the declaration position, so inserting or reordering constants shifts the
            // number of every later constant.
            return this.ordinal();
        }

        @Override 
        public Ability getNone() 
        { 
            // This is the same value getNoneAbility() returns.
            return Ability.NONE;
        }
    }
    /**
     * onPartAttacked picks STAGGER, TOPPLE, TAIL_CUT or a wing break, and the flash hooks set
     * STAGGER or TOPPLE. The stagger animation methods play a clip only while getCurrentAbility()
     * is STAGGER and this state matches.
     */
    public enum StaggerState implements IMonsterStaggers<StaggerState> {
        NONE,
        STAGGER,
        TOPPLE, 
        TAIL_CUT, 
        RIGHT_WING_BREAK, 
        LEFT_WING_BREAK
    }

    /**
     * The part fields are filled before the parts array is assembled and before
     * additivePartOffsets is seeded, because both read those fields. The three pools start full
     * here; loading a saved tag may overwrite them later.
     */
    public SkrytheEntity(EntityType<? extends AbstractLargeMonster<Ability, StaggerState>> pEntityType, Level pLevel) {
        super(pEntityType, pLevel, Ability.class, StaggerState.class);
        this.head = new SkrythePartEntity(this, 1.5F, 1.5F);
        this.right_wing1 = new SkrythePartEntity(this, 1.5F, 1.5F);
        this.right_wing2 = new SkrythePartEntity(this, 1.5F, 1.5F);
        this.left_wing1 = new SkrythePartEntity(this, 1.5F, 1.5F);
        this.left_wing2 = new SkrythePartEntity(this, 1.5F, 1.5F);
        this.tail = new SkrythePartEntity(this, 1.0F, 1.0F);
        this.tail1 = new SkrythePartEntity(this, 1.0F, 1.0F);
        this.tail2 = new SkrythePartEntity(this, 1.0F, 1.0F);
        this.tail3 = new SkrythePartEntity(this, 1.0F, 1.0F);
        this.tail4 = new SkrythePartEntity(this, 1.0F, 1.0F);
        this.tail5 = new SkrythePartEntity(this, 1.0F, 1.0F);
        this.tail6 = new SkrythePartEntity(this, 1.0F, 1.0F);
        this.tail7 = new SkrythePartEntity(this, 1.0F, 1.0F);
        
        this.parts = new SkrythePartEntity[]{this.head, this.right_wing1, this.right_wing2, this.left_wing1, this.left_wing2, this.tail1, this.tail2, this.tail3, this.tail4, this.tail5, this.tail6, this.tail7};
    
        // Initialize the part offsets map for all parts
        for(SkrythePartEntity part : this.parts) {
            // Seeds each listed part's additive offset with Vec3.f_82478_. The tail field gets no
            // entry because it is not in parts.
            this.additivePartOffsets.put(part, Vec3.f_82478_);
        }
        
        // Both trees are created up front even though only one is ticked per update, so switching
        // between ground and air needs no allocation.
        this.groundBehaviorTree = new SkrytheGroundBehaviorTree();
        this.aerialBehaviorTree = new SkrytheAerialBehaviorTree();

        this.tailHealth = TAIL_HEALTH;
        this.leftWingHealth = WING_HEALTH;
        this.rightWingHealth = WING_HEALTH;
    }

    /**
     * Returns null for any level and partner.
     */
    public @Nullable AgeableMob m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        return null;
    }

    @Override
    protected void m_8097_() {
        // Registers a default for every synced accessor declared in this class. The eight flags
        // start false, and the eleven integer sub-states start at their enum's NONE ordinal, which
        // is 0 for each.
        super.m_8097_();
        this.f_19804_.m_135372_(FLAPPING, false);
        this.f_19804_.m_135372_(HEADSHAKE, false);
        this.f_19804_.m_135372_(HOVER_TRANSITION, false);
        this.f_19804_.m_135372_(FLY_TRANSITION, false);
        this.f_19804_.m_135372_(AERIAL, false);
        this.f_19804_.m_135372_(FLY, false);
        this.f_19804_.m_135372_(HOVER, false);
        this.f_19804_.m_135372_(TAIL_CUT, false);
        this.f_19804_.m_135372_(TURN_STATE, SkrytheEntity.TurnState.NONE.ordinal());
        this.f_19804_.m_135372_(AIR_DASH_STATE, SkrytheEntity.AirDashState.NONE.ordinal());
        this.f_19804_.m_135372_(ENRAGED_RUSH_STATE, SkrytheEntity.EnragedRushState.NONE.ordinal());
        this.f_19804_.m_135372_(ENRAGED_FRONT_BITE_STATE, SkrytheEntity.EnragedFrontBiteState.NONE.ordinal());
        this.f_19804_.m_135372_(LAND_STATE, SkrytheEntity.LandState.NONE.ordinal());
        this.f_19804_.m_135372_(FLY_STATE, SkrytheEntity.FlyState.NONE.ordinal());
        this.f_19804_.m_135372_(STOMP_STATE, SkrytheEntity.StompState.NONE.ordinal());
        this.f_19804_.m_135372_(CHARGE_STATE, SkrytheEntity.ChargeState.NONE.ordinal());
        this.f_19804_.m_135372_(AERIAL_ASSAULT_STATE, SkrytheEntity.AerialAssaultState.NONE.ordinal());
        this.f_19804_.m_135372_(AIR_TOPPLE_STATE, SkrytheEntity.AirToppleState.NONE.ordinal());
        this.f_19804_.m_135372_(AIR_TAIL_CUT_STATE, SkrytheEntity.AirTailCutState.NONE.ordinal());
    }

    /**
     * The m_21824_(), stance and behavior checks are read only while this method runs, so they
     * decide which goals this call adds. On f_21345_, escape-water and the four stagger-kind goals
     * share priority 0 and come ahead of the priority 1 attacks.
     */
    @Override
    protected void m_8099_() {

        // STAGGERS
        this.f_21345_.m_25352_(0, new SkrytheEscapeWaterGoal(this));
        this.f_21345_.m_25352_(0, new SkrytheStaggerGoal(this));
        this.f_21345_.m_25352_(0, new SkrytheToppleGoal(this));
        this.f_21345_.m_25352_(0, new SkrytheTailCutGoal(this));
        this.f_21345_.m_25352_(0, new SkrytheWingBreakGoal(this));

        // WANDERING
        if(!m_21824_() || (m_21824_() && getTamedStance() == TamedStance.WANDERING)) {
            this.f_21345_.m_25352_(0, new LargeMonsterWanderGoal(this, 1.0D));
        }

        // ATTACK GOALS (PRIORITY 1)
        if(!m_21824_() || (m_21824_() && getTamedBehavior() != TamedBehavior.PASSIVE)) {
            this.f_21345_.m_25352_(1, new SkrytheTurnGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheOrbFlyGoal(this)); 
            this.f_21345_.m_25352_(1, new SkrytheEnrageGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheLandGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheFlyGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheSeismicRoarGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheAerialAssaultGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheRushGoal(this)); 
            this.f_21345_.m_25352_(1, new SkrytheAirOrbGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheGroundOrbGoal(this)); 
            this.f_21345_.m_25352_(1, new SkrytheAirKickGoal(this)); 
            this.f_21345_.m_25352_(1, new SkrytheAirBiteGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheAirTailSwipeGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheLegStompGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheStompGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheChargeGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheFrontBiteGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheTailSlamGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheWingSlapGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheAirRoarGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheTailSwipeGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheRoarGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheAirDashGoal(this));
            this.f_21345_.m_25352_(1, new SkrytheAirClawGoal(this)); 
            this.f_21345_.m_25352_(1, new SkrytheHaltGoal(this)); 
            this.f_21345_.m_25352_(1, new SkrytheAirTailSlamGoal(this));

            
            // On f_21346_, the owner goals take priorities 1 and 2, and the heal, hurt, threat and
            // switch goals take 2 to 5. HealPunishGoal and OwnerHurtByTargetGoal both use priority
            // 2.
            this.f_21346_.m_25352_(2, new HealPunishGoal(this));
            this.f_21346_.m_25352_(3, (new HurtByTargetGoal(this)));
            this.f_21346_.m_25352_(4, (new HighestThreatTargetGoal(this)));
            this.f_21346_.m_25352_(5, (new SwitchTargetGoal(this)));
            this.f_21346_.m_25352_(1, (new OwnerHurtTargetGoal(this)));
            this.f_21346_.m_25352_(2, (new OwnerHurtByTargetGoal(this)));
        }
        // An aggressive tamed entity also takes the nearest attackable LivingEntity of any kind as
        // a target, at priority 3.
        if(m_21824_() && getTamedBehavior() == TamedBehavior.AGGRESSIVE) {
            this.f_21346_.m_25352_(3, (new LargeMonsterNearestAttackableTargetGoal<>(this, LivingEntity.class, true)));
        }

        // A sitting stance adds the sit goal at priority 1 on f_21345_, level with the attack
        // goals, if they were added.
        if(m_21824_() && getTamedStance() == TamedStance.SITTING) {
            this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        }

        if(m_21824_() && getTamedStance() == TamedStance.FOLLOWING) {
            // A following stance adds the follow goal at priority 2 with arguments 1.0, 20 and 12.
            // updateGroundMovement and updateAerialMovement both return FAILURE in this stance,
            // leaving movement to this goal.
            this.f_21345_.m_25352_(2, new SkrytheFollowOwnerGoal(this, 1.0D, 20.0F, 12.0F));
        }
    }

    @Override
    public void m_8119_() {
        // The base update and the flying/hovering flags run for every level. Everything after the
        // f_46443_ test runs only where that field is false.
        super.m_8119_();
        decideIfEntityFlyingOrHovering();

        if(!this.m_9236_().f_46443_) {
            // Discards tail4 to tail7 every update while TAIL_CUT is set. Loading sets the flag
            // without calling setTailCut, so this is what removes those parts afterwards.
            if(this.isTailCut()){
                tail4.m_146870_();
                tail5.m_146870_();
                tail6.m_146870_();
                tail7.m_146870_();
            }
            updateServerWalk();
            // The timers run before the tree, so tryFly and tryLand see this update's
            // ticksSpentFlying and ticksStuckClose.
            updateAITimers();
            // The tree runs for untamed entities and for tamed ones with AGGRESSIVE or NEUTRAL
            // behavior. It is skipped whenever m_20160_() is true or the stance is SITTING.
            if((!this.m_21824_() || (this.m_21824_() && (getTamedBehavior() == TamedBehavior.AGGRESSIVE || getTamedBehavior() == TamedBehavior.NEUTRAL)))  && !this.m_20160_() && getTamedStance() != TamedStance.SITTING) {
                // Only run the Behavior Tree if we have a target
                if(m_5448_() != null) {
                    if(!isAerial()) {
                        this.groundBehaviorTree.tick(this);
                    }
                    else {
                        this.aerialBehaviorTree.tick(this);
                    }
                }
            }
            // The decrement comes after the tree tick. A repath that sets 25 during one update is
            // therefore followed by the next repath exactly 25 updates later.
            pathUpdateCooldown--;
        }
    }

    /**
     * Advances the counters that tryFly and tryLand read. It runs once per server update from
     * m_8119_.
     */
    private void updateAITimers() {
        if (isAerial()) {
            this.ticksSpentFlying++;
        } else {
            this.ticksSpentFlying = 0;
        }
        if (m_5448_() != null) {
            // Compares a squared distance against 36. A target 5 blocks away (25) keeps the
            // counter growing; at 7 blocks (49), or with no target, it drops back to 0.
            if (m_20280_(m_5448_()) < 36) {
                this.ticksStuckClose++;
            } else {
                this.ticksStuckClose = 0;
            }
        } else {
            this.ticksStuckClose = 0;
        }
        // Both cooldowns keep falling below zero, and their readers only test for greater than
        // zero.
        this.flightCooldown--;
        this.landingCooldown--;
    }

    /**
     * Sets the synced FLY and HOVER flags from velocity while aerial and not attacking. On the
     * ground or during any ability both are cleared, so no fly or hover clip is chosen then.
     */
    private void decideIfEntityFlyingOrHovering() {
        if(this.isAerial() && !this.isAttacking()){
            double motionSq = this.m_20184_().m_82556_();
            // Tests squared speed against 0.17, a speed of about 0.41 per update. A velocity of
            // (0.3, 0, 0.3) squares to 0.18 and counts as flying, while (0.2, 0.1, 0.2) squares to
            // 0.09 and counts as hovering.
            boolean isMoving = motionSq > 0.17F;
            if(isMoving) {
                this.setHovering(false);
                this.setFlying(true);
            }
            else{
                this.setHovering(true);
                this.setFlying(false);
            }
        }
        else{
            this.setHovering(false);
            this.setFlying(false);
        }
    }

    /**
     * Lays base attribute values over Animal.m_21183_(). m_7023_ reads f_22280_ (1.0) while aerial
     * and f_22279_ (0.4) on the ground as the rider speed.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_()
                .m_22268_(Attributes.f_22276_, 750.0)
                .m_22268_(Attributes.f_22279_, 0.4)
                .m_22268_(Attributes.f_22284_, 20.0)
                .m_22268_(Attributes.f_22277_, 100.0)
                .m_22268_(Attributes.f_22281_, 10.0)
                .m_22268_(Attributes.f_22282_, 5.0)
                .m_22268_(Attributes.f_22280_, 1.0)
                .m_22268_(Attributes.f_22278_, 0.95);
    }

    @Override
    public boolean onPartAttacked(LargeMonsterPartEntity<?> pPart, DamageSource pSource, float pAmount) {
        if(!(pSource.m_7639_() instanceof LivingEntity)) {
            return false;
        }
        if(pPart instanceof SkrythePartEntity skrythePart) {
            if(pSource.m_7639_() == this) {
                return false;
            } else {
                // partAmount is pAmount divided by 5 for non-players and by 2 for players whose
                // damage matches DamageTypeTags.f_268524_. With pAmount 20 that gives 4, 10, or 20
                // for any other player hit.
                float partAmount = pAmount;
                // -- CALCULATE DAMAGE --
                if(!(pSource.m_7639_() instanceof Player)) {
                    partAmount = pAmount / 5;
                } else if(pSource.m_269533_(DamageTypeTags.f_268524_)) {
                    partAmount = pAmount / 2;
                }
                // -- HANDLE PARTS --
                if(skrythePart == this.head) {
                    // staggerHealth falls on every head hit, whatever m_21824_() returns.
                    this.staggerHealth -= partAmount;
                    
                    // Only a hit that takes the pool to zero or below picks a new stagger state. A
                    // break during TOPPLE becomes STAGGER, a break during STAGGER becomes TOPPLE,
                    // and a break during AERIAL_ASSAULT or SEISMIC_ROAR always topples.
                    if (this.staggerHealth <= 0) {
                        if (this.getCurrentStaggerState() == StaggerState.TOPPLE) {
                            this.setCurrentStaggerState(StaggerState.STAGGER);
                        } else if (this.getCurrentStaggerState() == StaggerState.STAGGER) {
                            this.setCurrentStaggerState(StaggerState.TOPPLE);
                            this.toppleCount++;
                        } else if(this.getCurrentAbility() == Ability.AERIAL_ASSAULT || this.getCurrentAbility() == Ability.SEISMIC_ROAR) {
                            this.setCurrentStaggerState(StaggerState.TOPPLE);
                            this.toppleCount++;
                        } else if (this.staggerCount % 3 == 0 && this.staggerCount != 0) {
                            this.setCurrentStaggerState(StaggerState.TOPPLE);
                            this.toppleCount++;
                        } else {
                            this.setCurrentStaggerState(StaggerState.STAGGER);
                        }
                        this.staggerCount++;
                        // The new pool grows with the count. getHeadHealth() is 100, so it becomes
                        // 150 after the first break, 200 after the second and 300 after the
                        // fourth. The pool is replaced rather than topped up, so damage past zero
                        // is lost.
                        this.staggerHealth = getHeadHealth() * (1.0F + (0.5F * this.staggerCount));
                    }

                    // Checked on every head hit while toppleCount is exactly 1, not only on the
                    // breaking hit. When m_21824_() is false, one drop is made at the head part,
                    // and hasDroppedToppleLoot stops any more.
                    if (!this.m_21824_() && (this.toppleCount == 1) && !this.hasDroppedToppleLoot) {
                        // A roll of m_188503_(2) == 0 drops one fang. Any other result drops three
                        // armor-plate item entities: one from item and two from item.m_41777_(),
                        // all at the first entity's position.
                        if (m_217043_().m_188503_(2) == 0) {
                            ItemStack item = new ItemStack(ModItems.SKRYTHE_FANG.get());
                            ItemEntity itemEntity = new ItemEntity(m_9236_(), this.getHeadPart().m_20185_(), this.getHeadPart().m_20186_(), this.getHeadPart().m_20189_(), item);
                            m_9236_().m_7967_(itemEntity);
                            this.hasDroppedToppleLoot = true;
                        }
                        else {
                            ItemStack item = new ItemStack(ModItems.SKRYTHE_ARMORPLATE.get());
                            ItemEntity itemEntity = new ItemEntity(m_9236_(), this.getHeadPart().m_20185_(), this.getHeadPart().m_20186_(), this.getHeadPart().m_20189_(), item);
                            m_9236_().m_7967_(itemEntity);
                            m_9236_().m_7967_(new ItemEntity(m_9236_(), itemEntity.m_20185_(), itemEntity.m_20186_(), itemEntity.m_20189_(), item.m_41777_()));
                            m_9236_().m_7967_(new ItemEntity(m_9236_(), itemEntity.m_20185_(), itemEntity.m_20186_(), itemEntity.m_20189_(), item.m_41777_()));
                            this.hasDroppedToppleLoot = true;
                        }
                    }
                    // The body takes 1.25 times the raw pAmount, so partAmount only affects
                    // staggerHealth. A player hit of 20 deals 25 here.
                    return m_6469_(pSource, pAmount * 1.25F);
                }
                else if(isTailPart(skrythePart) && !this.m_21824_()) {
                    if(!this.isTailCut()){
                        tailHealth -= partAmount;
                    }
                    // The isTailCut() guard makes the cut happen once. setTailCut discards tail4
                    // to tail7, and a SkrytheTailEntity is spawned at tail6's position with this
                    // entity's yaw.
                    if(this.tailHealth <= 0.0F && !this.isTailCut()) {
                        setTailCut(true);
                        setCurrentStaggerState(StaggerState.TAIL_CUT);
                        // This is the unit vector from the body's position to the struck part. The
                        // spawned tail moves at 0.1 times its x and z and at a fixed 0.8 upward; a
                        // part straight along +z gives a velocity of (0, 0.8, 0.1).
                        Vec3 directionToPart = pPart.m_20182_().m_82546_(this.m_20182_()).m_82541_(); 
                        float tailYaw = this.m_146908_();
                        SkrythePartEntity part = this.tail6;
                        double flingSpeed = 0.1;
                        double upwardSpeed = 0.8; 

                        SkrytheTailEntity tailEntity = new SkrytheTailEntity(
                            this.m_9236_(),
                            part.m_20185_(),
                            part.m_20186_(),
                            part.m_20189_(),
                            tailYaw
                        );
                        tailEntity.m_20334_(directionToPart.f_82479_ * flingSpeed, upwardSpeed, directionToPart.f_82481_ * flingSpeed);
                        this.m_9236_().m_7967_(tailEntity);
                    }
                    // Returns 0.75 times pAmount, even after the cut, when the tail pool no longer
                    // drops.
                    return m_6469_(pSource, pAmount*0.75f);
                }
                else if(isRightWingPart(skrythePart) && !this.m_21824_()){
                    if(!this.rightWingBroken){
                        rightWingHealth -= partAmount;
                    }
                    // setting rightWingBroken stops the pool and blocks a second membrane drop,
                    // which spawns at the struck part. The 200-point pool takes 20 tagged player
                    // hits of 20, at 10 each.
                    if(!this.rightWingBroken && rightWingHealth <= 0){
                        setCurrentStaggerState(StaggerState.RIGHT_WING_BREAK);
                        this.rightWingBroken = true;
                        ItemStack item = new ItemStack(ModItems.SKRYTHE_WING_MEMBRANE.get());
                        ItemEntity itemEntity = new ItemEntity(m_9236_(), skrythePart.m_20185_(), skrythePart.m_20186_(), skrythePart.m_20189_(), item);
                        m_9236_().m_7967_(itemEntity);
                    }
                }
                if(isLeftWingPart(skrythePart) && !this.m_21824_()){
                    if(!this.leftWingBroken){
                        leftWingHealth -= partAmount;
                    }
                    if(!this.leftWingBroken && leftWingHealth <= 0){
                        setCurrentStaggerState(StaggerState.LEFT_WING_BREAK);
                        this.leftWingBroken = true;
                        ItemStack item = new ItemStack(ModItems.SKRYTHE_WING_MEMBRANE.get());
                        ItemEntity itemEntity = new ItemEntity(m_9236_(), skrythePart.m_20185_(), skrythePart.m_20186_(), skrythePart.m_20189_(), item);
                        m_9236_().m_7967_(itemEntity);
                    }
                }
                // Reached by wing parts and, when m_21824_() holds, by tail parts. Both pass
                // pAmount unchanged.
                return m_6469_(pSource, pAmount);
            }
        } 
        else {
            // Parts that are not SkrythePartEntity skip every pool and pass pAmount unchanged.
            return m_6469_(pSource, pAmount);
        }
    }

    public void fireDistortionOrb(Vec3 spawnPos, Vec3 moveVec) {
        // Runs only where f_46443_ is false. It places the orb at spawnPos, applies moveVec
        // through m_20256_, adds it to the level, and then broadcasts an entity event for it
        // through m_7605_.
        if(!this.m_9236_().f_46443_) {
            DistortionOrbProjectile orb = new DistortionOrbProjectile(this.m_9236_(), this);
            orb.m_146884_(spawnPos);
            orb.m_20256_(moveVec);
            this.m_9236_().m_7967_(orb);
            this.m_9236_().m_7605_(orb, (byte) 4);
        }
    }

    public void fireSoundSphere(Vec3 spawnPos, Vec3 moveVec) {
        // Follows the same steps as fireDistortionOrb with a SoundSphereProjectile and the same
        // event byte.
        if(!this.m_9236_().f_46443_) {
            SoundSphereProjectile sphere = new SoundSphereProjectile(this.m_9236_(), this);
            sphere.m_146884_(spawnPos);
            sphere.m_20256_(moveVec);
            this.m_9236_().m_7967_(sphere);
            this.m_9236_().m_7605_(sphere, (byte) 4);
        }
    }

    @Override
    public SkrythePartEntity[] getBodyParts() {
        // Returns the internal array itself, not a copy, so writes by a caller change this
        // entity's part list.
        return this.parts;
    }
    
    public SkrythePartEntity getHeadPart() {
        return this.head;
    }

    public double tryRoar() {
        // Requires a live target, no running ability, the ground, and 750 ticks since lastRoar.
        if (this.isAttacking() || (this.f_19797_ - this.lastRoar < ROAR_COOLDOWN) || this.isAerial() || this.m_5448_() == null || !this.m_5448_().m_6084_()) {
            return 0;
        }

        RelativePosition pos = getTargetRelativePosition(this.m_5448_());
        double score;
        if (pos == RelativePosition.FRONT) {
            score = 20.0D;
        } else if (pos == RelativePosition.BACK || pos == RelativePosition.BACK_LEFT || pos == RelativePosition.BACK_RIGHT) {
            return 0;
        } else {
            score = 10.0D;
        }

        double distanceSqr = m_20280_(this.m_5448_());
        // FRONT at 25 blocks (625 > 400) gives 40, FRONT at 10 blocks gives 10, and a side target
        // within 20 blocks gives 0. A healing target multiplies the result by 5, so 40 becomes
        // 200.
        if(distanceSqr > 20*20) {
           score *= 2.0D;
        } else {
            score -= 10.0D;
        }
        
        if(isTargetHealing()) score *= 5.0D;
        return Math.max(0.0D, score);
    }

    public double tryTailSwipe() {
        // Requires the ground, a target for which m_20096_() is true, and 250 ticks since the last
        // swipe.
        if (this.isAttacking() || (this.f_19797_ - this.lastTailSwipe < TAILSWIPE_COOLDOWN) || this.isAerial() || this.m_5448_() == null || !this.m_5448_().m_6084_() || !this.m_5448_().m_20096_()) {
            return 0;
        }
    
        // A squared distance above 225 (15 blocks) scores 0.
        if(m_20280_(this.m_5448_()) > 15*15) {
            return 0.0D;
        } 
        
        double score = 15.0D;
        
        RelativePosition pos = getTargetRelativePosition(this.m_5448_());
        // Only left and back positions score: LEFT 45, BACK_LEFT 30, FRONT_LEFT 22.5, BACK 15.
        // FRONT and every right-side position multiply by 0.
        if(pos == RelativePosition.LEFT) {
            score *= 3.0D;
        } else if(pos == RelativePosition.BACK) {
            score *= 1.0D;
        } else if(pos == RelativePosition.BACK_LEFT) {
            score *= 2.0D;
        } else if(pos == RelativePosition.FRONT_LEFT) {
            score *= 1.5D;
        } else {
            score *= 0.0D;
        }

        return score;
    }

    public double tryAirRoar() {
        // Available only while aerial, with 750 ticks between uses.
        if (this.isAttacking() || (this.f_19797_ - this.lastAirRoar < AIR_ROAR_COOLDOWN) || !this.isAerial() || this.m_5448_() == null || !this.m_5448_().m_6084_()) {
            return 0;
        }
    
        double score = 25.0D;
        double distance = this.m_20270_(this.m_5448_());
        // Uses plain distance. Beyond 20 it scores 0, below 10 it scores 40, and anywhere from 10
        // to 20 inclusive it scores 25.
        if(distance > 20) {
            return 0.0D;
        }
        if(distance < 10){
            score += 15.0D;
        }
        return score;
    }
    
    public double tryWingSlap() {
        // Has no isAerial() test, so it can score on the ground or in the air.
        if (this.isAttacking() || (this.f_19797_ - this.lastWingSlap < WING_SLAP_COOLDOWN) || this.m_5448_() == null || !this.m_5448_().m_6084_()) {
            return 0;
        }
    
        // The zone is whatever isTargetInOrientedBox accepts for offset (5, 0, 2) and sizes 4, 6
        // and 5. Inside it the score is 30, or 90 against a healing target.
        boolean targetInZone = isTargetInOrientedBox(this.m_5448_(), new Vec3(5.0, 0.0, 2.0), 4, 6, 5);
        if(!targetInZone) {
            return 0.0D;
        }
        
        double score = 30.0D;
        if(isTargetHealing()) score *= 3.0D;
        
        return score;
    }
    public double tryTailSlam() {
        // Has no isAerial() test either, and shares the left-side positions that tryTailSwipe
        // favours.
        if (this.isAttacking() || (this.f_19797_ - this.lastTailSlam < TAIL_SLAM_COOLDOWN) || this.m_5448_() == null || !this.m_5448_().m_6084_()) {
            return 0;
        }

        // Requires a squared distance below 100 (10 blocks) and a target at LEFT, BACK_LEFT or
        // FRONT_LEFT. getTargetRelativePosition may be called up to three times here.
        boolean targetInZone = (m_20280_(this.m_5448_()) < 10*10) && (getTargetRelativePosition(this.m_5448_()) == RelativePosition.LEFT || getTargetRelativePosition(this.m_5448_()) == RelativePosition.BACK_LEFT || getTargetRelativePosition(this.m_5448_()) == RelativePosition.FRONT_LEFT);
        if(!targetInZone) {
            return 0.0D;
        }

        double score = 30.0D;
        if(isTargetHealing()) score *= 3.0D;
        
        return score;
    }

    public double tryFrontBite() {
        // Has no mode test, and the flat 45 ignores healing.
        if (this.isAttacking() || (this.f_19797_ - this.lastFrontBite < FRONT_BITE_COOLDOWN) || this.m_5448_() == null || !this.m_5448_().m_6084_()) {
            return 0;
        }

        boolean targetInZone = isTargetInOrientedBox(this.m_5448_(), new Vec3(0.0, 0.0, 4.0), 6, 6, 6);
        if(!targetInZone) {
            return 0.0D;
        }
        
        return 45.0D;
    }

    public double tryCharge() {
        // Requires the ground, a target for which m_20096_() is true, and 500 ticks since the last
        // charge.
        if (this.isAttacking() || (this.f_19797_ - this.lastCharge < CHARGE_COOLDOWN) || this.isAerial() || this.m_5448_() == null || !this.m_5448_().m_6084_() || !this.m_5448_().m_20096_()) {
            return 0;
        }
    
        double distance = this.m_20270_(this.m_5448_());
        // Only targets beyond 30 blocks count, and the score grows one point per extra block. At
        // 42 blocks the score is 42, or 126 against a healing target.
        if(distance <= 30.0D) {
            return 0.0D;
        }
        double score = 30.0D + (distance-30);
        
        if(this.isTargetHealing()) {
            score *= 3;
        }
        return score;
    }

    public double tryRush() {
        // Requires the ground and 300 ticks since the last rush.
        if (this.isAttacking() || (this.f_19797_ - this.lastRush < RUSH_COOLDOWN) || this.isAerial() || this.m_5448_() == null || !this.m_5448_().m_6084_()) {
            return 0;
        }
    
        // Scores only inside the box at offset (0, 0, 15) with sizes 6, 12 and 15.
        boolean targetInZone = isTargetInOrientedBox(this.m_5448_(), new Vec3(0.0, 0.0, 15.0), 6, 12, 15);
        if(!targetInZone) {
            return 0.0D;
        }
        
        // The multipliers stack: 30 base, 45 if the target blocks, 120 if it runs away, 180 if
        // both.
        double score = 30.0D;
        if(this.isTargetBlocking()) {score *= 1.5D;}
        if(isTargetRunningAway()) {score *= 4.0D;}
        return score;
    }

    public double tryAirTailSwipe() {
        // Available only while aerial, with 200 ticks between uses.
        if (this.isAttacking() || (this.f_19797_ - this.lastAirTailSwipe < AIR_TAILSWIPE_COOLDOWN) || !this.isAerial() || this.m_5448_() == null || !this.m_5448_().m_6084_()) {
            return 0;
        }
    
        // Scores a flat 35 for a target inside a box at offset Vec3.f_82478_ with sizes 4, 20 and
        // 20.
        boolean targetInZone = isTargetInOrientedBox(this.m_5448_(), Vec3.f_82478_, 4, 20, 20);
        if(!targetInZone) {
            return 0.0D;
        }
        return 35.0D;
    }

    public double tryAirBite() {
        // Requires aerial, 100 ticks since the last air bite, and the box at offset (0, -2, 15)
        // with sizes 4, 9 and 10. It then scores a flat 40.
        if (this.isAttacking() || (this.f_19797_ - this.lastAirBite < AIR_BITE_COOLDOWN) || !this.isAerial() || this.m_5448_() == null || !this.m_5448_().m_6084_()) {
            return 0;
        }
    
        boolean targetInZone = isTargetInOrientedBox(this.m_5448_(), new Vec3(0.0, -2.0, 15.0), 4, 9, 10);
        if(!targetInZone) {
            return 0.0D;
        }
        return 40.0D;
    }

    public double tryAirKick() {
        // Requires aerial with a 50-tick cooldown. The box offset (0, -4, 0) is the only zone here
        // with a downward offset and no forward one.
        if (this.isAttacking() || (this.f_19797_ - this.lastAirKick < AIR_KICK_COOLDOWN) || !this.isAerial() || this.m_5448_() == null || !this.m_5448_().m_6084_()) {
            return 0;
        }
    
        boolean targetInZone = isTargetInOrientedBox(this.m_5448_(), new Vec3(0.0, -4.0, 0.0), 8, 8, 8);
        if(!targetInZone) {
            return 0.0D;
        }
        return 40.0D;
    }

    public double tryAirOrb() {
        // Requires aerial with a 150-tick cooldown. Inside the box at offset (0, 0, 30) with sizes
        // 2, 30 and 30 it scores a flat 30.
        if (this.isAttacking() || (this.f_19797_ - this.lastAirOrb < AIR_ORB_COOLDOWN) || !this.isAerial() || this.m_5448_() == null || !this.m_5448_().m_6084_()) {
            return 0;
        }
    
        boolean targetInZone = isTargetInOrientedBox(this.m_5448_(), new Vec3(0.0, 0.0, 30.0), 2, 30, 30);
        if(!targetInZone) {
            return 0.0D;
        }
        return 30.0D;
    }

    public double tryStomp() {
        // Needs isEnraged() on top of the ground, a target for which m_20096_() is true, and 500
        // ticks since the last stomp.
        if (!this.isEnraged() || this.isAttacking() || (this.f_19797_ - this.lastStomp < STOMP_COOLDOWN) || this.isAerial() || this.m_5448_() == null || !this.m_5448_().m_6084_() || !this.m_5448_().m_20096_()) {
            return 0;
        }
        
        double distance = this.m_20270_(this.m_5448_());
        if(distance >= 7.0D) { 
            return 0.0D; 
        }

        // Closer targets score higher: 60 at distance 0, 54 at 3, 46.2 at 6.9, and 0 from 7 on.
        double score = 60.0D - (distance * 2.0D); 
        return Math.max(0.0D, score);
    }

    public double tryLegStomp() {
        // Works like tryStomp without the enrage requirement, with a 200-tick cooldown.
        if (this.isAttacking() || (this.f_19797_ - this.lastLegStomp < LEG_STOMP_COOLDOWN) || this.isAerial() || this.m_5448_() == null || !this.m_5448_().m_6084_() || !this.m_5448_().m_20096_()) {
            return 0;
        }
        
        double distance = this.m_20270_(this.m_5448_());
        if(distance >= 5.0D) { 
            return 0.0D; 
        }
        
        // Within 5 blocks the score is 35 minus twice the distance, so 31 at 2 blocks and 25.2 at
        // 4.9.
        double score = 35.0D - (distance * 2.0D);
        return Math.max(0.0D, score);
    }

    public double tryStuckAttack() {
        // Requires isStuck() and a true m_142582_ check on the target.
        if (this.m_5448_() == null || this.isAttacking() || !this.isStuck() || !this.m_142582_(this.m_5448_())) {
            return 0;
        }
        // While aerial this reads lastAirOrb, and on the ground lastGroundOrb. Both are tested
        // against the 70-tick GROUND_ORB_COOLDOWN, matching the orb each mode's startStuckAttack
        // picks.
        boolean onCooldown = this.isAerial() ? (this.f_19797_ - this.lastAirOrb < GROUND_ORB_COOLDOWN) : (this.f_19797_ - this.lastGroundOrb < GROUND_ORB_COOLDOWN);
        if(onCooldown) {
            return 0;
        }
        // The flat 100 is higher than every other flat score in this class.
        return 100.f;
    }

    public double tryAerialAssault() {
        // Needs isEnraged(), aerial, and 1500 ticks since the last assault.
        if (!this.isEnraged() || this.isAttacking() || (this.f_19797_ - this.lastAerialAssault < AERIAL_ASSAULT_COOLDOWN) || !this.isAerial() || this.m_5448_() == null || !this.m_5448_().m_6084_()) {
            return 0;
        }
        
        // Targets within 35 blocks (squared 1225) score 0, so the assault is kept for distant
        // targets.
        if (m_20280_(this.m_5448_()) <= 35.0D * 35.0D) {
            return 0;
        }
        final int RISE_HEIGHT = 40;
        // Each m_122173_ call moves checkPos one block up in place, so the loop tests the 40
        // blocks directly above the entity's block position. Any non-air block among them rejects
        // the assault.
        BlockPos.MutableBlockPos checkPos = this.m_20183_().m_122032_();
        
        // Needs open air above for the rise
        for (int i = 1; i <= RISE_HEIGHT; i++) {
            if (!this.m_9236_().m_8055_(checkPos.m_122173_(Direction.UP)).m_60795_()) {
                return 0;
            }
        }
        // Gives 80 plus one point per block beyond 35; a target 50 blocks away scores 95.
        return 80.0D + (this.m_20270_(this.m_5448_()) - 35.0F);
    }

    public double trySeismicRoar() {
        // Needs isEnraged(), a target for which m_20096_() is true, and 2000 ticks since the last
        // seismic roar. There is no isAerial() test.
        if (!this.isEnraged() || this.isAttacking() || (this.f_19797_ - this.lastSeismicRoar < SEISMIC_ROAR_COOLDOWN) || this.m_5448_() == null || !this.m_5448_().m_6084_() || !this.m_5448_().m_20096_()) {
            return 0;
        }
         
        double distanceSq = this.m_20280_(this.m_5448_());
        // Scores a flat 75 only for a squared distance below 400 (20 blocks).
        if (distanceSq >= 20*20) {
            return 0.0D;
        }
        return 75.0D;
    }

    public double tryAirClaw() {
        // Has no isAerial() test. The 50 applies inside the box at offset (0, 0, 20) with sizes
        // 10, 30 and 20.
        if (this.isAttacking() || (this.f_19797_ - this.lastAirClaw < AIR_CLAW_COOLDOWN) || this.m_5448_() == null || !this.m_5448_().m_6084_()) {
            return 0;
        }
        double score = 0;
        boolean targetInZone = isTargetInOrientedBox(this.m_5448_(), new Vec3(0.0, 0.0, 20.0), 10, 30, 20);
        if(targetInZone) {
            score = 50.0D;
        }
        return score;
    }

    public double tryTurn() {
        // Available only on the ground, with 50 ticks between turns.
        if (this.isAttacking() || this.isAerial() || this.m_5448_() == null || !this.m_5448_().m_6084_() || (this.f_19797_ - this.lastTurn < TURN_COOLDOWN)) {
            return 0;
        }
        final double TURNING_THRESHOLD = 0.25;
        // Takes the dot product of the unit vector to the target with m_20154_(). Above 0.25 the
        // target counts as ahead and scores 0.
        Vec3 vecToTarget = this.m_5448_().m_20182_().m_82546_(this.m_20182_()).m_82541_();
        double dotProduct = vecToTarget.m_82526_(this.m_20154_());
        if(dotProduct > TURNING_THRESHOLD) {
            return 0.0D;
        }
        // A target square to one side (dot 0) scores 15, directly behind (dot -1) scores 30, and
        // right at the threshold (dot 0.25) scores 11.25.
        return (1.0D - dotProduct) * 15.0D;
    }

    public double tryAirDash() {
        // Requires aerial and a 100-tick cooldown, and never follows an AIR_DASH directly, because
        // lastUsedAbility blocks it.
        if (this.m_5448_() == null || !isAerial() || this.isAttacking() || (this.f_19797_ - this.lastAirDash < AIR_DASH_COOLDOWN) || !this.m_5448_().m_6084_() || (this.lastUsedAbility == Ability.AIR_DASH)) {
            return 0;
        }
        double score = 0.0D;

        final double TURNING_THRESHOLD = 0.25;
        Vec3 vecToTarget = this.m_5448_().m_20182_().m_82546_(this.m_20182_()).m_82541_();
        double dotProduct = vecToTarget.m_82526_(this.m_20154_());
        // Uses the same 0.25 dot threshold as tryTurn: a target ahead of the entity scores 0.
        if(dotProduct > TURNING_THRESHOLD) {
            return 0;
        }

        // Beyond 40 blocks (squared 1600) the dash is not considered.
        if(this.m_20238_(this.m_5448_().m_20182_()) > 40.0D*40.0D) {
            return 0;
        }


        // The low flat 5 lets almost any other eligible move outrank the dash.
        score = 5.0D;
        return score;

    }

    public double tryAirTailSlam() {
        // Requires aerial, with 250 ticks between air tail slams.
        if (this.m_5448_() == null || !isAerial() || this.isAttacking() || (this.f_19797_ - this.lastAirTailSlam < AIR_TAIL_SLAM_COOLDOWN) || !this.m_5448_().m_6084_()) {
            return 0;
        }
        double score = 0.0D;
        // Scores 30 for a target inside the box at offset (0, 0, 5) with sizes 10, 10 and 8.
        boolean targetInZone = isTargetInOrientedBox(this.m_5448_(), new Vec3(0.0, 0.0, 5.0), 10, 10, 8);
        if(targetInZone) {
            score = 30.0D;
        }
        return score;
    }

    /**
     * Never while enraged, never twice in a row and never over 100 ticks after the last ability
     * ended. Otherwise a flat 30.
     */
    public double tryHalt() {
        // The 100-tick window is measured from lastAbilityTick, with 250 ticks since lastHalt on
        // top. With lastAbilityTick at 1000, a halt can score only up to f_19797_ 1100.
        if (this.m_5448_() == null ||  this.isAttacking() || (this.f_19797_ - this.lastHalt < HALT_COOLDOWN) || !this.m_5448_().m_6084_() || (this.lastUsedAbility == Ability.HALT) || ((f_19797_ - this.lastAbilityTick)>100) || (this.isEnraged())) {
            return 0;
        }
        return 30.0D;
    }

    public double tryFly() {
        // Needs a target, a true m_20096_(), the ground, an expired flightCooldown and no running
        // ability.
        if (this.m_5448_() == null || !this.m_20096_() || this.isAerial() || this.flightCooldown > 0 || this.isAttacking()) {
            return 0;
        }
        double score = 0.0D;

        final double GLIDE_DISTANCE_SQUARED = 32.0 * 32.0;
        // Uses the squared distance m_20275_ gives from the target to this entity's x, y and z.
        double horizontalDistanceSq = this.m_5448_().m_20275_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        
        // Beyond 32 blocks (squared 1024) the score is 60 plus the extra blocks; a target 40
        // blocks away scores 68.
        if (horizontalDistanceSq > GLIDE_DISTANCE_SQUARED) {
            score = 60.0D + (Math.sqrt(horizontalDistanceSq) - 32.0);
        }

        // Being close for more than 80 updates guarantees at least 80. Scoring here also zeroes
        // ticksStuckClose, so the bonus is handed out once per build-up, even if the tree then
        // picks something else.
        if (horizontalDistanceSq < 36.0D && this.ticksStuckClose > 80) {
            this.ticksStuckClose = 0;
            score = Math.max(score, 80.0D); 
        }
        return score;
    }

    public double tryOrbFly() {
        // Requires the ground, a true m_20096_() and 1000 ticks since the last orb flight.
        if (this.m_5448_() == null || !this.m_20096_() || this.isAerial() || this.isAttacking() || (this.f_19797_ - this.lastOrbFly < ORB_FLY_COOLDOWN)) {
            return 0;
        }
    
        double score = 0.0D;
        boolean targetInZone = isTargetInOrientedBox(this.m_5448_(), new Vec3(0.0, 0.0, 2.0), 6, 12, 6);

        // The multipliers act on 0 outside the box, so they only matter inside it. They give 30
        // base, 60 against an attacking target, 90 right after AIR_TAIL_SLAM, and 180 for both.
        if(targetInZone) {score = 30.0D;}
        if(isTargetAttacking()) {score *= 2.0D;}
        if(lastUsedAbility == Ability.AIR_TAIL_SLAM) {score *= 3.0D;}
        return score;
    }

    public double tryLand() {
        // Requires aerial and an expired landingCooldown.
        if (this.m_5448_() == null || !this.isAerial() || this.landingCooldown > 0 || this.isAttacking()) {
            return 0;
        }
        // Unless enraged, a flight shorter than 100 updates never lands.
        if (ticksSpentFlying < 100 && !this.isEnraged()) {
            return 0.0D;
        }

        double score = 0.0D;

        // After 600 updates aloft, a base of 100 makes landing likely.
        if (ticksSpentFlying > 600) {
            score = 100.0D;
        }

        double horizontalDistanceSq = this.m_5448_().m_20275_(this.m_20185_(), this.m_20186_(), this.m_20189_());
        // Uses the same m_20275_ squared distance as tryFly: within 4 blocks (16) and more than 4
        // below this entity counts as underneath, with a floor of 70.
        boolean isUnderneath = horizontalDistanceSq < 16.0 && this.m_5448_().m_20186_() < this.m_20186_() - 4.0;
        if (isUnderneath) {
            score = Math.max(score, 70.0D);
        }

        // Adds one point per 20 updates aloft. After 700 updates the score is 100 + 35 = 135,
        // after 200 updates with the target underneath it is 70 + 10 = 80, and after 200 updates
        // otherwise it is 10.
        score += (ticksSpentFlying / 20.0);

        return score;
    }

    /**
     * One-call starter: sets the ability, stamps the cooldown and reports SUCCESS at once. Calling
     * it again restamps lastAerialAssault.
     */
    public BehaviorStatus startAerialAssault() {
        this.setCurrentAbility(Ability.AERIAL_ASSAULT);
        this.lastAerialAssault = this.f_19797_;
        return BehaviorStatus.SUCCESS;
    }

    /**
     * tryTurn's 50-tick gap counts from this stamp. Which way it turns is the TurnState sub-state
     * set outside this class.
     */
    public BehaviorStatus startTurn() {
        this.setCurrentAbility(Ability.TURN);
        this.lastTurn = this.f_19797_;
        return BehaviorStatus.SUCCESS;
    }

    /**
     * Stamps lastAirDash, the value tryAirDash's 100-tick cooldown counts from.
     */
    public BehaviorStatus startAirDash() {
        this.setCurrentAbility(Ability.AIR_DASH);
        this.lastAirDash = this.f_19797_;
        return BehaviorStatus.SUCCESS;
    }

    /**
     * Stamps lastAirTailSlam, which tryAirTailSlam tests against its 250-tick cooldown.
     */
    public BehaviorStatus startAirTailSlam() {
        this.setCurrentAbility(Ability.AIR_TAIL_SLAM);
        this.lastAirTailSlam = this.f_19797_;
        return BehaviorStatus.SUCCESS;
    }

    /**
     * Stamps lastHalt, and tryHalt also rejects a halt right after one through lastUsedAbility.
     */
    public BehaviorStatus startHalt() {
        this.setCurrentAbility(Ability.HALT);
        this.lastHalt = this.f_19797_;
        return BehaviorStatus.SUCCESS;
    }

    /**
     * Stamps lastOrbFly for the 1000-tick ORB_FLY_COOLDOWN.
     */
    public BehaviorStatus startOrbFly() {
        this.setCurrentAbility(Ability.ORB_FLY);
        this.lastOrbFly = this.f_19797_;
        return BehaviorStatus.SUCCESS;
    }

    /**
     * Two-call starter: the first call sets SEISMIC_ROAR, stamps lastSeismicRoar and returns
     * RUNNING. Later calls while the ability is still SEISMIC_ROAR return SUCCESS without
     * restamping, and once the ability changes a new call starts over.
     */
    public BehaviorStatus startSeismicRoar() {
        if(this.getCurrentAbility() == Ability.SEISMIC_ROAR) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.SEISMIC_ROAR);
            this.lastSeismicRoar = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    /**
     * Reports SUCCESS either way and sets LAND only when aerial. No cooldown is stamped here;
     * disableFly arms flightCooldown instead.
     */
    public BehaviorStatus startLand() { //Actually lands
        if(!this.isAerial()) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.LAND);
            return BehaviorStatus.SUCCESS;
        }
    }

    /**
     * Reports SUCCESS either way and sets FLY only on the ground. enableFly arms landingCooldown
     * when flight actually begins.
     */
    public BehaviorStatus startFly() { //Actually takes off
        if(this.isAerial()){
            return BehaviorStatus.SUCCESS;
        }
        else {
            this.setCurrentAbility(Ability.FLY);
            return BehaviorStatus.SUCCESS;
        }
    }

    public BehaviorStatus startAirOrb() {
        // Uses the same two-call pattern as startSeismicRoar, with lastAirOrb as the stamp.
        if(this.getCurrentAbility() == Ability.AIR_ORB) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.AIR_ORB);
            this.lastAirOrb = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    /**
     * Long stuck spells (over 10) only raise the enrage request when not already enraged, and
     * still fall through to FAILURE. Spells over 2 fire the orb matching the mode, stamping the
     * stamp that tryStuckAttack reads for that mode, and anything shorter fails.
     */
    public BehaviorStatus startStuckAttack() {
        if(this.isStuckForLongerThan(10)) {
            if(!this.isEnraged()) {
                this.setWantsToEnrage(true);
            }
        } else if(this.isStuckForLongerThan(2)) {
            if(this.isAerial()) {
                this.setCurrentAbility(Ability.AIR_ORB);
                this.lastAirOrb = this.f_19797_;
                return BehaviorStatus.SUCCESS;
            } else {
                this.setCurrentAbility(Ability.GROUND_ORB);
                this.lastGroundOrb = this.f_19797_;
                return BehaviorStatus.SUCCESS;
            }
        } else {
            return BehaviorStatus.FAILURE;
        }
        return BehaviorStatus.FAILURE;
    }

    public BehaviorStatus startAirKick() {
        // Uses the two-call pattern: RUNNING on the call that sets AIR_KICK, SUCCESS on later
        // calls while it is still set.
        if(this.getCurrentAbility() == Ability.AIR_KICK) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.AIR_KICK);
            this.lastAirKick = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    public BehaviorStatus startAirClaw() {
        // Uses the two-call pattern, with lastAirClaw stamped only on the first call.
        if(this.getCurrentAbility() == Ability.AIR_CLAW) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.AIR_CLAW);
            this.lastAirClaw = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    public BehaviorStatus startRush() {
        // Uses the two-call pattern. Which rush clips play depends on isAbilityEnraged() and the
        // EnragedRushState sub-state.
        if(this.getCurrentAbility() == Ability.RUSH) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.RUSH);
            this.lastRush = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    public BehaviorStatus startAirBite() {
        // Uses the two-call pattern, with lastAirBite stamped on the first call.
        if(this.getCurrentAbility() == Ability.AIR_BITE) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.AIR_BITE);
            this.lastAirBite = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    public BehaviorStatus startAirTailSwipe() {
        // Uses the two-call pattern, with lastAirTailSwipe stamped on the first call.
        if(this.getCurrentAbility() == Ability.AIR_TAILSWIPE) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.AIR_TAILSWIPE);
            this.lastAirTailSwipe = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    public BehaviorStatus startLegStomp() {
        // Uses the two-call pattern, with lastLegStomp stamped on the first call.
        if(this.getCurrentAbility() == Ability.LEG_STOMP) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.LEG_STOMP);
            this.lastLegStomp = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    public BehaviorStatus startStomp() {
        // One-call starter: the StompState sub-state then drives stomp_start, stomp and stomp_end.
        this.setCurrentAbility(Ability.STOMP);
        this.lastStomp = f_19797_;
        return BehaviorStatus.SUCCESS;
    }

    public BehaviorStatus startCharge() {
        // Completion depends on the ChargeState sub-state, not the ability. Until that reaches
        // SLAM, every call resets the ability to CHARGE, restamps lastCharge and returns RUNNING.
        if(this.getChargeState() == ChargeState.SLAM.ordinal()) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.CHARGE);
            this.lastCharge = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    public BehaviorStatus startFrontBite() {
        // Uses the two-call pattern, with lastFrontBite stamped on the first call.
        if(this.getCurrentAbility() == Ability.FRONT_BITE) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.FRONT_BITE);
            this.lastFrontBite = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    public BehaviorStatus startTailSlam() {
        // Uses the two-call pattern, with lastTailSlam stamped on the first call.
        if(this.getCurrentAbility() == Ability.TAIL_SLAM) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.TAIL_SLAM);
            this.lastTailSlam = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    public BehaviorStatus startWingSlap() {
        // Uses the two-call pattern, with lastWingSlap stamped on the first call.
        if(this.getCurrentAbility() == Ability.WING_SLAP) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.WING_SLAP);
            this.lastWingSlap = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    public BehaviorStatus startRoar() {
        // Uses the two-call pattern, with lastRoar stamped on the first call, which tryRoar's
        // 750-tick cooldown counts from.
        if(this.getCurrentAbility() == Ability.ROAR) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.ROAR);
            this.lastRoar = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    public BehaviorStatus startAirRoar() {
        // Uses the two-call pattern, with lastAirRoar stamped on the first call.
        if(this.getCurrentAbility() == Ability.AIR_ROAR) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.AIR_ROAR);
            this.lastAirRoar = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    public BehaviorStatus startTailSwipe() {
        // Uses the two-call pattern, with lastTailSwipe stamped on the first call.
        if(this.getCurrentAbility() == Ability.TAILSWIPE) {
            return BehaviorStatus.SUCCESS;
        } else {
            this.setCurrentAbility(Ability.TAILSWIPE);
            this.lastTailSwipe = this.f_19797_;
            return BehaviorStatus.RUNNING;
        }
    }

    /**
     * Returns FAILURE for a following tamed entity, during any ability, or without a live target.
     * For a dead or missing target it also stops navigation. Otherwise it returns SUCCESS once
     * within 6 blocks and RUNNING while a path is still being followed.
     */
    public BehaviorStatus updateGroundMovement(LivingEntity target) {
        if (this.m_21824_() && this.getTamedStance() == TamedStance.FOLLOWING) return BehaviorStatus.FAILURE;
        if(this.isAttacking()) return BehaviorStatus.FAILURE;
        if (target == null || !target.m_6084_()) {
            this.m_21573_().m_26573_();
            return BehaviorStatus.FAILURE;
        }

        // Inside 6 blocks (squared 36), navigation is stopped so the entity holds position for
        // melee scoring.
        if (this.m_20280_(target) <= 6.0D * 6.0D) {
            this.m_21573_().m_26573_();
            return BehaviorStatus.SUCCESS;
        }

        // Repaths only when pathUpdateCooldown has run out, aiming 10 steps ahead via
        // getPredictedTargetPosition. The cooldown resets to 25 even when no usable path comes
        // back.
        if (this.pathUpdateCooldown <= 0) {
            this.pathUpdateCooldown = 25;
            Vec3 predictedPos = getPredictedTargetPosition(target, 10);
            BlockPos targetPos = BlockPos.m_274446_(predictedPos);
            Path path = this.m_21573_().m_7864_(targetPos, 0);

            // A null path, or one for which m_77392_() is true, leaves the current navigation
            // untouched.
            if (path != null && !path.m_77392_()) {
                this.m_21573_().m_26536_(path, 1.0D);
            }
        }
        
        // Returns RUNNING while m_21573_().m_26572_() holds, and SUCCESS otherwise.
        return this.m_21573_().m_26572_() ? BehaviorStatus.RUNNING : BehaviorStatus.SUCCESS;
    }

    public BehaviorStatus updateGroundMovement() {
       // Delegates with m_5448_() as the target.
       return this.updateGroundMovement(this.m_5448_());
    }

    /**
     * Chooses a destination and speed each update and passes them to m_21566_().m_6849_. It always
     * returns RUNNING once past the early FAILURE checks.
     */
    public BehaviorStatus updateAerialMovement(LivingEntity target) {
        if (this.m_21824_() && this.getTamedStance() == TamedStance.FOLLOWING) return BehaviorStatus.FAILURE;
        
        final double HOVER_ALTITUDE_ABOVE_TARGET = 2.0D; 
        final double VERTICAL_TOLERANCE = 1.0D; 
        final double MAX_ENGAGEMENT_DISTANCE_SQUARED = 8.0D * 8.0D;
    
        final int CHASE_DELAY_TICKS = 0; 
        final int COAST_DURATION_TICKS = 15;
    
        final double CHASE_SPEED = 1.2D;   
        final double APPROACH_SPEED = 0.4D; 
        final double HOVER_SPEED = 0.2D;   
        
        // An ability in progress resets both range counters, so the approach ramp starts fresh
        // after every move.
        if (this.isAttacking()) {
            timeTargetOutOfRange = 0;
            timeInRange = 0;
            return BehaviorStatus.FAILURE; 
        }
    
        if (target == null || !target.m_6084_()) {
            return BehaviorStatus.FAILURE;
        }
    
        Vec3 dragonPos = this.m_20182_();
        Vec3 targetPos = target.m_20182_();
    
        // Only x and z count for range; height is handled separately below.
        double horizontalDistanceSq = (dragonPos.m_7096_() - targetPos.m_7096_()) * (dragonPos.m_7096_() - targetPos.m_7096_()) + (dragonPos.m_7094_() - targetPos.m_7094_()) * (dragonPos.m_7094_() - targetPos.m_7094_());
    
        double destinationX, destinationZ;
        double dynamicSpeed;
    
        // Outside 8 blocks, CHASE_DELAY_TICKS of 0 means the very first update already chases the
        // target's x and z at 1.2.
        if (horizontalDistanceSq > MAX_ENGAGEMENT_DISTANCE_SQUARED) {
            this.timeInRange = 0; 
            this.timeTargetOutOfRange++; 
    
            if (this.timeTargetOutOfRange > CHASE_DELAY_TICKS) {
                destinationX = targetPos.m_7096_();
                destinationZ = targetPos.m_7094_();
                dynamicSpeed = CHASE_SPEED;
            } else {
                destinationX = dragonPos.m_7096_();
                destinationZ = dragonPos.m_7094_();
                dynamicSpeed = HOVER_SPEED;
            }
    
        } else {
            this.timeTargetOutOfRange = 0; 
            this.timeInRange++; 
    
            // The speed eases from APPROACH_SPEED to HOVER_SPEED over COAST_DURATION_TICKS. At
            // timeInRange 6, progress is 0.4 and the speed is 0.4 + 0.4 × (0.2 − 0.4) = 0.32; from
            // 15 on it stays at 0.2.
            float progress = (float)this.timeInRange / (float)COAST_DURATION_TICKS;
            
            progress = Mth.m_14036_(progress, 0.0f, 1.0f); 
            dynamicSpeed = Mth.m_14139_(progress, APPROACH_SPEED, HOVER_SPEED);
    
            // For the first 15 updates in range it keeps closing on the target. After that its own
            // x and z become the goal, so it holds position.
            if (this.timeInRange < COAST_DURATION_TICKS) {
                destinationX = targetPos.m_7096_(); 
                destinationZ = targetPos.m_7094_();
            } else {
                destinationX = dragonPos.m_7096_(); 
                destinationZ = dragonPos.m_7094_();
            }
        }
    
        double idealAltitude = targetPos.m_7098_() + HOVER_ALTITUDE_ABOVE_TARGET;
        
        double destinationY;
        // The target altitude is the target's y plus 2, corrected only when more than 1 off. With
        // the target at 64 the goal is 66: at 66.8 the entity stays put, at 68 it descends to 66.
        if (Math.abs(dragonPos.m_7098_() - idealAltitude) > VERTICAL_TOLERANCE) {
            
            destinationY = idealAltitude; 
        } else {
            destinationY = dragonPos.m_7098_(); 
        }
    
        Vec3 finalDestination = new Vec3(destinationX, destinationY, destinationZ);
        this.m_21566_().m_6849_(finalDestination.f_82479_, finalDestination.f_82480_, finalDestination.f_82481_, dynamicSpeed);
        
        return BehaviorStatus.RUNNING;
    }

    public BehaviorStatus updateAerialMovement() {
        // Delegates with m_5448_() as the target.
        return this.updateAerialMovement(this.m_5448_());
    }

    @Override
    protected void registerServerAnimations() {
        this.animationPlayer.registerAnimation("walk", SkrytheServerAnimations.walk);
        this.animationPlayer.registerAnimation("front_bite", SkrytheServerAnimations.front_bite);
        this.animationPlayer.registerAnimation("start_flying", SkrytheServerAnimations.start_flying);
        this.animationPlayer.registerAnimation("stop_flying", SkrytheServerAnimations.stop_flying);
        this.animationPlayer.registerAnimation("hover_to_flying", SkrytheServerAnimations.hover_to_flying);
        this.animationPlayer.registerAnimation("flying_to_hover", SkrytheServerAnimations.flying_to_hover);
        this.animationPlayer.registerAnimation("tailswipe", SkrytheServerAnimations.tailswipe);
        this.animationPlayer.registerAnimation("roar", SkrytheServerAnimations.roar);
        this.animationPlayer.registerAnimation("air_tailswipe", SkrytheServerAnimations.air_tailswipe);
        this.animationPlayer.registerAnimation("air_bite", SkrytheServerAnimations.air_bite);
        this.animationPlayer.registerAnimation("air_roar",SkrytheServerAnimations.air_roar);
        this.animationPlayer.registerAnimation("rush", SkrytheServerAnimations.rush);
        this.animationPlayer.registerAnimation("enraged_rush_base", SkrytheServerAnimations.enraged_rush_base);
        this.animationPlayer.registerAnimation("tail_slam", SkrytheServerAnimations.tail_slam);
        this.animationPlayer.registerAnimation("charge", SkrytheServerAnimations.charge);
        this.animationPlayer.registerAnimation("charge_start", SkrytheServerAnimations.charge_start);
        this.animationPlayer.registerAnimation("charge_end", SkrytheServerAnimations.charge_end);
        this.animationPlayer.registerAnimation("stomp", SkrytheServerAnimations.stomp);
        this.animationPlayer.registerAnimation("stomp_start", SkrytheServerAnimations.stomp_start);
        this.animationPlayer.registerAnimation("stomp_end", SkrytheServerAnimations.stomp_end);
        this.animationPlayer.registerAnimation("air_enrage", SkrytheServerAnimations.air_enrage);
        this.animationPlayer.registerAnimation("ground_enrage", SkrytheServerAnimations.ground_enrage);
        this.animationPlayer.registerAnimation("leg_stomp", SkrytheServerAnimations.leg_stomp);
        this.animationPlayer.registerAnimation("wing_slap", SkrytheServerAnimations.wing_slap);
        this.animationPlayer.registerAnimation("enraged_front_bite_base", SkrytheServerAnimations.enraged_front_bite_base);
        this.animationPlayer.registerAnimation("enraged_front_bite_success", SkrytheServerAnimations.enraged_front_bite_success);
        this.animationPlayer.registerAnimation("enraged_front_bite_fail", SkrytheServerAnimations.enraged_front_bite_fail);
        this.animationPlayer.registerAnimation("enraged_rush_slide", SkrytheServerAnimations.enraged_rush_slide);
        this.animationPlayer.registerAnimation("enraged_rush_turn", SkrytheServerAnimations.enraged_rush_turn);
        this.animationPlayer.registerAnimation("enraged_rush_rerush", SkrytheServerAnimations.enraged_rush_rerush);
        this.animationPlayer.registerAnimation("enraged_rush_end", SkrytheServerAnimations.enraged_rush_end);
        this.animationPlayer.registerAnimation("air_kick", SkrytheServerAnimations.air_kick);
        this.animationPlayer.registerAnimation("air_orb", SkrytheServerAnimations.air_orb);
        this.animationPlayer.registerAnimation("enraged_air_orb", SkrytheServerAnimations.enraged_air_orb);
        this.animationPlayer.registerAnimation("ground_orb", SkrytheServerAnimations.ground_orb);
        this.animationPlayer.registerAnimation("aerial_assault_rise", SkrytheServerAnimations.aerial_assault_rise);
        this.animationPlayer.registerAnimation("aerial_assault_transition", SkrytheServerAnimations.aerial_assault_transition);
        this.animationPlayer.registerAnimation("aerial_assault_dive", SkrytheServerAnimations.aerial_assault_dive);
        this.animationPlayer.registerAnimation("aerial_assault_crash", SkrytheServerAnimations.aerial_assault_crash);
        this.animationPlayer.registerAnimation("seismic_roar", SkrytheServerAnimations.seismic_roar);
        this.animationPlayer.registerAnimation("ground_stagger", SkrytheServerAnimations.ground_stagger);
        this.animationPlayer.registerAnimation("ground_stagger", SkrytheServerAnimations.ground_stagger);
        this.animationPlayer.registerAnimation("air_stagger", SkrytheServerAnimations.air_stagger);
        this.animationPlayer.registerAnimation("ground_topple", SkrytheServerAnimations.ground_topple);
        this.animationPlayer.registerAnimation("air_topple_fall", SkrytheServerAnimations.air_topple_fall);
        this.animationPlayer.registerAnimation("air_topple_crash", SkrytheServerAnimations.air_topple_crash);
        this.animationPlayer.registerAnimation("air_topple_start", SkrytheServerAnimations.air_topple_start);
        this.animationPlayer.registerAnimation("turn_left", SkrytheServerAnimations.turn_left);
        this.animationPlayer.registerAnimation("turn_right", SkrytheServerAnimations.turn_right);
        this.animationPlayer.registerAnimation("sit", SkrytheServerAnimations.sit);
        this.animationPlayer.registerAnimation("start_sit", SkrytheServerAnimations.start_sit);
        this.animationPlayer.registerAnimation("end_sit", SkrytheServerAnimations.end_sit);
        this.animationPlayer.registerAnimation("flapping", SkrytheServerAnimations.flapping);
        this.animationPlayer.registerAnimation("fly", SkrytheServerAnimations.fly);
        this.animationPlayer.registerAnimation("hover", SkrytheServerAnimations.hover);
        this.animationPlayer.registerAnimation("ground_tail_cut", SkrytheServerAnimations.ground_tail_cut);
        this.animationPlayer.registerAnimation("air_tail_cut_start", SkrytheServerAnimations.air_tail_cut_start);
        this.animationPlayer.registerAnimation("air_tail_cut_fall", SkrytheServerAnimations.air_tail_cut_fall);
        this.animationPlayer.registerAnimation("air_tail_cut_crash", SkrytheServerAnimations.air_tail_cut_crash);
        this.animationPlayer.registerAnimation("ground_right_wing_break", SkrytheServerAnimations.ground_right_wing_break);
        this.animationPlayer.registerAnimation("ground_left_wing_break", SkrytheServerAnimations.ground_left_wing_break);
        this.animationPlayer.registerAnimation("air_right_wing_break", SkrytheServerAnimations.air_right_wing_break);
        this.animationPlayer.registerAnimation("air_left_wing_break", SkrytheServerAnimations.air_left_wing_break);
        this.animationPlayer.registerAnimation("orb_fly", SkrytheServerAnimations.orb_fly);
        this.animationPlayer.registerAnimation("air_dash_turn_right", SkrytheServerAnimations.air_dash_turn_right);
        this.animationPlayer.registerAnimation("air_dash_turn_left", SkrytheServerAnimations.air_dash_turn_left);
        this.animationPlayer.registerAnimation("air_dash_move", SkrytheServerAnimations.air_dash_move);
        this.animationPlayer.registerAnimation("air_dash_stop_right", SkrytheServerAnimations.air_dash_stop_right);
        this.animationPlayer.registerAnimation("air_dash_stop_left", SkrytheServerAnimations.air_dash_stop_left);
        this.animationPlayer.registerAnimation("air_claw", SkrytheServerAnimations.air_claw);
        this.animationPlayer.registerAnimation("air_halt", SkrytheServerAnimations.air_halt);
        this.animationPlayer.registerAnimation("ground_halt", SkrytheServerAnimations.ground_halt);
        this.animationPlayer.registerAnimation("air_tail_slam", SkrytheServerAnimations.air_tail_slam);
        this.animationPlayer.registerAnimation("start_fly_fail", SkrytheServerAnimations.start_fly_fail);
    }

    private void updateServerWalk(){
    }

    @Override
    protected String getBoneNameForPart(LargeMonsterPartEntity<?> part) {
        if (part == this.head) return "head";
        if (part == this.right_wing1) return "right_wing1";
        if (part == this.right_wing2) return "right_wing2";
        if (part == this.left_wing1) return "left_wing1";
        if (part == this.left_wing2) return "left_wing2";
        if (part == this.tail) return "left_toes";
        if (part == this.tail1) return "tail1";
        if (part == this.tail2) return "tail2";
        if (part == this.tail3) return "tail3";
        if (part == this.tail4) return "tail4";
        if (part == this.tail5) return "tail5";
        if (part == this.tail6) return "tail6";
        if (part == this.tail7) return "tail7";
        return null;
    }

    @Override
    protected Map<String, String> getBoneHierarchy() { return SKRYTHE_HIERARCHY;}

    @Override
    protected Map<String, Vec3> getDefaultOffsets() { return SKRYTHE_DEFAULT_OFFSETS;}

    @Override
    protected Map<String, Vec3> getDefaultRotations() {return SKRYTHE_DEFAULT_ROTATIONS;}
    
    private boolean isTailPart(SkrythePartEntity part) {
        // Covers all eight tail fields, including tail, which is missing from parts but can still
        // be matched here.
        return part == this.tail || part == this.tail1 || part == this.tail2 || part == this.tail3 || part == this.tail4 || part == this.tail5 || part == this.tail6 || part == this.tail7;
    }
    
    private boolean isRightWingPart(SkrythePartEntity part) {
        // Only the two right wing parts count.
        return part == this.right_wing1 || part == this.right_wing2;
    }

    private boolean isLeftWingPart(SkrythePartEntity part) {
        // Only the two left wing parts count. onPartAttacked tests this after the right-wing test
        // without an else.
        return part == this.left_wing1 || part == this.left_wing2;
    }

    /**
     * Each synced flag here gets a false default in m_8097_. AERIAL drives isAerial(), FLY and
     * HOVER are rewritten each update by decideIfEntityFlyingOrHovering, and TAIL_CUT is also
     * saved.
     */
    private static final EntityDataAccessor<Boolean> HEADSHAKE =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135035_);
    
    private static final EntityDataAccessor<Boolean> HOVER_TRANSITION =
    SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> FLY_TRANSITION =
    SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> AERIAL =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> FLY =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Boolean> HOVER =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135035_);
    
    private static final EntityDataAccessor<Boolean> FLAPPING =
    SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135035_); 

    /**
     * Each integer sub-state holds the ordinal() of a nested state enum. The setters expect
     * X.ordinal() values, and the animation methods compare against ordinal() as well.
     */
    private static final EntityDataAccessor<Integer> TURN_STATE =
    SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135028_);
    
    private static final EntityDataAccessor<Integer> AIR_DASH_STATE =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> CHARGE_STATE =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> STOMP_STATE =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> LAND_STATE =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> FLY_STATE =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> ENRAGED_RUSH_STATE =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> ENRAGED_FRONT_BITE_STATE =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> AERIAL_ASSAULT_STATE =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> AIR_TOPPLE_STATE =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135028_);

    private static final EntityDataAccessor<Integer> AIR_TAIL_CUT_STATE =
        SynchedEntityData.m_135353_(SkrytheEntity.class, EntityDataSerializers.f_135028_);

    /**
     * In every state enum below, NONE is ordinal 0, matching the defaults registered in m_8097_.
     */
    public static enum TurnState { NONE, RIGHT, LEFT }
    /**
     * chargeAnimation maps STARTUP, CHARGING and SLAM to charge_start, charge and charge_end, and
     * startCharge treats SLAM as done.
     */
    public static enum ChargeState { NONE, STARTUP, CHARGING, SLAM }
    /**
     * stompAnimation maps STARTUP, AIRBORNE and SLAM to stomp_start, stomp and stomp_end.
     */
    public static enum StompState { NONE, STARTUP, AIRBORNE, SLAM }
    /**
     * Only LAND starts stop_flying, and DESCEND plays nothing in this class.
     */
    public static enum LandState { NONE, DESCEND, LAND }
    /**
     * During FLY, SUCCESS plays start_flying and FAIL plays start_fly_fail at 0.8.
     */
    public static enum FlyState { NONE, SUCCESS, FAIL }
    /**
     * Each value except NONE has its own enraged front bite clip, played only while FRONT_BITE
     * runs enraged.
     */
    public static enum EnragedFrontBiteState { NONE, BASE, SUCCESS, FAIL }
    /**
     * Each value except NONE has its own enraged rush clip; non-enraged rushes ignore this state.
     */
    public static enum EnragedRushState { NONE, BASE, SLIDE, TURN, RE_RUSH, END }
    /**
     * Each value except NONE plays its matching aerial_assault_* clip during AERIAL_ASSAULT.
     */
    public static enum AerialAssaultState { NONE, RISE, TRANSITION, DIVE, CRASH }
    /**
     * These values are read only for an aerial TOPPLE, where each picks one of the air_topple_*
     * clips.
     */
    public static enum AirToppleState { NONE, START, FALL, CRASH }
    /**
     * These values are read only for an aerial TAIL_CUT, where each picks one of the
     * air_tail_cut_* clips.
     */
    public static enum AirTailCutState { NONE, START, FALL, CRASH }
    /**
     * The five non-NONE values pick the dash clips. NONE during AIR_DASH keeps hover and flapping
     * running instead.
     */
    public static enum AirDashState { NONE, TURN_LEFT, TURN_RIGHT, MOVE, STOP_LEFT, STOP_RIGHT }

    /**
     * One AnimationState per clip, started and stopped alongside the named clip. deathAnimation is
     * toggled without any animationPlayer call.
     */
    public final AnimationState startFlyFailAnimation = new AnimationState();
    public final AnimationState airTailSlamAnimation = new AnimationState();
    public final AnimationState airClawAnimation = new AnimationState();
    public final AnimationState airHaltAnimation = new AnimationState();
    public final AnimationState groundHaltAnimation = new AnimationState();
    public final AnimationState orbFlyAnimation = new AnimationState();
    public final AnimationState airDashTurnRightAnimation = new AnimationState();
    public final AnimationState airDashTurnLeftAnimation = new AnimationState();
    public final AnimationState airDashStopLeftAnimation = new AnimationState();
    public final AnimationState airDashStopRightAnimation = new AnimationState();
    public final AnimationState airDashMoveAnimation = new AnimationState();
    public final AnimationState groundRightWingBreakAnimation = new AnimationState();
    public final AnimationState groundLeftWingBreakAnimation = new AnimationState();
    public final AnimationState airRightWingBreakAnimation = new AnimationState();
    public final AnimationState airLeftWingBreakAnimation = new AnimationState();
    public final AnimationState airTailCutCrashAnimation = new AnimationState();
    public final AnimationState airTailCutFallAnimation = new AnimationState();
    public final AnimationState airTailCutStartAnimation = new AnimationState();
    public final AnimationState groundTailCutAnimation = new AnimationState();
    public final AnimationState deathAnimation = new AnimationState();
    public final AnimationState turnRightAnimation = new AnimationState();
    public final AnimationState turnLeftAnimation = new AnimationState();
    public final AnimationState groundOrbAnimation = new AnimationState();
    public final AnimationState airStaggerAnimation = new AnimationState();
    public final AnimationState groundStaggerAnimation = new AnimationState();
    public final AnimationState groundToppleAnimation = new AnimationState();
    public final AnimationState airToppleStartAnimation = new AnimationState();
    public final AnimationState airToppleFallAnimation = new AnimationState();
    public final AnimationState airToppleCrashAnimation = new AnimationState();
    public final AnimationState seismicRoarAnimation = new AnimationState();
    public final AnimationState aerialAssaultRiseAnimation = new AnimationState();
    public final AnimationState aerialAssaultTransitionAnimation = new AnimationState();
    public final AnimationState aerialAssaultDiveAnimation = new AnimationState();
    public final AnimationState aerialAssaultCrashAnimation = new AnimationState();
    public final AnimationState enragedAirOrbAnimation = new AnimationState();
    public final AnimationState enragedRushBaseAnimation = new AnimationState();
    public final AnimationState enragedRushSlideAnimation = new AnimationState();
    public final AnimationState enragedRushTurnAnimation = new AnimationState();
    public final AnimationState enragedRushReRushAnimation = new AnimationState();
    public final AnimationState enragedRushEndAnimation = new AnimationState();
    public final AnimationState enragedFrontBiteSuccessAnimation = new AnimationState();
    public final AnimationState enragedFrontBiteFailAnimation = new AnimationState();  
    public final AnimationState enragedFrontBiteBaseAnimation = new AnimationState();
    public final AnimationState airOrbAnimation = new AnimationState();
    public final AnimationState airKickAnimation = new AnimationState();
    public final AnimationState rushAnimation = new AnimationState();
    public final AnimationState airEnrageAnimation = new AnimationState();
    public final AnimationState groundEnrageAnimation = new AnimationState();
    public final AnimationState airBiteAnimation = new AnimationState();
    public final AnimationState airTailswipeAnimation = new AnimationState();
    public final AnimationState legStompAnimation = new AnimationState();
    public final AnimationState stompAnimation = new AnimationState();
    public final AnimationState stompEndAnimation = new AnimationState();
    public final AnimationState stompStartAnimation = new AnimationState();
    public final AnimationState chargeAnimation = new AnimationState();
    public final AnimationState chargeEndAnimation = new AnimationState();
    public final AnimationState chargeStartAnimation = new AnimationState();
    public final AnimationState wingSlapAnimation = new AnimationState();
    public final AnimationState frontBiteAnimation = new AnimationState();
    public final AnimationState tailSlamAnimation = new AnimationState();
    public final AnimationState airRoarAnimation = new AnimationState();
    public final AnimationState tailswipeAnimation = new AnimationState();
    public final AnimationState roarAnimation = new AnimationState();
    public final AnimationState hoverToFlyingAnimation = new AnimationState();
    public final AnimationState flyingToHoverAnimation = new AnimationState();
    public final AnimationState hoverAnimation = new AnimationState();
    public final AnimationState flyAnimation = new AnimationState();
    public final AnimationState startFlyingAnimation = new AnimationState();
    public final AnimationState stopFlyingAnimation = new AnimationState();
    public final AnimationState idleAnimation = new AnimationState();
    public final AnimationState flappingAnimation = new AnimationState();
    public final AnimationState sitAnimation = new AnimationState();
    public final AnimationState sitStartAnimation = new AnimationState();
    public final AnimationState sitEndAnimation = new AnimationState();
        
    @Override
    protected void setupAnimationStates() {
        this.idleAnimation();
        this.sitAnimation();
        this.startFlyingAnimation();
        this.stopFlyingAnimation();
        this.flappingAnimation();
        this.flyingAnimation();
        this.hoveringAnimation();
        this.roaringAnimation();
        this.tailswipeAnimation();
        this.airTailSwipeAnimation();
        this.airBiteAnimation();
        this.airRoarAnimation();
        this.airKickAnimation();
        this.biteAnimation();
        this.tailSlamAnimation();
        this.chargeAnimation();
        this.stompAnimation();
        this.enrageAnimation();
        this.rushAnimation();
        this.orbAnimation();
        this.aerialAssaultAnimation();
        this.seismicRoarAnimation();
        this.staggerAnimation();
        this.toppleAnimation();
        this.turnAnimation();
        this.deathAnimation();
        this.tailCutAnimation();
        this.wingBreakAnimation();
        this.airDashAnimation();
        this.airClawAnimation();
        this.haltAnimation();
        this.airTailSlamAnimation();
    }

    private void idleAnimation() {
        // Idle starts whenever it is not started and isFlying() is false. It is stopped only when
        // isFlying() is true, so hovering alone leaves it playing.
        if (!this.idleAnimation.m_216984_() && !isFlying()) {
            this.idleAnimation.m_216977_(this.f_19797_);
            this.animationPlayer.playAnimation("idle", 1.0f);
        } else if (isFlying()) {
            this.idleAnimation.m_216973_();
            this.animationPlayer.stopAnimation("idle");
        }
    }
    private void airDashAnimation(){
        // The five blocks are independent, so at most the clip matching the current AirDashState
        // runs and the others are stopped each call.
        if(this.getCurrentAbility() == Ability.AIR_DASH && this.getAirDashState() == AirDashState.TURN_LEFT.ordinal()) {
            if(!this.airDashTurnLeftAnimation.m_216984_()) {
                this.airDashTurnLeftAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_dash_turn_left", 1.0f);
            }
        } else {
            this.airDashTurnLeftAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_dash_turn_left");
        }        
        if(this.getCurrentAbility() == Ability.AIR_DASH && this.getAirDashState() == AirDashState.TURN_RIGHT.ordinal()) {
            if(!this.airDashTurnRightAnimation.m_216984_()) {
                this.airDashTurnRightAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_dash_turn_right", 1.0f);
            }
        } else {
            this.airDashTurnRightAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_dash_turn_right");
        }
        if(this.getCurrentAbility() == Ability.AIR_DASH && this.getAirDashState() == AirDashState.MOVE.ordinal()) {
            if(!this.airDashMoveAnimation.m_216984_()) {
                this.airDashMoveAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_dash_move", 1.0f);
            }
        } else {
            this.airDashMoveAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_dash_move");
        }
        if(this.getCurrentAbility() == Ability.AIR_DASH && this.getAirDashState() == AirDashState.STOP_LEFT.ordinal()) {
            if(!this.airDashStopLeftAnimation.m_216984_()) {
                this.airDashStopLeftAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_dash_stop_left", 1.0f);
            }
        } else {
            this.airDashStopLeftAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_dash_stop_left");
        }
        if(this.getCurrentAbility() == Ability.AIR_DASH && this.getAirDashState() == AirDashState.STOP_RIGHT.ordinal()) {
            if(!this.airDashStopRightAnimation.m_216984_()) {
                this.airDashStopRightAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_dash_stop_right", 1.0f);
            }
        } else {
            this.airDashStopRightAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_dash_stop_right");
        }
    }
    private void airClawAnimation() {
        // Plays at speed 1.0 for as long as the ability stays AIR_CLAW.
        if (this.getCurrentAbility() == Ability.AIR_CLAW) {
            if(!this.airClawAnimation.m_216984_()) {
                this.airClawAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_claw", 1.0f);
            }
        } else {
            this.airClawAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_claw");
        }
    }

    private void airTailSlamAnimation() {
        // Plays at 0.8, slower than most single-clip moves here.
        if (this.getCurrentAbility() == Ability.AIR_TAIL_SLAM) {
            if(!this.airTailSlamAnimation.m_216984_()) {
                this.airTailSlamAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_tail_slam", 0.8f);
            }
        } else {
            this.airTailSlamAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_tail_slam");
        }
    }

    private void haltAnimation() {
        // HALT picks the ground clip at 1.2 or the air clip at 1.0 by isAerial(), so a mode change
        // mid-halt swaps clips.
        if (this.getCurrentAbility() == Ability.HALT && !this.isAerial()) {
            if(!this.groundHaltAnimation.m_216984_()) {
                this.groundHaltAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("ground_halt", 1.2f);
            }
        } else {
            this.groundHaltAnimation.m_216973_();
            this.animationPlayer.stopAnimation("ground_halt");
        }
        if (this.getCurrentAbility() == Ability.HALT && this.isAerial()) {
            if(!this.airHaltAnimation.m_216984_()) {
                this.airHaltAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_halt", 1f);
            }
        } else {
            this.airHaltAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_halt");
        }
    }

    private void deathAnimation() {
        // Only the AnimationState is toggled here. m_6153_ sets DEATH on each death update, which
        // keeps it started.
        if (this.getCurrentAbility() == Ability.DEATH) {
            if(!this.deathAnimation.m_216984_()) {
                this.deathAnimation.m_216977_(this.f_19797_);
            }
        } else {
            this.deathAnimation.m_216973_();
        }
    }

    private void sitAnimation() {
        // Sitting needs the SITTING stance, the ground, no running ability, m_20160_() false and
        // no STAGGER.
        boolean canSit = (getTamedStance() == TamedStance.SITTING && !this.isAerial() && !this.isAttacking() && !this.m_20160_() && this.getCurrentAbility() != Ability.STAGGER);
        
        if (canSit) {
            // start_sit plays once; after it stops, sit is replayed on each call until the stance
            // changes.
            if (!sitStartAnimation.m_216984_()) {
                sitStartAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("start_sit", 1.0f);
            } else if (!animationPlayer.isPlaying("start_sit")) {
                animationPlayer.playAnimation("sit", 1.0f);
            }
        } else {
            if (!this.isAerial() && !this.isAttacking() && !this.m_20160_()) {
                // Leaving the stance normally plays end_sit once. Once sitEndAnimation.m_216981_()
                // exceeds 2000, every sit state and clip is cleared.
                if (sitStartAnimation.m_216984_() && getTamedStance() != TamedStance.SITTING && !sitEndAnimation.m_216984_() && this.getCurrentAbility() != Ability.STAGGER) {
                    sitStartAnimation.m_216973_();
                    sitEndAnimation.m_216977_(this.f_19797_);
                    animationPlayer.stopAnimation("start_sit");
                    animationPlayer.playAnimation("end_sit", 1.0f);
                    animationPlayer.stopAnimation("sit");
                } else if (sitEndAnimation.m_216981_() > 2000) {
                    sitStartAnimation.m_216973_();
                    sitEndAnimation.m_216973_();
                    animationPlayer.stopAnimation("start_sit");
                    animationPlayer.stopAnimation("end_sit");
                    animationPlayer.stopAnimation("sit");
                } else {
                    sitStartAnimation.m_216973_();
                    animationPlayer.stopAnimation("start_sit");
                    animationPlayer.stopAnimation("sit");
                }
            } else {
                // Full reset while airborne, attacking or ridden
                sitStartAnimation.m_216973_();
                sitEndAnimation.m_216973_();
                animationPlayer.stopAnimation("start_sit");
                animationPlayer.stopAnimation("end_sit");
                animationPlayer.stopAnimation("sit");
            }
        }
    }
    private void staggerAnimation() {
        // Ground and air stagger both play at 0.8, picked by isAerial(), while the ability is
        // STAGGER with StaggerState.STAGGER.
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.STAGGER && !isAerial()) {
            if(!this.groundStaggerAnimation.m_216984_()) {
                this.groundStaggerAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("ground_stagger", 0.8f);
            }
        } else {
            this.groundStaggerAnimation.m_216973_();
            this.animationPlayer.stopAnimation("ground_stagger");
        }
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.STAGGER && isAerial()) {
            if(!this.airStaggerAnimation.m_216984_()) {
                this.airStaggerAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_stagger", 0.8f);
            }
        } else {
            this.airStaggerAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_stagger");
        }
    }

    private void toppleAnimation() {
        // The ground topple is one clip, while the aerial one is split into start, fall and crash
        // by the AirToppleState sub-state.
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.TOPPLE && !isAerial()) {
            if(!this.groundToppleAnimation.m_216984_()) {
                this.groundToppleAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("ground_topple", 0.8f);
            }
        } else {
            this.groundToppleAnimation.m_216973_();
            this.animationPlayer.stopAnimation("ground_topple");
        }
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.TOPPLE && this.isAerial() && this.getAirToppleState() == AirToppleState.START.ordinal()) {
            if(!this.airToppleStartAnimation.m_216984_()) {
                this.airToppleStartAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_topple_start", 1f);
            }
        } else {
            this.airToppleStartAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_topple_start");
        }
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.TOPPLE && this.isAerial() && this.getAirToppleState() == AirToppleState.FALL.ordinal()) {
            if(!this.airToppleFallAnimation.m_216984_()) {
                this.airToppleFallAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_topple_fall", 1f);
            }
        } else {
            this.airToppleFallAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_topple_fall");
        }
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.TOPPLE && this.isAerial() && this.getAirToppleState() == AirToppleState.CRASH.ordinal()) {
            if(!this.airToppleCrashAnimation.m_216984_()) {
                this.airToppleCrashAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_topple_crash", 0.8f);
            }
        } else {
            this.airToppleCrashAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_topple_crash");
        }
    }
    private void tailCutAnimation() {
        // Uses the same layout as toppleAnimation for TAIL_CUT: one ground clip and three aerial
        // clips keyed by AirTailCutState.
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.TAIL_CUT  && !isAerial()) {
            if(!this.groundTailCutAnimation.m_216984_()) {
                this.groundTailCutAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("ground_tail_cut", 1f);
            }
        } else {
            this.groundTailCutAnimation.m_216973_();
            this.animationPlayer.stopAnimation("ground_tail_cut");
        }
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.TAIL_CUT && this.isAerial() && this.getAirTailCutState() == AirTailCutState.START.ordinal()) {
            if(!this.airTailCutStartAnimation.m_216984_()) {
                this.airTailCutStartAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_tail_cut_start", 1f);
            }
        } else {
            this.airTailCutStartAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_tail_cut_start");
        }
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.TAIL_CUT && this.isAerial() && this.getAirTailCutState() == AirTailCutState.FALL.ordinal()) {
            if(!this.airTailCutFallAnimation.m_216984_()) {
                this.airTailCutFallAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_tail_cut_fall", 1f);
            }
        } else {
            this.airTailCutFallAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_tail_cut_fall");
        }
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.TAIL_CUT && this.isAerial() && this.getAirTailCutState() == AirTailCutState.CRASH.ordinal()) {
            if(!this.airTailCutCrashAnimation.m_216984_()) {
                this.airTailCutCrashAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_tail_cut_crash", 1f);
            }
        } else {
            this.airTailCutCrashAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_tail_cut_crash");
        }
    }

    private void wingBreakAnimation() {
        // Four combinations, each wing side on the ground or in the air, all at 0.8 and keyed by
        // StaggerState.
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.RIGHT_WING_BREAK && !isAerial()) {
            if(!this.groundRightWingBreakAnimation.m_216984_()) {
                this.groundRightWingBreakAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("ground_right_wing_break", 0.8f);
            }
        } else {
            this.groundRightWingBreakAnimation.m_216973_();
            this.animationPlayer.stopAnimation("ground_right_wing_break");
        }
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.RIGHT_WING_BREAK && isAerial()) {
            if(!this.airRightWingBreakAnimation.m_216984_()) {
                this.airRightWingBreakAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_right_wing_break", 0.8f);
            }
        } else {
            this.airRightWingBreakAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_right_wing_break");
        }
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.LEFT_WING_BREAK && !isAerial()) {
            if(!this.groundLeftWingBreakAnimation.m_216984_()) {
                this.groundLeftWingBreakAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("ground_left_wing_break", 0.8f);
            }
        } else {
            this.groundLeftWingBreakAnimation.m_216973_();
            this.animationPlayer.stopAnimation("ground_left_wing_break");
        }
        if(this.getCurrentAbility() == Ability.STAGGER && this.getCurrentStaggerState() == StaggerState.LEFT_WING_BREAK && isAerial()) {
            if(!this.airLeftWingBreakAnimation.m_216984_()) {
                this.airLeftWingBreakAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_left_wing_break", 0.8f);
            }
        } else {
            this.airLeftWingBreakAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_left_wing_break");
        }
    }

    private void turnAnimation() {
        // TURN with TurnState RIGHT or LEFT picks the clip. TurnState NONE during TURN plays
        // neither.
        if(this.getCurrentAbility() == Ability.TURN && this.getTurnState() == TurnState.RIGHT.ordinal()) {
            if(!this.turnRightAnimation.m_216984_()) {
                this.turnRightAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("turn_right", 1.0f);
            }
        } else {
            this.turnRightAnimation.m_216973_();
            this.animationPlayer.stopAnimation("turn_right");
        }
        if(this.getCurrentAbility() == Ability.TURN && this.getTurnState() == TurnState.LEFT.ordinal()) {
            if(!this.turnLeftAnimation.m_216984_()) {
                this.turnLeftAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("turn_left", 1.0f);
            }
        } else {
            this.turnLeftAnimation.m_216973_();
            this.animationPlayer.stopAnimation("turn_left");
        }
    }

    private void biteAnimation() {
        // Handles wing slap as well as front bite. front_bite runs for every FRONT_BITE, enraged
        // or not, alongside the enraged clip.
        if (this.getCurrentAbility() == Ability.WING_SLAP) {
            if(!this.wingSlapAnimation.m_216984_()) {
                this.wingSlapAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("wing_slap", 1f);
            }
        } else {
            this.wingSlapAnimation.m_216973_();
            this.animationPlayer.stopAnimation("wing_slap");
        }
        if (this.getCurrentAbility() == Ability.FRONT_BITE) {
            if(!this.frontBiteAnimation.m_216984_()) {
                this.frontBiteAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("front_bite", 1.0f);
            }
        } else {
            this.frontBiteAnimation.m_216973_();
            this.animationPlayer.stopAnimation("front_bite");
        }
        if(this.getCurrentAbility() == Ability.FRONT_BITE && this.isAbilityEnraged() && this.getEnragedFrontBiteState() == EnragedFrontBiteState.SUCCESS.ordinal()) {
            if(!this.enragedFrontBiteSuccessAnimation.m_216984_()) {
                this.enragedFrontBiteSuccessAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("enraged_front_bite_success", 1.0f);
            }
        } else {
            this.enragedFrontBiteSuccessAnimation.m_216973_();
            this.animationPlayer.stopAnimation("enraged_front_bite_success");
        }
        if(this.getCurrentAbility() == Ability.FRONT_BITE && this.isAbilityEnraged() && this.getEnragedFrontBiteState() == EnragedFrontBiteState.FAIL.ordinal()) {
            if(!this.enragedFrontBiteFailAnimation.m_216984_()) {
                this.enragedFrontBiteFailAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("enraged_front_bite_fail", 1.0f);
            }
        } else {
            this.enragedFrontBiteFailAnimation.m_216973_();
            this.animationPlayer.stopAnimation("enraged_front_bite_fail");
        }
        if(this.getCurrentAbility() == Ability.FRONT_BITE && this.isAbilityEnraged() && this.getEnragedFrontBiteState() == EnragedFrontBiteState.BASE.ordinal()) {
            if(!this.enragedFrontBiteBaseAnimation.m_216984_()) {
                this.enragedFrontBiteBaseAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("enraged_front_bite_base", 1.0f);
            }
        } else {
            this.enragedFrontBiteBaseAnimation.m_216973_();
            this.animationPlayer.stopAnimation("enraged_front_bite_base");
        }
    }

    private void startFlyingAnimation() {
        // Plays only while the ability is FLY, so clearing the ability ends either clip even if
        // FlyState is left set.
        if (this.getCurrentAbility() == Ability.FLY && this.getFlyState() == FlyState.SUCCESS.ordinal()) {
            if(!this.startFlyingAnimation.m_216984_()) {
                this.startFlyingAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("start_flying", 1.0f);
            }
        } else {
            this.startFlyingAnimation.m_216973_();
            this.animationPlayer.stopAnimation("start_flying");
        }
        if (this.getCurrentAbility() == Ability.FLY && this.getFlyState() == FlyState.FAIL.ordinal()) {
            if(!this.startFlyFailAnimation.m_216984_()) {
                this.startFlyFailAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("start_fly_fail", 0.8f);
            }
        } else {
            this.startFlyFailAnimation.m_216973_();
            this.animationPlayer.stopAnimation("start_fly_fail");
        }
    }

    private void stopFlyingAnimation() {
        // Keyed only on LandState, not on the ability, so LAND in that sub-state plays stop_flying
        // even after the ability changes.
        if (this.getLandState() == LandState.LAND.ordinal()) {
            if(!this.stopFlyingAnimation.m_216984_()) {
                this.stopFlyingAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("stop_flying", 1.0f);
            }
        } else {
            this.stopFlyingAnimation.m_216973_();
            this.animationPlayer.stopAnimation("stop_flying");
        }
    }

    /**
     * Each is written at the end of its own animation method, so during the next call it still
     * holds last update's value.
     */
    private boolean wasFlyingLastTick = false;
    private boolean wasHoveringLastTick = false;

    private void flyingAnimation() {
        // Flying needs FLY set, HOVER clear, no running ability and aerial. Only the
        // hover_to_flying clip is handed to the player, and only when the previous update was
        // hovering.
        boolean shouldFly = isFlying() && !this.isHovering() && !this.isAttacking() && this.isAerial();
        if (shouldFly) {
            if(!flyAnimation.m_216984_()) {
                this.flyAnimation.m_216977_(this.f_19797_);
                // If we are transitioning from a hover, play the hover-to-flying transition
                if (wasHoveringLastTick) {
                    this.hoverToFlyingAnimation.m_216977_(this.f_19797_);
                    this.animationPlayer.playAnimation("hover_to_flying", 1.0f);
                }
            }
        } else {
            this.flyAnimation.m_216973_();
            this.animationPlayer.stopAnimation("hover_to_flying");
        }
        wasHoveringLastTick = this.isHovering();
    }

    private void hoveringAnimation() {
        // Also hovers during AIR_DASH with sub-state NONE, which isAttacking() would otherwise
        // exclude. flying_to_hover plays only when the previous update was flying.
        boolean shouldHover = (!this.isFlying() && this.isHovering() && !this.isAttacking() && this.isAerial()) || (this.getCurrentAbility() == Ability.AIR_DASH && this.getAirDashState() == AirDashState.NONE.ordinal());
        if (shouldHover) {
            if(!hoverAnimation.m_216984_()) {
                this.hoverAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("hover", 1.0f);
                // If we are transitioning from flying, play the flying-to-hover transition
                if (wasFlyingLastTick) {
                    this.flyingToHoverAnimation.m_216977_(this.f_19797_);
                    this.animationPlayer.playAnimation("flying_to_hover", 1.0f);
                }
            }
        } else {
            this.hoverAnimation.m_216973_();
            this.animationPlayer.stopAnimation("hover");
            this.animationPlayer.stopAnimation("flying_to_hover");
        }
        wasFlyingLastTick = this.isFlying();
    }
    private void flappingAnimation() {
        // Flapping runs at 1.5 while aerial and idle, or during AIR_DASH with sub-state NONE.
        if (this.isAerial() && (!this.isAttacking() || (this.getCurrentAbility() == Ability.AIR_DASH && this.getAirDashState() == AirDashState.NONE.ordinal()))){
        if(!this.flappingAnimation.m_216984_()) {
            this.flappingAnimation.m_216977_(this.f_19797_);
            this.animationPlayer.playAnimation("flapping", 1.5f);
        }
        } else {
            this.flappingAnimation.m_216973_();
            this.animationPlayer.stopAnimation("flapping");
        }
    }

    private void roaringAnimation() {
        // Plays roar while the ability is ROAR, tied to the ability rather than any sub-state.
        if (this.getCurrentAbility() == Ability.ROAR) {
            if(!this.roarAnimation.m_216984_()) {
                this.roarAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("roar", 1.0f);
            }
        } else {
            this.roarAnimation.m_216973_();
            this.animationPlayer.stopAnimation("roar");
        }
    }
    private void tailswipeAnimation() {
        // Plays tailswipe while the ability is TAILSWIPE.
        if (this.getCurrentAbility() == Ability.TAILSWIPE) {
            if(!this.tailswipeAnimation.m_216984_()) {
                this.tailswipeAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("tailswipe", 1.0f);
            }
        } else {
            this.tailswipeAnimation.m_216973_();
            this.animationPlayer.stopAnimation("tailswipe");
        }
    }
    private void airTailSwipeAnimation() {
        // Plays air_tailswipe while the ability is AIR_TAILSWIPE.
        if (this.getCurrentAbility() == Ability.AIR_TAILSWIPE) {
            if(!this.airTailswipeAnimation.m_216984_()) {
                this.airTailswipeAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_tailswipe", 1.0f);
            }
        } else {
            this.airTailswipeAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_tailswipe");
        }
    }
    private void airRoarAnimation() {
        // Plays air_roar while the ability is AIR_ROAR.
        if (this.getCurrentAbility() == Ability.AIR_ROAR) {
            if(!this.airRoarAnimation.m_216984_()) {
                this.airRoarAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_roar", 1.0f);
            }
        } else {
            this.airRoarAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_roar");
        }
    }
    private void tailSlamAnimation() {
        // Plays tail_slam while the ability is TAIL_SLAM.
        if (this.getCurrentAbility() == Ability.TAIL_SLAM) {
            if(!this.tailSlamAnimation.m_216984_()) {
                this.tailSlamAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("tail_slam", 1.0f);
            }
        } else {
            this.tailSlamAnimation.m_216973_();
            this.animationPlayer.stopAnimation("tail_slam");
        }
    }
    private void chargeAnimation() {
        // Keyed only on ChargeState, not the ability. charge plays faster at 1.2, and charge_start
        // and charge_end at 1.0.
        if (this.getChargeState() == ChargeState.CHARGING.ordinal()) {
            if(!this.chargeAnimation.m_216984_()) {
                this.chargeAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("charge", 1.2f);
            }
        } else {
            this.chargeAnimation.m_216973_();
            this.animationPlayer.stopAnimation("charge");
        }
        if(this.getChargeState() == ChargeState.STARTUP.ordinal()) {
            if(!this.chargeStartAnimation.m_216984_()) {
                this.chargeStartAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("charge_start", 1.0f);
            }
        } else {
            this.chargeStartAnimation.m_216973_();
            this.animationPlayer.stopAnimation("charge_start");
        }
        if(this.getChargeState() == ChargeState.SLAM.ordinal()) {
            if(!this.chargeEndAnimation.m_216984_()) {
                this.chargeEndAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("charge_end", 1.0f);
            }
        } else {
            this.chargeEndAnimation.m_216973_();
            this.animationPlayer.stopAnimation("charge_end");
        }
    }

    private void stompAnimation() {
        // The stomp clips follow StompState alone, while leg_stomp follows the ability and plays
        // at 1.3.
        if(this.getStompState() == StompState.AIRBORNE.ordinal()) {
            if(!this.stompAnimation.m_216984_()) {
                this.stompAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("stomp", 1.0f);
            }
        } else {
            this.stompAnimation.m_216973_();
            this.animationPlayer.stopAnimation("stomp");
        }
        if(this.getStompState() == StompState.STARTUP.ordinal()) {
            if(!this.stompStartAnimation.m_216984_()) {
                this.stompStartAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("stomp_start", 1.0f);
            }
        } else {
            this.stompStartAnimation.m_216973_();
            this.animationPlayer.stopAnimation("stomp_start");
        }
        if(this.getStompState() == StompState.SLAM.ordinal()) {
            if(!this.stompEndAnimation.m_216984_()) {
                this.stompEndAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("stomp_end", 1.0f);
            }
        } else {
            this.stompEndAnimation.m_216973_();
            this.animationPlayer.stopAnimation("stomp_end");
        }
        if(this.getCurrentAbility() == Ability.LEG_STOMP) {
            if(!this.legStompAnimation.m_216984_()) {
                this.legStompAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("leg_stomp", 1.3f);
            }
        } else {
            this.legStompAnimation.m_216973_();
            this.animationPlayer.stopAnimation("leg_stomp");
        }
    }

    private void airBiteAnimation() {
        if (this.getCurrentAbility() == Ability.AIR_BITE) {
            if(!this.airBiteAnimation.m_216984_()) {
                this.airBiteAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_bite", 1.0f);
            }
        } else {
            this.airBiteAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_bite");
        }
    }

    private void enrageAnimation() {
        // The enrage clip is picked by isAerial(), both at 0.8.
        if (this.getCurrentAbility() == Ability.ENRAGE && this.isAerial()) {
            if(!this.airEnrageAnimation.m_216984_()) {
                this.airEnrageAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_enrage", 0.8f);
            }
        } else {
            this.airEnrageAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_enrage");
        }
        if (this.getCurrentAbility() == Ability.ENRAGE && !this.isAerial()) {
            if(!this.groundEnrageAnimation.m_216984_()) {
                this.groundEnrageAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("ground_enrage", 0.8f);
            }
        } else {
            this.groundEnrageAnimation.m_216973_();
            this.animationPlayer.stopAnimation("ground_enrage");
        }
    }

    private void rushAnimation() {
        // A non-enraged RUSH plays one clip. An enraged one plays the clip for the current
        // EnragedRushState, and nothing while that state is NONE.
        if (this.getCurrentAbility() == Ability.RUSH && !this.isAbilityEnraged()) {
            if(!this.rushAnimation.m_216984_()) {
                this.rushAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("rush", 0.8f);
            }
        } else {
            this.rushAnimation.m_216973_();
            this.animationPlayer.stopAnimation("rush");
        }

        if (this.getCurrentAbility() == Ability.RUSH && this.isAbilityEnraged() && this.getEnragedRushState() == EnragedRushState.BASE.ordinal()) {
            if(!this.enragedRushBaseAnimation.m_216984_()) {
                this.enragedRushBaseAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("enraged_rush_base", 0.8f);
            }
        } else {
            this.enragedRushBaseAnimation.m_216973_();
            this.animationPlayer.stopAnimation("enraged_rush_base");
        }
        if (this.getCurrentAbility() == Ability.RUSH && this.isAbilityEnraged() && this.getEnragedRushState() == EnragedRushState.SLIDE.ordinal()) {
            if(!this.enragedRushSlideAnimation.m_216984_()) {
                this.enragedRushSlideAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("enraged_rush_slide", 1f);
            }
        } else {
            this.enragedRushSlideAnimation.m_216973_();
            this.animationPlayer.stopAnimation("enraged_rush_slide");
        }
        if (this.getCurrentAbility() == Ability.RUSH && this.isAbilityEnraged() && this.getEnragedRushState() == EnragedRushState.TURN.ordinal()) {
            if(!this.enragedRushTurnAnimation.m_216984_()) {
                this.enragedRushTurnAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("enraged_rush_turn", 1.0f);
            }
        } else {
            this.enragedRushTurnAnimation.m_216973_();
            this.animationPlayer.stopAnimation("enraged_rush_turn");
        }
        if (this.getCurrentAbility() == Ability.RUSH && this.isAbilityEnraged() && this.getEnragedRushState() == EnragedRushState.RE_RUSH.ordinal()) {
            if(!this.enragedRushReRushAnimation.m_216984_()) {
                this.enragedRushReRushAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("enraged_rush_rerush", 1.0f);
            }
        } else {
            this.enragedRushReRushAnimation.m_216973_();
            this.animationPlayer.stopAnimation("enraged_rush_rerush");
        }
        if (this.getCurrentAbility() == Ability.RUSH && this.isAbilityEnraged() && this.getEnragedRushState() == EnragedRushState.END.ordinal()) {
            if(!this.enragedRushEndAnimation.m_216984_()) {
                this.enragedRushEndAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("enraged_rush_end", 1.0f);
            }
        } else {
            this.enragedRushEndAnimation.m_216973_();
            this.animationPlayer.stopAnimation("enraged_rush_end");
        }
    }

    private void airKickAnimation() {
        if (this.getCurrentAbility() == Ability.AIR_KICK) {
            if(!this.airKickAnimation.m_216984_()) {
                this.airKickAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_kick", 0.8f);
            }
        } else {
            this.airKickAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_kick");
        }
    }

    private void orbAnimation() {
        // AIR_ORB picks the plain or enraged clip by isAbilityEnraged(). orb_fly uses the
        // one-argument playAnimation, without a speed.
        if (this.getCurrentAbility() == Ability.AIR_ORB && !this.isAbilityEnraged()) {
            if(!this.airOrbAnimation.m_216984_()) {
                this.airOrbAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("air_orb", 0.8f);
            }
        } else {
            this.airOrbAnimation.m_216973_();
            this.animationPlayer.stopAnimation("air_orb");
        }

        if (this.getCurrentAbility() == Ability.AIR_ORB && this.isAbilityEnraged()){
            if(!this.enragedAirOrbAnimation.m_216984_()) {
                this.enragedAirOrbAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("enraged_air_orb", 0.8f);
            }
        } else {
            this.enragedAirOrbAnimation.m_216973_();
            this.animationPlayer.stopAnimation("enraged_air_orb");
        }
        if (this.getCurrentAbility() == Ability.GROUND_ORB) {
            if(!this.groundOrbAnimation.m_216984_()) {
                this.groundOrbAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("ground_orb", 0.8f);
            }
        } else {
            this.groundOrbAnimation.m_216973_();
            this.animationPlayer.stopAnimation("ground_orb");
        }
        if (this.getCurrentAbility() == Ability.ORB_FLY) {
            if(!this.orbFlyAnimation.m_216984_()) {
                this.orbFlyAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("orb_fly");
            }
        } else {
            this.orbFlyAnimation.m_216973_();
            this.animationPlayer.stopAnimation("orb_fly");
        }
    }

    private void aerialAssaultAnimation() {
        // Each AerialAssaultState value except NONE has its own clip, played only during
        // AERIAL_ASSAULT.
        if(this.getCurrentAbility() == Ability.AERIAL_ASSAULT && this.getAerialAssaultState() == AerialAssaultState.RISE.ordinal()) {
            if(!this.aerialAssaultRiseAnimation.m_216984_()) {
                this.aerialAssaultRiseAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("aerial_assault_rise", 1.0f);
            }
        } else {
            this.aerialAssaultRiseAnimation.m_216973_();
            this.animationPlayer.stopAnimation("aerial_assault_rise");
        }
        if(this.getCurrentAbility() == Ability.AERIAL_ASSAULT && this.getAerialAssaultState() == AerialAssaultState.TRANSITION.ordinal()) {
            if(!this.aerialAssaultTransitionAnimation.m_216984_()) {
                this.aerialAssaultTransitionAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("aerial_assault_transition", 1f);
            }
        } else {
            this.aerialAssaultTransitionAnimation.m_216973_();
            this.animationPlayer.stopAnimation("aerial_assault_transition");
        }
        if(this.getCurrentAbility() == Ability.AERIAL_ASSAULT && this.getAerialAssaultState() == AerialAssaultState.DIVE.ordinal()) {
            if(!this.aerialAssaultDiveAnimation.m_216984_()) {
                this.aerialAssaultDiveAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("aerial_assault_dive", 1.0f);
            }
        } else {
            this.aerialAssaultDiveAnimation.m_216973_();
            this.animationPlayer.stopAnimation("aerial_assault_dive");
        }
        if(this.getCurrentAbility() == Ability.AERIAL_ASSAULT && this.getAerialAssaultState() == AerialAssaultState.CRASH.ordinal()) {
            if(!this.aerialAssaultCrashAnimation.m_216984_()) {
                this.aerialAssaultCrashAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("aerial_assault_crash", 1f);
            }
        } else {
            this.aerialAssaultCrashAnimation.m_216973_();
            this.animationPlayer.stopAnimation("aerial_assault_crash");
        }
    }

    private void seismicRoarAnimation() {
        // Plays seismic_roar while the ability is SEISMIC_ROAR.
        if(this.getCurrentAbility() == Ability.SEISMIC_ROAR) {
            if(!this.seismicRoarAnimation.m_216984_()) {
                this.seismicRoarAnimation.m_216977_(this.f_19797_);
                this.animationPlayer.playAnimation("seismic_roar", 1.0f);
            }
        } else {
            this.seismicRoarAnimation.m_216973_();
            this.animationPlayer.stopAnimation("seismic_roar");
        }
    }
    
    @Override
    public void enableFly() {
        // Sets AERIAL first, so isAerial() is already true when navigation and movement control
        // switch to their flying versions. The 1000 landingCooldown then blocks tryLand for the
        // next 1000 server updates.
        this.f_19804_.m_135381_(AERIAL, true);
        changeNavigation(this.m_9236_(), true);
        this.m_20242_(true);
        changeMoveControl(0);
        this.landingCooldown = 1000;
    }

    @Override
    public void disableFly() {
        // Mirrors enableFly: clears AERIAL, switches to ground navigation and movement control,
        // and sets flightCooldown to 1000 so tryFly scores 0 for that long.
        this.f_19804_.m_135381_(AERIAL, false);
        changeNavigation(this.m_9236_(), false);
        this.m_20242_(false);
        changeMoveControl(1);
        this.flightCooldown = 1000;
    }

    /**
     * Replaces f_21344_ with a new navigation on every call.
     */
    protected void changeNavigation(Level pLevel, boolean flying) {
        if (flying) {
            this.f_21344_ = new FlyingPathNavigation(this, this.m_9236_());
        } else {
            this.f_21344_ = new BigMobPathNavigate(this, this.m_9236_());
        }
    }

    /**
     * 0 selects the flying controller and 1 the ground one; any other value leaves f_21342_
     * unchanged.
     */
    protected void changeMoveControl(int moveControl) {
        if (moveControl == 0) {
            this.f_21342_ = new BigMobFlyController(this);
        }
        if (moveControl == 1){
            this.f_21342_ = new BigMobMoveControl(this);
        }
    }

    @Override
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
        // Returns false for every fall distance, multiplier and source.
        return false;
    }

    /**
     * The amount is min(pPartialTick × 6, 1) when the entity stands on the ground with no running
     * ability, else 0. A partial tick of 0.1 gives 0.6, and from about 0.17 upward it gives 1.
     */
    protected void m_267689_(float pPartialTick) {
        float amount = 0.0F;
        if (this.m_20089_() == Pose.STANDING && !this.isAerial() && !this.isAttacking()) {
            amount = Math.min(pPartialTick * 6.0F, 1.0F);
        }

        this.f_267362_.m_267566_(amount, 0.2F);
    }

    @Override
    public boolean isAttacking() {
        // Treats FLY, LAND, TURN, STAGGER and DEATH as attacking too, since only NONE counts as
        // idle.
        return this.getCurrentAbility() != getNoneAbility();
    }
    
    @Override
    public Ability getNoneAbility() { return Ability.NONE; }

    @Override
    public SkrytheEntity.StaggerState getNoneStagger() { return SkrytheEntity.StaggerState.NONE; }

    @Override
    public void setStaggerForFlash() { 
        this.setCurrentStaggerState(StaggerState.STAGGER); 
    }

    @Override
    public void setToppleForFlashIfAerial() { 
        this.setCurrentStaggerState(StaggerState.TOPPLE); 
    }

    public boolean isTailCut(){return this.f_19804_.m_135370_(TAIL_CUT);}
    /**
     * Setting the flag to true also discards tail4 to tail7 right away, without waiting for the
     * next update.
     */
    public void setTailCut(boolean tailCut){this.f_19804_.m_135381_(TAIL_CUT, tailCut); if(tailCut){tail4.m_146870_(); tail5.m_146870_(); tail6.m_146870_(); tail7.m_146870_();}}
    @Override
    public boolean isAerial(){return this.f_19804_.m_135370_(AERIAL);}
    @Override
    public boolean isFlying(){return this.f_19804_.m_135370_(FLY);}
    public void setFlying(boolean flying){this.f_19804_.m_135381_(FLY, flying);}
    @Override
    public boolean isHovering(){return this.f_19804_.m_135370_(HOVER);}
    public void setHovering(boolean hovering){this.f_19804_.m_135381_(HOVER, hovering);} 
    /**
     * These accessors read and write raw ints; pass values from the state enums' ordinal().
     */
    public int getLandState() {return this.f_19804_.m_135370_(LAND_STATE);}
    public int getFlyState(){return this.f_19804_.m_135370_(FLY_STATE);}
    public int getStompState(){return this.f_19804_.m_135370_(STOMP_STATE);}
    public int getChargeState() {return this.f_19804_.m_135370_(CHARGE_STATE);}
    public int getEnragedFrontBiteState(){return this.f_19804_.m_135370_(ENRAGED_FRONT_BITE_STATE);}
    public int getEnragedRushState(){return this.f_19804_.m_135370_(ENRAGED_RUSH_STATE);}
    public int getAerialAssaultState(){return this.f_19804_.m_135370_(AERIAL_ASSAULT_STATE);}
    public int getAirToppleState(){return this.f_19804_.m_135370_(AIR_TOPPLE_STATE);}
    public int getAirTailCutState(){return this.f_19804_.m_135370_(AIR_TAIL_CUT_STATE);}
    public int getTurnState(){return this.f_19804_.m_135370_(TURN_STATE);}
    public int getAirDashState(){return this.f_19804_.m_135370_(AIR_DASH_STATE);}
    public void setLandState(int state){this.f_19804_.m_135381_(LAND_STATE, state);}
    public void setFlyState(int state){this.f_19804_.m_135381_(FLY_STATE, state);}
    public void setChargeState(int state){this.f_19804_.m_135381_(CHARGE_STATE, state);}
    public void setStompState(int state){this.f_19804_.m_135381_(STOMP_STATE, state);}
    public void setEnragedFrontBiteState(int state){this.f_19804_.m_135381_(ENRAGED_FRONT_BITE_STATE, state);}
    public void setEnragedRushState(int state){this.f_19804_.m_135381_(ENRAGED_RUSH_STATE, state);}
    public void setAerialAssaultState(int state){this.f_19804_.m_135381_(AERIAL_ASSAULT_STATE, state);}
    public void setAirToppleState(int state){this.f_19804_.m_135381_(AIR_TOPPLE_STATE, state);}
    public void setAirTailCutState(int state){this.f_19804_.m_135381_(AIR_TAIL_CUT_STATE, state);}
    public void setTurnState(int state){this.f_19804_.m_135381_(TURN_STATE, state);}
    public void setAirDashState(int state){this.f_19804_.m_135381_(AIR_DASH_STATE, state);}

    @Override
    public void m_7023_(Vec3 pTravelVector) {
        // Only a Player rider steers. Any other entity, or none, uses pTravelVector unchanged.
        if (this.m_20160_() && this.m_6688_() instanceof Player passenger) {
            float forward = passenger.f_20902_;
            float strafe = passenger.f_20900_ * 0.5F;
            
            // Backward input is cut to a quarter and strafing to half, so forward -1 becomes -0.25
            // and strafe 1 becomes 0.5.
            if (forward <= 0.0F) {
                forward *= 0.25F;
            }
    
            // Rider ascend or descend adds 0.6 up or down; neither leaves it at 0.
            double riderVerticalSpeed = 0.0D;
            if (this.m_20160_() && this.m_6688_() instanceof Player) {
                if (isRiderAscending()) {
                    riderVerticalSpeed = 0.6D;
                } else if (isRiderDescending()) {
                    riderVerticalSpeed = -0.6D;
                }
            }
    
            // Speed comes from f_22280_ while aerial and f_22279_ on the ground, set to 1.0 and
            // 0.4 in createAttributes.
            if (this.isAerial()) {
                this.m_7910_((float)this.m_21133_(Attributes.f_22280_));
            } else {
                this.m_7910_((float)this.m_21133_(Attributes.f_22279_));
            }
            super.m_7023_(new Vec3(strafe, riderVerticalSpeed, forward));
        } else {
            super.m_7023_(pTravelVector);
        }
    }

    @Override
    public double m_6048_() {
        // Scales the parent's value by 1.25, so 4.0 becomes 5.0.
        return super.m_6048_() * 1.25D;
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        // Saves the flight cooldowns, the aerial flag, the tail cut and all three part pools with
        // both break flags. Stagger and topple counters are not written here.
        super.m_7380_(pCompound);
        pCompound.m_128405_("FlightCooldown", this.flightCooldown);
        pCompound.m_128405_("LandingCooldown", this.landingCooldown);
        pCompound.m_128379_("IsAerial", this.isAerial());
        pCompound.m_128379_("TailCut", this.isTailCut());
        pCompound.m_128350_("TailHealth", this.tailHealth);
        pCompound.m_128350_("RightWingHealth", this.rightWingHealth);
        pCompound.m_128350_("LeftWingHealth", this.leftWingHealth);
        pCompound.m_128379_("RightWingBroken", this.rightWingBroken);
        pCompound.m_128379_("LeftWingBroken", this.leftWingBroken);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        // Restores the saved values after the base class has read its own.
        super.m_7378_(pCompound);
        this.flightCooldown = pCompound.m_128451_("FlightCooldown");
        this.landingCooldown = pCompound.m_128451_("LandingCooldown");
        this.f_19804_.m_135381_(AERIAL, pCompound.m_128471_("IsAerial"));
        // Only an aerial load switches navigation and movement control to the flying versions.
        if (this.isAerial()) {
            changeNavigation(this.m_9236_(), true);
            changeMoveControl(0);
        }
        this.f_19804_.m_135381_(TAIL_CUT, pCompound.m_128471_("TailCut"));
        // Pools whose keys are missing keep their constructor values. LeftWingHealth is read only
        // when RightWingHealth exists, so the two are expected together.
        if(pCompound.m_128441_("TailHealth")){
            this.tailHealth = pCompound.m_128457_("TailHealth");
        }
        if(pCompound.m_128441_("RightWingHealth")){
            this.rightWingHealth = pCompound.m_128457_("RightWingHealth");
            this.leftWingHealth = pCompound.m_128457_("LeftWingHealth");
        }
        // A missing key reads as false, so older tags load with both wings intact.
        this.rightWingBroken = pCompound.m_128471_("RightWingBroken");
        this.leftWingBroken = pCompound.m_128471_("LeftWingBroken");
    }

    protected void m_6153_() {
        // Each call raises f_20919_ and sets DEATH, which keeps deathAnimation started. From the
        // 100th call, once m_5776_() is false and m_213877_() is false, it broadcasts entity event
        // 60 and removes the entity as KILLED.
        ++this.f_20919_;
        this.setCurrentAbility(Ability.DEATH);
        if (this.f_20919_ >= 100 && !this.m_9236_().m_5776_() && !this.m_213877_()) {
           this.m_9236_().m_7605_(this, (byte)60);
           this.m_142687_(Entity.RemovalReason.KILLED);
        }
    }


    @Override
    public boolean isFlashable() {
        // Returns true unconditionally, so this entity always answers yes to isFlashable().
        return true;
    }
    @Override
    public int getHeadHealth() {
        // onPartAttacked multiplies this 100 by 1 + 0.5 × staggerCount to refill staggerHealth
        // after each break.
        return 100; 
    }
}
