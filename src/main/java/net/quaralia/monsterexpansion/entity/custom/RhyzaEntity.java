/*
 * Builds a large boss monster with eleven part hitboxes (a head and two five-segment tails), a
 * bone tree with default offsets and rotations, and eleven attacks that the behavior tree can
 * start, each gated by target position, isAttacking() and a cooldown. For each such attack, a tryX
 * check reads the target from m_5448_() and tests a box or a distance plus the time since lastX,
 * and a startX stamps lastX with f_19797_ and sets the current ability. setupAnimationStates then
 * starts or stops the matching AnimationState and named server animation from the current ability,
 * the stagger state and the synced frenzy state. Hits on parts drain a stagger pool on the head
 * and a separate pool per tail; emptying a tail pool sets its synced cut flag, spawns a
 * RhyzaTailEntity and from then on m_8119_ calls m_146870_ on that tail's last two segments. Tail
 * flags and pools are written to and read back from a CompoundTag.
 */
package net.quaralia.monsterexpansion.entity.custom;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import net.quaralia.monsterexpansion.entity.ai.HealPunishGoal;
import net.quaralia.monsterexpansion.entity.ai.HighestThreatTargetGoal;
import net.quaralia.monsterexpansion.entity.ai.LargeMonsterFollowOwnerGoal;
import net.quaralia.monsterexpansion.entity.ai.LargeMonsterNearestAttackableTargetGoal;
import net.quaralia.monsterexpansion.entity.ai.LargeMonsterWanderGoal;
import net.quaralia.monsterexpansion.entity.ai.SwitchTargetGoal;
import net.quaralia.monsterexpansion.entity.ai.behavior.BehaviorStatus;
import net.quaralia.monsterexpansion.entity.ai.behavior.custom.RhyzaGroundBehaviorTree;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaBackslashGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaDashGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaEnrageGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaFlashGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaFrenzyGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaInvisibilityGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaLeapGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaRightSlashGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaRushGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaSlamGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaSlashGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaStaggerGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaTailCutGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaTailswipeGoal;
import net.quaralia.monsterexpansion.entity.ai.rhyza.RhyzaToppleGoal;
import net.quaralia.monsterexpansion.entity.animations.RhyzaServerAnimations;
import net.quaralia.monsterexpansion.item.ModItems;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class RhyzaEntity extends AbstractLargeMonster<RhyzaEntity.Ability, RhyzaEntity.StaggerState> {

    /**
     * Values from getOrdinal follow declaration order, so inserting a constant in the middle
     * shifts the number of every later constant; NONE is the idle value that getNone hands back.
     */
    public enum Ability implements IMonsterAbilities<Ability> {NONE, SLASH, BACKSLASH, TAILSWIPE, RUSH, SLAM, RIGHT_SLASH, DASH, ENRAGE, INVISIBILITY, STAGGER, LEAP, FLASH, FRENZY;

        public int getOrdinal() {
            return this.ordinal();
        }

        public Ability getNone() {
            return NONE;
        }

    }

    /**
     * onPartAttacked and the stagger animation helpers move among STAGGER, TOPPLE and TAIL_CUT;
     * NONE is the value getNoneStagger returns.
     */
    public enum StaggerState implements IMonsterStaggers<StaggerState> { NONE, STAGGER, TOPPLE, TAIL_CUT;

    }

    /**
     * Sub-steps of the FRENZY ability, carried as ordinals in FRENZY_STATE and compared by ordinal
     * in frenzyAnimation, so reordering the constants changes which animation each stored number
     * selects.
     */
    public enum FrenzyState{
        NONE, START, LEFT, RIGHT, LEFT_TO_RIGHT, RIGHT_TO_LEFT, RIGHT_FINISH, LEFT_FINISH;
    }

    /**
     * Maps each bone name to its parent bone; "Rhyza" is only ever a parent, so it is the root.
     * For example head chains upper_neck, lower_neck, upper, torso, Rhyza. Every bone named in
     * getBoneNameForPart must appear here as a key.
     */
    private static final Map<String, String> RHYZA_HIERARCHY = ImmutableMap.<String, String>builder()
            .put("torso", "Rhyza").put("lower", "torso").put("upper", "torso").put("hip", "lower").put("left_leg", "hip").put("right_leg", "hip").put("tails", "hip").put("left_knee", "left_leg").put("right_knee", "right_leg")
            .put("left_upper_foot", "left_knee").put("right_upper_foot", "right_knee").put("left_lower_foot", "left_upper_foot").put("right_lower_foot", "right_upper_foot").put("toe_1", "left_lower_foot").put("toe_2", "left_lower_foot")
            .put("toe_3", "left_lower_foot").put("toe_4", "right_lower_foot").put("toe_5", "right_lower_foot").put("toe_6", "right_lower_foot").put("right_tail", "tails").put("left_tail", "tails").put("right_tail_1", "right_tail")
            .put("left_tail_1", "left_tail").put("right_tail_2", "right_tail_1").put("left_tail_2", "left_tail_1").put("right_tail_3", "right_tail_2").put("left_tail_3", "left_tail_2").put("right_tail_4", "right_tail_3")
            .put("left_tail_4", "left_tail_3")
            .put("left_arm", "upper").put("right_arm", "upper").put("lower_neck", "upper").put("left_forearm", "left_arm").put("right_forearm", "right_arm").put("left_claw", "left_forearm").put("right_claw", "right_forearm")
            .put("finger_1", "right_claw").put("finger_2", "right_claw").put("finger_3", "right_claw").put("right_thumb", "right_claw").put("finger_4", "left_claw").put("finger_5", "left_claw").put("finger_6", "left_claw").put("left_thumb", "left_claw").put("upper_neck", "lower_neck").put("head", "upper_neck")
            .put("jaw", "head").put("antennas", "head").put("left_antenna", "antennas").put("right_antenna", "antennas")
            .put("la_1", "left_antenna").put("ra_1", "right_antenna").put("la_2", "la_1").put("ra_2", "ra_1").put("la_3", "la_2").put("ra_3", "ra_2").put("la_4", "la_3").put("ra_4", "ra_3").put("la_5", "la_4").put("ra_5", "ra_4").put("ra_6", "la_2")
            .put("ra_7", "ra_6").put("ra_8", "ra_7")
            .build();

    /**
     * Default position offset per bone, keyed by the same names as the hierarchy plus the root
     * "Rhyza".
     */
    private static final Map<String, Vec3> RHYZA_DEFAULT_OFFSETS = ImmutableMap.<String, Vec3>builder()
            .put("Rhyza", new Vec3(0.0, 1.5625, -0.8125)).put("torso", new Vec3(0.0, -0.125, 0.6875)).put("lower", new Vec3(0.0, 0.5625, -0.6875)).put("hip", new Vec3(0.0, -0.3125, 1.25)).put("left_leg", new Vec3(-0.4375, -0.25, 0.1875)).put("left_knee", new Vec3(-0.0625, -1.0816062688827515, 0.34441250562667847)).put("left_upper_foot", new Vec3(0.0, 0.0, 0.75)).put("left_lower_foot", new Vec3(0.0, -0.8125, -0.4375)).put("toe_1", new Vec3(-0.1875, 0.0, -0.1875)).put("toe_2", new Vec3(0.0, 0.0, -0.1875)).put("toe_3", new Vec3(0.1875, 0.0, -0.1875)).put("tails", new Vec3(0.0, 0.28363749384880066, 0.38206249475479126)).put("right_tail", new Vec3(0.1875, 0.0903875008225441, -0.04216250032186508)).put("right_tail_1", new Vec3(0.1875, 0.1596125066280365, 0.3546625077724457)).put("right_tail_2", new Vec3(0.0, 0.25, 0.5625)).put("right_tail_3", new Vec3(0.0, 0.375, 0.875)).put("right_tail_4", new Vec3(0.0, 0.3125, 0.8125)).put("left_tail", new Vec3(-0.1875, 0.0903875008225441, -0.04216250032186508)).put("left_tail_1", new Vec3(-0.1875, 0.1596125066280365, 0.3546625077724457)).put("left_tail_2", new Vec3(0.0, 0.25, 0.5625)).put("left_tail_3", new Vec3(0.0, 0.375, 0.875)).put("left_tail_4", new Vec3(0.0, 0.3125, 0.8125)).put("right_leg", new Vec3(0.5, -0.25, 0.1875)).put("right_knee", new Vec3(0.0, -1.0816062688827515, 0.34441250562667847)).put("right_upper_foot", new Vec3(0.0, 0.0, 0.75)).put("right_lower_foot", new Vec3(0.0, -0.8125, -0.4375)).put("toe_4", new Vec3(-0.1875, 0.0, -0.1875)).put("toe_5", new Vec3(0.0, 0.0, -0.1875)).put("toe_6", new Vec3(0.1875, 0.0, -0.1875)).put("upper", new Vec3(0.0, 0.4375, -1.0)).put("left_arm", new Vec3(-0.4375, -0.25, -0.125)).put("left_forearm", new Vec3(-0.0625, -1.25, 0.8125)).put("left_claw", new Vec3(0.0, -0.8125, 0.3125)).put("finger_4", new Vec3(-0.1875, -0.375, 0.1875)).put("finger_5", new Vec3(0.0, -0.375, 0.1875)).put("finger_6", new Vec3(0.1875, -0.375, 0.1875)).put("left_thumb", new Vec3(0.23012499511241913, -0.041087500751018524, 0.002987500047311187)).put("right_arm", new Vec3(0.4375, -0.25, -0.125)).put("right_forearm", new Vec3(0.0625, -1.25, 0.8125)).put("right_claw", new Vec3(0.0, -0.8125, 0.3125)).put("finger_1", new Vec3(-0.1875, -0.375, 0.1875)).put("finger_2", new Vec3(0.0, -0.375, 0.1875)).put("finger_3", new Vec3(0.1875, -0.375, 0.1875)).put("right_thumb", new Vec3(-0.23012499511241913, -0.041087500751018524, 0.002987500047311187)).put("lower_neck", new Vec3(0.0, -0.1875, -0.3125)).put("upper_neck", new Vec3(0.0, 0.375, -0.5)).put("head", new Vec3(0.0, 0.375, -0.1875)).put("jaw", new Vec3(0.0, -0.375, -0.3125)).put("antennas", new Vec3(0.0, 0.125, -0.0625)).put("left_antenna", new Vec3(-0.4375, 0.0, 0.0)).put("ra_1", new Vec3(0.3659749925136566, 0.5043249726295471, 0.0)).put("ra_2", new Vec3(0.0, 0.0, 0.0)).put("ra_3", new Vec3(0.24786250293254852, 0.032631248235702515, 0.0)).put("ra_4", new Vec3(0.18111249804496765, -0.04853124916553497, 0.0)).put("ra_5", new Vec3(0.09601250290870667, -0.17274999618530273, 0.0)).put("right_antenna", new Vec3(0.4375, 0.0, 0.0)).put("la_1", new Vec3(-0.3659749925136566, 0.5043249726295471, 0.0)).put("la_2", new Vec3(0.0, 0.0, 0.0)).put("la_3", new Vec3(-0.428974986076355, -0.01590000092983246, 0.0)).put("la_4", new Vec3(0.0, 0.0, 0.0)).put("la_5", new Vec3(-0.09601250290870667, -0.17274999618530273, 0.0)).put("ra_6", new Vec3(-0.24786250293254852, 0.032631248235702515, 0.0)).put("ra_7", new Vec3(-0.18111249804496765, -0.04853124916553497, 0.0)).put("ra_8", new Vec3(-0.09601250290870667, -0.17274999618530273, 0.0))
            .build();

    /**
     * Default rotation per bone; only bones with a non-zero resting rotation are listed, so torso,
     * lower, jaw and the tail segments have no entry here.
     */
    private static final Map<String, Vec3> RHYZA_DEFAULT_ROTATIONS = ImmutableMap.<String, Vec3>builder()
            .put("Rhyza", new Vec3(-0.3490999937057495, 0.0, 0.0)).put("hip", new Vec3(-0.13089999556541443, 0.0, 0.0)).put("left_leg", new Vec3(0.7109000086784363, -0.07410000264644623, -0.34139999747276306)).put("left_knee", new Vec3(0.45590001344680786, 0.20360000431537628, 0.16439999639987946)).put("left_lower_foot", new Vec3(0.43630000948905945, 0.0, 0.0)).put("toe_1", new Vec3(-1.0853999853134155, -0.005799999926239252, 0.1265999972820282)).put("toe_2", new Vec3(-1.087499976158142, 0.034699998795986176, 0.049300000071525574)).put("toe_3", new Vec3(-1.0927000045776367, 0.07500000298023224, -0.028300000354647636)).put("tails", new Vec3(-0.1745000034570694, 0.0, 0.0)).put("right_leg", new Vec3(0.7109000086784363, 0.07410000264644623, 0.34139999747276306)).put("right_knee", new Vec3(0.45590001344680786, -0.20360000431537628, -0.16439999639987946)).put("right_lower_foot", new Vec3(0.43630000948905945, 0.0, 0.0)).put("toe_4", new Vec3(-1.0927000045776367, -0.07500000298023224, 0.028300000354647636)).put("toe_5", new Vec3(-1.087499976158142, -0.034699998795986176, -0.049300000071525574)).put("toe_6", new Vec3(-1.0853999853134155, 0.005799999926239252, -0.1265999972820282)).put("upper", new Vec3(0.8289999961853027, 0.0, 0.0)).put("left_arm", new Vec3(-0.5864999890327454, -0.3093000054359436, -0.429500013589859)).put("left_forearm", new Vec3(-0.746999979019165, 0.3424000144004822, 0.49239999055862427)).put("left_claw", new Vec3(0.09390000253915787, -0.3366999924182892, -0.2777999937534332)).put("finger_4", new Vec3(-1.1770000457763672, -0.09459999948740005, -0.08349999785423279)).put("finger_5", new Vec3(-1.177299976348877, -0.010099999606609344, 0.016599999740719795)).put("finger_6", new Vec3(-1.1691999435424805, 0.0738999992609024, 0.1168999969959259)).put("left_thumb", new Vec3(-1.368399977684021, 0.864300012588501, -0.5805000066757202)).put("right_arm", new Vec3(-0.5864999890327454, 0.3093000054359436, 0.429500013589859)).put("right_forearm", new Vec3(-0.746999979019165, -0.3424000144004822, -0.49239999055862427)).put("right_claw", new Vec3(0.09390000253915787, 0.3366999924182892, 0.2777999937534332)).put("finger_1", new Vec3(-1.1691999435424805, -0.0738999992609024, -0.1168999969959259)).put("finger_2", new Vec3(-1.177299976348877, 0.010099999606609344, -0.016599999740719795)).put("finger_3", new Vec3(-1.1770000457763672, 0.09459999948740005, 0.08349999785423279)).put("right_thumb", new Vec3(-1.368399977684021, -0.864300012588501, 0.5805000066757202)).put("lower_neck", new Vec3(-0.21819999814033508, 0.0, 0.0)).put("upper_neck", new Vec3(0.13089999556541443, 0.0, 0.0)).put("head", new Vec3(-0.21819999814033508, 0.0, 0.0)).put("left_antenna", new Vec3(0.1965000033378601, -0.5720999836921692, -0.29760000109672546)).put("right_antenna", new Vec3(0.1965000033378601, 0.5720999836921692, 0.29760000109672546))
            .build();

    /**
     * Cooldowns are compared with f_19797_ minus the matching lastX field, so they are in the same
     * units as f_19797_; an attack is allowed once that difference reaches the cooldown.
     */
    private final int SLASH_COOLDOWN = 70;
    private final int BACKSLASH_COOLDOWN = 70;
    private final int TAILSWIPE_COOLDOWN = 200;
    private final int RUSH_COOLDOWN = 140;
    private final int SLAM_COOLDOWN = 70;
    private final int RIGHT_SLASH_COOLDOWN = 70;
    private final int DASH_COOLDOWN = 200;
    private final int INVISIBILITY_COOLDOWN = 700;
    private final int LEAP_COOLDOWN = 140;
    private final int FLASH_COOLDOWN = 700;
    private final int FRENZY_COOLDOWN = 300;
    /**
     * Starting at -1000 makes f_19797_ - lastX at least 1000 from the very first pass, which
     * already exceeds the largest cooldown (700), so every attack is available at once. For
     * example at f_19797_ = 0, 0 - (-1000) = 1000 >= 700.
     */
    private int lastSlash = -1000;
    private int lastBackslash = -1000;
    private int lastTailswipe = -1000;
    private int lastRush = -1000;
    private int lastSlam = -1000;
    private int lastRightSlash = -1000;
    private int lastDash = -1000;
    private int lastInvisibility = -1000;
    private int lastLeap = -1000;
    private int lastFlash = -1000;
    private int lastFrenzy = -1000;
    /**
     * Synced values registered against this class; their starting values are set in m_8097_.
     */
    private static final EntityDataAccessor<Integer> FRENZY_STATE =
            SynchedEntityData.<Integer>m_135353_(RhyzaEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Integer> FADE_TICKS =
            SynchedEntityData.<Integer>m_135353_(RhyzaEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> INVISIBLE =
            SynchedEntityData.<Boolean>m_135353_(RhyzaEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Countdown for the current invisibility: m_6842_(true) sets it to 150 and handleInvisibility
     * decrements it while INVISIBLE is on; -1 is only the value before the first use.
     */
    private int invisibilityDurationTicks = -1;
    private final RhyzaGroundBehaviorTree groundBehaviorTree;
    private static final EntityDataAccessor<Boolean> RUNNING = SynchedEntityData.<Boolean>m_135353_(RhyzaEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Decremented on every server pass of m_8119_ and reset to 1 by updateGroundMovement when it
     * repaths. Because the decrement runs before the behavior tree, the 1 is back to 0 by the next
     * pass, so a path can be recomputed on every pass that reaches updateGroundMovement.
     */
    private int pathUpdateCooldown = 0;
    /**
     * Part array in the order head, right tail root to tip, left tail root to tip; getBodyParts
     * returns this same array.
     */
    private RhyzaPartEntity[] parts;
    private RhyzaPartEntity head;
    private RhyzaPartEntity right_tail;
    private RhyzaPartEntity right_tail_1;
    private RhyzaPartEntity right_tail_2;
    private RhyzaPartEntity right_tail_3;
    private RhyzaPartEntity right_tail_4;
    private RhyzaPartEntity left_tail;
    private RhyzaPartEntity left_tail_1;
    private RhyzaPartEntity left_tail_2;
    private RhyzaPartEntity left_tail_3;
    private RhyzaPartEntity left_tail_4;
    /**
     * Starting pool for each tail separately; damage only comes off a pool while that tail is not
     * yet cut.
     */
    private final int TAIL_HEALTH = 200;
    private float rightTailHealth;
    private float leftTailHealth;
    /**
     * Cut flags live in synced data so both sides see them; they are also written to the
     * CompoundTag under RightTailCut and LeftTailCut.
     */
    private static final EntityDataAccessor<Boolean> RIGHT_TAIL_CUT =
            SynchedEntityData.<Boolean>m_135353_(RhyzaEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> LEFT_TAIL_CUT =
            SynchedEntityData.<Boolean>m_135353_(RhyzaEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Each ability and stagger helper below pairs one of these states with a named server
     * animation, starting both together and stopping both together.
     */
    public final AnimationState test = new AnimationState();
    public final AnimationState sideWalkAnimation = new AnimationState();
    public final AnimationState idleAnimation = new AnimationState();
    public final AnimationState runAnimation = new AnimationState();
    public final AnimationState runStartAnimation = new AnimationState();
    public final AnimationState runEndAnimation = new AnimationState();
    public final AnimationState slashAnimation = new AnimationState();
    public final AnimationState backslashAnimation = new AnimationState();
    public final AnimationState tailswipeAnimation = new AnimationState();
    public final AnimationState rushAnimation = new AnimationState();
    public final AnimationState slamAnimation = new AnimationState();
    public final AnimationState rightSlashAnimation = new AnimationState();
    public final AnimationState dashAnimation = new AnimationState();
    public final AnimationState enrageAnimation = new AnimationState();
    public final AnimationState staggerAnimation = new AnimationState();
    public final AnimationState toppleAnimation = new AnimationState();
    public final AnimationState leapAnimation = new AnimationState();
    public final AnimationState flashAnimation = new AnimationState();
    public final AnimationState frenzyStartAnimation = new AnimationState();
    public final AnimationState frenzyLeftAnimation = new AnimationState();
    public final AnimationState frenzyLeftToRightAnimation = new AnimationState();
    public final AnimationState frenzyRightAnimation = new AnimationState();
    public final AnimationState frenzyRightToLeftAnimation = new AnimationState();
    public final AnimationState frenzyLeftFinishAnimation = new AnimationState();
    public final AnimationState frenzyRightFinishAnimation = new AnimationState();
    public final AnimationState tailCutAnimation = new AnimationState();

    /**
     * Every part is created at size 1 by 1 with this entity as owner, before parts collects them,
     * and both tail pools begin full at TAIL_HEALTH.
     */
    public RhyzaEntity(EntityType<? extends AbstractLargeMonster<Ability, StaggerState>> pEntityType, Level pLevel) {
        super(pEntityType, pLevel, RhyzaEntity.Ability.class, StaggerState.class);
        head = new RhyzaPartEntity(this, 1.0F, 1.0F);
        right_tail = new RhyzaPartEntity(this, 1.0F, 1.0F);
        right_tail_1 = new RhyzaPartEntity(this, 1.0F, 1.0F);
        right_tail_2 = new RhyzaPartEntity(this, 1.0F, 1.0F);
        right_tail_3 = new RhyzaPartEntity(this, 1.0F, 1.0F);
        right_tail_4 = new RhyzaPartEntity(this, 1.0F, 1.0F);
        left_tail = new RhyzaPartEntity(this, 1.0F, 1.0F);
        left_tail_1 = new RhyzaPartEntity(this, 1.0F, 1.0F);
        left_tail_2 = new RhyzaPartEntity(this, 1.0F, 1.0F);
        left_tail_3 = new RhyzaPartEntity(this, 1.0F, 1.0F);
        left_tail_4 = new RhyzaPartEntity(this, 1.0F, 1.0F);
        parts = new RhyzaPartEntity[]{head, right_tail, right_tail_1, right_tail_2, right_tail_3, right_tail_4, left_tail, left_tail_1, left_tail_2, left_tail_3, left_tail_4};
        groundBehaviorTree = new RhyzaGroundBehaviorTree();
        rightTailHealth = TAIL_HEALTH;
        leftTailHealth = TAIL_HEALTH;
    }

    @Override
    protected void m_8097_() {
        // super runs first so the base entries exist before these six are added; FRENZY_STATE
        // starts at NONE's ordinal, 0, and the flags start false.
        super.m_8097_();
        this.f_19804_.m_135372_(RUNNING, false);
        this.f_19804_.m_135372_(INVISIBLE, false);
        this.f_19804_.m_135372_(RIGHT_TAIL_CUT, false);
        this.f_19804_.m_135372_(LEFT_TAIL_CUT, false);
        this.f_19804_.m_135372_(FADE_TICKS, 0);
        this.f_19804_.m_135372_(FRENZY_STATE, FrenzyState.NONE.ordinal());
    }

    /**
     * Chains nine attribute values onto the builder from Animal.m_21183_(); f_22279_ is later
     * scaled in m_7023_, f_22280_ is used there in the aerial branch, and f_22288_ (0.85 here) is
     * read by m_6135_.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21183_().m_22268_(Attributes.f_22276_, 500.0D).m_22268_(Attributes.f_22279_, 0.4D).m_22268_(Attributes.f_22284_, 20.0D).m_22268_(Attributes.f_22277_, 100.0D).m_22268_(Attributes.f_22281_, 10.0D).m_22268_(Attributes.f_22282_, 5.0D).m_22268_(Attributes.f_22280_, 1.0D).m_22268_(Attributes.f_22278_, 0.95D).m_22268_(Attributes.f_22288_, 0.85D);
    }

    @Override
    protected void m_8099_() {
        // The three stagger-reaction goals are added at priority 0 whatever the tamed state.
        this.f_21345_.m_25352_(0, new RhyzaStaggerGoal(this));
        this.f_21345_.m_25352_(0, new RhyzaToppleGoal(this));
        this.f_21345_.m_25352_(0, new RhyzaTailCutGoal(this));

        // Player targeting is added only while m_21824_() is false.
        if (!this.m_21824_()) {
            this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        }

        // Reduces to !m_21824_() || WANDERING: an untamed entity always wanders, a tamed one only
        // in the WANDERING stance.
        if (!this.m_21824_() || (this.m_21824_() && this.getTamedStance() == TamedStance.WANDERING)) {
            this.f_21345_.m_25352_(0, new LargeMonsterWanderGoal(this, 1.0D));
        }

        // Reduces to !m_21824_() || behavior not PASSIVE, so a passive tamed entity gets none of
        // the attack goals or these target goals.
        if (!this.m_21824_() || (this.m_21824_() && this.getTamedBehavior() != TamedBehavior.PASSIVE)) {
            this.f_21345_.m_25352_(1, new RhyzaEnrageGoal(this));
            this.f_21345_.m_25352_(1, new RhyzaSlashGoal(this));
            this.f_21345_.m_25352_(1, new RhyzaRightSlashGoal(this));
            this.f_21345_.m_25352_(1, new RhyzaBackslashGoal(this));
            this.f_21345_.m_25352_(1, new RhyzaTailswipeGoal(this));
            this.f_21345_.m_25352_(1, new RhyzaRushGoal(this));
            this.f_21345_.m_25352_(1, new RhyzaSlamGoal(this));
            this.f_21345_.m_25352_(1, new RhyzaDashGoal(this));
            this.f_21345_.m_25352_(1, new RhyzaInvisibilityGoal(this));
            this.f_21345_.m_25352_(1, new RhyzaLeapGoal(this));
            this.f_21345_.m_25352_(1, new RhyzaFlashGoal(this));
            this.f_21345_.m_25352_(1, new RhyzaFrenzyGoal(this));
            this.f_21346_.m_25352_(2, new HealPunishGoal(this));
            this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
            this.f_21346_.m_25352_(4, new HighestThreatTargetGoal(this));
            this.f_21346_.m_25352_(5, new SwitchTargetGoal(this));
            // Owner-driven targeting sits at priority 1 and 2, ahead of HurtByTargetGoal and the
            // threat-based goals at 3 to 5.
            this.f_21346_.m_25352_(1, new OwnerHurtTargetGoal(this));
            this.f_21346_.m_25352_(2, new OwnerHurtByTargetGoal(this));
        }

        // Aggressive tamed entities may target any LivingEntity except themselves.
        if (this.m_21824_() && getTamedBehavior() == TamedBehavior.AGGRESSIVE) {
            this.f_21346_.m_25352_(3, new LargeMonsterNearestAttackableTargetGoal<>(this, LivingEntity.class, true, entity -> entity != this));
        }

        if (this.m_21824_() && getTamedStance() == TamedStance.SITTING) {
            this.f_21345_.m_25352_(1, new SitWhenOrderedToGoal(this));
        }

        // Follows the owner with speed 1.0 and the two distances 10 and 5 passed to
        // LargeMonsterFollowOwnerGoal.
        if (this.m_21824_() && getTamedStance() == TamedStance.FOLLOWING) {
            this.f_21345_.m_25352_(2, new LargeMonsterFollowOwnerGoal(this, 1.0D, 10.0F, 5.0F));
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // All the logic below runs only when m_9236_().f_46443_ is false.
        if (!m_9236_().f_46443_) {
            // The last two segments of a cut tail get m_146870_ on every pass, not just the pass
            // where the cut happens.
            if (isRightTailCut()) {
                right_tail_4.m_146870_();
                right_tail_3.m_146870_();
            }
            if (isLeftTailCut()) {
                left_tail_4.m_146870_();
                left_tail_3.m_146870_();
            }
            pathUpdateCooldown--;
            handleInvisibility();

            // Same gate as the attack goals: untamed, or tamed with AGGRESSIVE or NEUTRAL
            // behavior, so PASSIVE never ticks the tree.
            if (!this.m_21824_() || (this.m_21824_() && (getTamedBehavior() == TamedBehavior.AGGRESSIVE || getTamedBehavior() == TamedBehavior.NEUTRAL))) {
                // The tree only ticks with no m_20160_(), outside the SITTING stance and with a
                // non-null m_5448_() target.
                if (!this.m_20160_() && getTamedStance() != TamedStance.SITTING && this.m_5448_() != null) {
                    groundBehaviorTree.tick(this);
                }
            }

        }


    }

    /**
     * Runs every server pass; counts down the invisibility started by m_6842_(true) and clears
     * FADE_TICKS whenever the entity is visible.
     */
    private void handleInvisibility() {
        if (this.m_20145_()) {
            invisibilityDurationTicks--;
            // Ground effects fire when the counter is a multiple of 20. From 150 the decrements
            // give effects at 140, 120, and so on down to 0, up to eight times, and only while
            // m_20096_() and isAttacking() both hold.
            if (invisibilityDurationTicks % 20 == 0 && this.m_20096_() && isAttacking()) {
                spawnGroundEffects(Vec3.f_82478_, 1.0f, 0, 5, 0);
            }
            // If INVISIBLE is on while the counter is still -1, the first pass drops it to -2 and
            // ends invisibility at once.
            if (invisibilityDurationTicks <= 0) {
                this.m_6842_(false);
                setFadeTicks(0);
            }
        } else {
            if (getFadeTicks() > 0) {
                setFadeTicks(0);
            }
        }
    }

    /**
     * Returns FAILURE when following the owner, when attacking or when the target is gone, SUCCESS
     * when close enough or when navigation has stopped, and RUNNING while m_21573_().m_26572_()
     * still reports a path in progress.
     */
    public BehaviorStatus updateGroundMovement(LivingEntity target) {
        if (this.m_21824_() && getTamedStance() == TamedStance.FOLLOWING) {
            return BehaviorStatus.FAILURE;
        }


        // Attacks own movement, so only the running flag is cleared; the current path is left
        // alone.
        if (isAttacking()) {
            setRunning(false);
            return BehaviorStatus.FAILURE;
        }


        // A null target or one whose m_6084_() is false stops navigation outright.
        if (target == null || !target.m_6084_()) {
            setRunning(false);
            this.m_21573_().m_26573_();
            return BehaviorStatus.FAILURE;
        }

        // Close range check on m_20280_(target): at 25 or below the entity stops and counts the
        // approach as done.
        if (this.m_20280_(target) <= 25) {
            setRunning(false);
            this.m_21573_().m_26573_();
            return BehaviorStatus.SUCCESS;
        }

        if (pathUpdateCooldown <= 0) {
            pathUpdateCooldown = 1;

            // Aims at the position returned by getPredictedTargetPosition with the argument 10,
            // not at where the target stands now.
            Vec3 predictedPos = getPredictedTargetPosition(target, 10);
            BlockPos targetPos = BlockPos.m_274446_(predictedPos);

            Path path = this.m_21573_().m_7864_(targetPos, 0);

            // A null path or one where m_77392_() is true keeps the old navigation and still
            // reaches the status check below.
            if (path != null && !path.m_77392_()) {
                Vec3 finalDestination = path.m_77406_().m_252807_();
                double distanceSq = this.m_20182_().m_82557_(finalDestination);
                // Running depends on the path's end node, not the target. An end node 12 blocks
                // away in a straight line gives distanceSq 144 > 100, so run at speed 1.5; at 8
                // blocks, 64, so walk at 1.0.
                double RUN_DISTANCE_THRESHOLD_SQ = 100;

                boolean shouldRun = distanceSq > RUN_DISTANCE_THRESHOLD_SQ;
                setRunning(shouldRun);

                float speed = shouldRun ? 1.5f : 1.0f;

                this.m_21573_().m_26536_(path, speed);
            }
        }

        return this.m_21573_().m_26572_() ? BehaviorStatus.RUNNING : BehaviorStatus.SUCCESS;
    }

    /**
     * m_5448_() may be null here; the main overload's null check turns that into FAILURE.
     */
    public BehaviorStatus updateGroundMovement() {
        return updateGroundMovement(this.m_5448_());
    }


    /**
     * Returns the live array, so a change made by a caller changes this entity's parts.
     */
    @Override
    public LargeMonsterPartEntity<?>[] getBodyParts() {
        return parts;
    }

    public RhyzaPartEntity getHeadPart() {
        return head;
    }

    /**
     * The string keys are the names passed to playAnimation and stopAnimation in the helpers below
     * and must match them exactly, for example "right_slash".
     */
    @Override
    protected void registerServerAnimations() {
        animationPlayer.registerAnimation("walk", RhyzaServerAnimations.walk);
        animationPlayer.registerAnimation("run", RhyzaServerAnimations.run);
        animationPlayer.registerAnimation("run_start", RhyzaServerAnimations.run_start);
        animationPlayer.registerAnimation("run_end", RhyzaServerAnimations.run_end);
        animationPlayer.registerAnimation("side_walk", RhyzaServerAnimations.side_walk);
        animationPlayer.registerAnimation("slash", RhyzaServerAnimations.slash);
        animationPlayer.registerAnimation("backslash", RhyzaServerAnimations.backslash);
        animationPlayer.registerAnimation("tailswipe", RhyzaServerAnimations.tailswipe);
        animationPlayer.registerAnimation("rush", RhyzaServerAnimations.rush);
        animationPlayer.registerAnimation("right_slash", RhyzaServerAnimations.right_slash);
        animationPlayer.registerAnimation("slam", RhyzaServerAnimations.slam);
        animationPlayer.registerAnimation("dash", RhyzaServerAnimations.dash);
        animationPlayer.registerAnimation("enrage", RhyzaServerAnimations.enrage);
        animationPlayer.registerAnimation("stagger", RhyzaServerAnimations.stagger);
        animationPlayer.registerAnimation("topple", RhyzaServerAnimations.topple);
        animationPlayer.registerAnimation("leap", RhyzaServerAnimations.leap);
        animationPlayer.registerAnimation("flash", RhyzaServerAnimations.flash);
        animationPlayer.registerAnimation("frenzy_start", RhyzaServerAnimations.frenzy_start);
        animationPlayer.registerAnimation("frenzy_left", RhyzaServerAnimations.frenzy_left);
        animationPlayer.registerAnimation("frenzy_left_to_right", RhyzaServerAnimations.frenzy_left_to_right);
        animationPlayer.registerAnimation("frenzy_right", RhyzaServerAnimations.frenzy_right);
        animationPlayer.registerAnimation("frenzy_right_to_left", RhyzaServerAnimations.frenzy_right_to_left);
        animationPlayer.registerAnimation("frenzy_left_finish", RhyzaServerAnimations.frenzy_left_finish);
        animationPlayer.registerAnimation("frenzy_right_finish", RhyzaServerAnimations.frenzy_right_finish);
        animationPlayer.registerAnimation("tail_cut", RhyzaServerAnimations.tail_cut);
        animationPlayer.registerAnimation("test", RhyzaServerAnimations.test);

    }

    /**
     * Matches by identity against each part field; the returned name is a key in RHYZA_HIERARCHY.
     * Any part not held in these fields yields null.
     */
    @Override
    protected String getBoneNameForPart(LargeMonsterPartEntity<?> part) {
        if (part == head) return "head";
        if (part == right_tail) return "right_tail";
        if (part == right_tail_1) return "right_tail_1";
        if (part == right_tail_2) return "right_tail_2";
        if (part == right_tail_3) return "right_tail_3";
        if (part == right_tail_4) return "right_tail_4";

        if (part == left_tail) return "left_tail";
        if (part == left_tail_1) return "left_tail_1";
        if (part == left_tail_2) return "left_tail_2";
        if (part == left_tail_3) return "left_tail_3";
        if (part == left_tail_4) return "left_tail_4";
        return null;
    }

    @Override
    protected Map<String, String> getBoneHierarchy() {
        return RHYZA_HIERARCHY;
    }

    @Override
    protected Map<String, Vec3> getDefaultOffsets() {
        return RHYZA_DEFAULT_OFFSETS;
    }

    @Override
    protected Map<String, Vec3> getDefaultRotations() {
        return RHYZA_DEFAULT_ROTATIONS;
    }

    /**
     * Every helper runs on each call. Abilities come from one value, so at most one ability
     * animation plays, but stagger animations are chosen independently and can run beside one.
     */
    @Override
    protected void setupAnimationStates() {
        idleAnimation();
        runAnimation();
        slashAnimation();
        backslashAnimation();
        tailswipeAnimation();
        rushAnimation();
        slamAnimation();
        rightSlashAnimation();
        dashAnimation();
        enrageAnimation();
        invisibilityAnimation();
        staggerAnimation();
        toppleAnimation();
        leapAnimation();
        flashAnimation();
        frenzyAnimation();
        tailCutAnimation();
    }

    /**
     * The amount is 0 unless the pose is STANDING, the entity is not attacking and m_20096_() is
     * true; otherwise pPartialTick times 6, capped at 1. For example 0.1 gives 0.6, while 0.2
     * gives 1.2 and is capped to 1.
     */
    protected void m_267689_(float pPartialTick) {
        float amount;
        if (this.m_20089_() != Pose.STANDING || (isAttacking()) || !this.m_20096_()) {
            amount = 0.0F;
        } else {
            amount = Math.min(pPartialTick * 6.0F, 1.0F);
        }
        this.f_267362_.m_267566_(amount, 0.2F);
    }

    private void idleAnimation(){
    }

    private void runAnimation(){
    }

    /**
     * The m_216984_() check lets m_216977_ and playAnimation run only when it returns false, so
     * repeated passes during SLASH do not restart the animation; every pass in any other ability
     * stops both.
     */
    private void slashAnimation(){
        if(getCurrentAbility() == RhyzaEntity.Ability.SLASH) {
            if (!this.slashAnimation.m_216984_()) {
                this.slashAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("slash", 1.0F);
            }
        }else {
            this.slashAnimation.m_216973_();
            animationPlayer.stopAnimation("slash");
        }
    }

    private void backslashAnimation(){
        if(getCurrentAbility() == RhyzaEntity.Ability.BACKSLASH) {
            if (!this.backslashAnimation.m_216984_()) {
                this.backslashAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("backslash", 1.0F);
            }
        }else {
            this.backslashAnimation.m_216973_();
            animationPlayer.stopAnimation("backslash");
        }
    }

    private void tailswipeAnimation(){
        if(getCurrentAbility() == RhyzaEntity.Ability.TAILSWIPE) {
            if (!this.tailswipeAnimation.m_216984_()) {
                this.tailswipeAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("tailswipe", 1.0F);
            }
        }else {
            this.tailswipeAnimation.m_216973_();
            animationPlayer.stopAnimation("tailswipe");
        }
    }

    private void rushAnimation(){
        if(getCurrentAbility() == RhyzaEntity.Ability.RUSH) {
            if (!this.rushAnimation.m_216984_()) {
                this.rushAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("rush", 1.0F);
            }
        }else {
            this.rushAnimation.m_216973_();
            animationPlayer.stopAnimation("rush");
        }
    }

    private void slamAnimation(){
        if(getCurrentAbility() == RhyzaEntity.Ability.SLAM) {
            if (!this.slamAnimation.m_216984_()) {
                this.slamAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("slam", 1.0F);
            }
        }else {
            this.slamAnimation.m_216973_();
            animationPlayer.stopAnimation("slam");
        }
    }

    private void rightSlashAnimation(){
        if(getCurrentAbility() == RhyzaEntity.Ability.RIGHT_SLASH) {
            if (!this.rightSlashAnimation.m_216984_()) {
                this.rightSlashAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("right_slash", 1.0F);
            }
        }else {
            this.rightSlashAnimation.m_216973_();
            animationPlayer.stopAnimation("right_slash");
        }
    }

    /**
     * DASH plays at 0.8 speed; stagger, topple and tail_cut do too, the rest at 1.0.
     */
    private void dashAnimation(){
        if(getCurrentAbility() == RhyzaEntity.Ability.DASH) {
            if (!this.dashAnimation.m_216984_()) {
                this.dashAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("dash", 0.8F);
            }
        }else {
            this.dashAnimation.m_216973_();
            animationPlayer.stopAnimation("dash");
        }
    }

    private void enrageAnimation(){
        if(getCurrentAbility() == RhyzaEntity.Ability.ENRAGE) {
            if (!this.enrageAnimation.m_216984_()) {
                this.enrageAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("enrage", 1.0F);
            }
        }else {
            this.enrageAnimation.m_216973_();
            animationPlayer.stopAnimation("enrage");
        }
    }

    /**
     * INVISIBILITY has no dedicated animation and drives sideWalkAnimation with "side_walk"
     * instead.
     */
    private void invisibilityAnimation(){
        if(getCurrentAbility() == RhyzaEntity.Ability.INVISIBILITY) {
            if (!this.sideWalkAnimation.m_216984_()) {
                this.sideWalkAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("side_walk", 1.0F);
            }
        }else {
            this.sideWalkAnimation.m_216973_();
            animationPlayer.stopAnimation("side_walk");
        }
    }

    private void staggerAnimation(){
        if(getCurrentStaggerState() == RhyzaEntity.StaggerState.STAGGER) {
            if (!this.staggerAnimation.m_216984_()) {
                this.staggerAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("stagger", 0.8F);
            }
        }else {
            this.staggerAnimation.m_216973_();
            animationPlayer.stopAnimation("stagger");
        }
    }

    private void toppleAnimation(){
        if(getCurrentStaggerState() == RhyzaEntity.StaggerState.TOPPLE) {
            if (!this.toppleAnimation.m_216984_()) {
                this.toppleAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("topple", 0.8F);
            }
        }else {
            this.toppleAnimation.m_216973_();
            animationPlayer.stopAnimation("topple");
        }
    }

    private void leapAnimation(){
        if(getCurrentAbility() == RhyzaEntity.Ability.LEAP) {
            if (!this.leapAnimation.m_216984_()) {
                this.leapAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("leap", 1.0F);
            }
        }else {
            this.leapAnimation.m_216973_();
            animationPlayer.stopAnimation("leap");
        }
    }

    private void flashAnimation(){
        if(getCurrentAbility() == RhyzaEntity.Ability.FLASH) {
            if (!this.flashAnimation.m_216984_()) {
                this.flashAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("flash", 1.0F);
            }
        }else {
            this.flashAnimation.m_216973_();
            animationPlayer.stopAnimation("flash");
        }
    }

    /**
     * Each of the seven blocks needs FRENZY and one exact frenzy state, so at most one frenzy
     * animation plays. On a change such as LEFT to LEFT_TO_RIGHT, the same pass stops frenzy_left
     * and starts frenzy_left_to_right; FRENZY with state NONE plays none of them.
     */
    private void frenzyAnimation(){
        if(getCurrentAbility() == RhyzaEntity.Ability.FRENZY && getFrenzyState() == FrenzyState.START.ordinal()) {
            if (!this.frenzyStartAnimation.m_216984_()) {
                this.frenzyStartAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("frenzy_start", 1.0F);
            }
        }else {
            this.frenzyStartAnimation.m_216973_();
            animationPlayer.stopAnimation("frenzy_start");
        }
        if(getCurrentAbility() == RhyzaEntity.Ability.FRENZY && getFrenzyState() == FrenzyState.LEFT.ordinal()) {
            if (!this.frenzyLeftAnimation.m_216984_()) {
                this.frenzyLeftAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("frenzy_left", 1.0F);
            }
        }else {
            this.frenzyLeftAnimation.m_216973_();
            animationPlayer.stopAnimation("frenzy_left");
        }
        if(getCurrentAbility() == RhyzaEntity.Ability.FRENZY && getFrenzyState() == FrenzyState.LEFT_TO_RIGHT.ordinal()) {
            if (!this.frenzyLeftToRightAnimation.m_216984_()) {
                this.frenzyLeftToRightAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("frenzy_left_to_right", 1.0F);
            }
        }else {
            this.frenzyLeftToRightAnimation.m_216973_();
            animationPlayer.stopAnimation("frenzy_left_to_right");
        }
        if(getCurrentAbility() == RhyzaEntity.Ability.FRENZY && getFrenzyState() == FrenzyState.RIGHT.ordinal()) {
            if (!this.frenzyRightAnimation.m_216984_()) {
                this.frenzyRightAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("frenzy_right", 1.0F);
            }
        }else {
            this.frenzyRightAnimation.m_216973_();
            animationPlayer.stopAnimation("frenzy_right");
        }
        if(getCurrentAbility() == RhyzaEntity.Ability.FRENZY && getFrenzyState() == FrenzyState.RIGHT_TO_LEFT.ordinal()) {
            if (!this.frenzyRightToLeftAnimation.m_216984_()) {
                this.frenzyRightToLeftAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("frenzy_right_to_left", 1.0F);
            }
        }else {
            this.frenzyRightToLeftAnimation.m_216973_();
            animationPlayer.stopAnimation("frenzy_right_to_left");
        }
        if(getCurrentAbility() == RhyzaEntity.Ability.FRENZY && (getFrenzyState() == FrenzyState.LEFT_FINISH.ordinal())) {
            if (!this.frenzyLeftFinishAnimation.m_216984_()) {
                this.frenzyLeftFinishAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("frenzy_left_finish", 1.0F);
            }
        }else {
            this.frenzyLeftFinishAnimation.m_216973_();
            animationPlayer.stopAnimation("frenzy_left_finish");
        }
        if(getCurrentAbility() == RhyzaEntity.Ability.FRENZY && getFrenzyState() == FrenzyState.RIGHT_FINISH.ordinal()) {
            if (!this.frenzyRightFinishAnimation.m_216984_()) {
                this.frenzyRightFinishAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("frenzy_right_finish", 1.0F);
            }
        }else {
            this.frenzyRightFinishAnimation.m_216973_();
            animationPlayer.stopAnimation("frenzy_right_finish");
        }
    }

    private void tailCutAnimation(){
        if(getCurrentStaggerState() == RhyzaEntity.StaggerState.TAIL_CUT) {
            if (!this.tailCutAnimation.m_216984_()) {
                this.tailCutAnimation.m_216977_(this.f_19797_);
                animationPlayer.playAnimation("tail_cut", 0.8F);
            }
        }else {
            this.tailCutAnimation.m_216973_();
            animationPlayer.stopAnimation("tail_cut");
        }
    }

    public Ability getNoneAbility() { return Ability.NONE; }

    public StaggerState getNoneStagger() { return StaggerState.NONE; }

    /**
     * Sets STAGGER directly, without touching staggerHealth, staggerCount or toppleCount.
     */
    public void setStaggerForFlash() { setCurrentStaggerState(StaggerState.STAGGER); }

    public void setToppleForFlashIfAerial() {

    }

    /**
     * Scales part damage into stagger and tail pools, then forwards damage to the whole body
     * through m_6469_; the return value is m_6469_'s result except for the two early false
     * returns.
     */
    @Override
    public boolean onPartAttacked(LargeMonsterPartEntity<?> pPart, DamageSource pSource, float pAmount) {
        // Hits whose m_7639_() is not a LivingEntity do nothing to the body, pools or stagger.
        if (!(pSource.m_7639_() instanceof LivingEntity)) return false;
        if (pPart instanceof RhyzaPartEntity rhyzaPartEntity) {
            if (pSource.m_7639_() == this) {
                return false;
            }
            // Pool damage depends on the source. With pAmount 20: a non-player gives 4, a player
            // whose source has the f_268524_ tag gives 10, any other player hit gives 20.
            float partAmount = pAmount;
            if (!(pSource.m_7639_() instanceof Player)) {
                partAmount = pAmount / 5;
            } else if (pSource.m_269533_(DamageTypeTags.f_268524_)) {
                partAmount = pAmount / 2;
            }

            if (rhyzaPartEntity == head) {
                // When the pool empties, a stagger during TOPPLE becomes STAGGER, a stagger during
                // STAGGER becomes TOPPLE, and otherwise TOPPLE only when staggerCount is a
                // non-zero multiple of 3. From NONE each time: counts 0, 1, 2 give STAGGER, count
                // 3 gives TOPPLE.
                this.staggerHealth -= partAmount;
                if (staggerHealth <= 0) {
                    if(getCurrentStaggerState() == StaggerState.TOPPLE){
                        setCurrentStaggerState(StaggerState.STAGGER);
                    }else if(getCurrentStaggerState() == StaggerState.STAGGER) {
                        setCurrentStaggerState(StaggerState.TOPPLE);
                        toppleCount++;
                    } else if(staggerCount % 3 == 0 && staggerCount != 0){
                        setCurrentStaggerState(StaggerState.TOPPLE);
                        toppleCount++;
                    }else{
                        setCurrentStaggerState(StaggerState.STAGGER);
                    }
                    staggerCount++;
                    // The pool is replaced, not topped up, so overkill damage is dropped. With
                    // getHeadHealth() 80: after the first break count 1 gives 120, then 160, 200,
                    // 240.
                    staggerHealth = getHeadHealth() * (1 + 0.5F * staggerCount);
                }
                // Checked on every head hit, but hasDroppedToppleLoot limits the drop to once, at
                // the head part's position, after the first topple of an untamed entity.
                if(!this.m_21824_() && toppleCount == 1 && !hasDroppedToppleLoot){
                    ItemStack item = new ItemStack(ModItems.RHYZA_CARAPACE.get());
                    ItemEntity itemEntity = new ItemEntity(m_9236_(), getHeadPart().m_20185_(), getHeadPart().m_20186_(), getHeadPart().m_20189_(), item);
                    m_9236_().m_7967_(itemEntity);
                    hasDroppedToppleLoot = true;
                }

                // The body takes the unscaled pAmount times 1.25, so 20 becomes 25; the head never
                // falls through to the tail checks.
                return this.m_6469_(pSource, pAmount * 1.25F);
            }
            if (isRightTailPart(rhyzaPartEntity)) {
                if (!isRightTailCut()) {
                    rightTailHealth -= partAmount;
                }
                // The cut happens on the hit that takes the pool to 0 or below; later hits skip
                // both the pool and this block.
                if (!isRightTailCut() && rightTailHealth <= 0){
                    setRightTailCut(true);
                    setCurrentStaggerState(StaggerState.TAIL_CUT);
                    // The spawned tail starts at segment 4 and moves horizontally along the
                    // m_82541_() of the offset from body to hit part, scaled by 0.1, with 0.8
                    // upward.
                    Vec3 directionToPart = pPart.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                    float tailYaw = this.m_146908_();
                    RhyzaPartEntity part = right_tail_4;
                    double flingSpeed = 0.1;
                    double upwardSpeed = 0.8;
                    RhyzaTailEntity tailEntity = new RhyzaTailEntity(m_9236_(), part.m_20185_(), part.m_20186_(), part.m_20189_(), tailYaw);
                    tailEntity.m_20334_(directionToPart.f_82479_ * flingSpeed, upwardSpeed, directionToPart.f_82481_ * flingSpeed);
                    m_9236_().m_7967_(tailEntity);
                }
            }
            if(isLeftTailPart(rhyzaPartEntity)){
                if (!isLeftTailCut()) {
                    leftTailHealth -= partAmount;
                }
                if (!isLeftTailCut() && leftTailHealth <= 0){
                    setLeftTailCut(true);
                    setCurrentStaggerState(StaggerState.TAIL_CUT);

                    Vec3 directionToPart = pPart.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                    float tailYaw = this.m_146908_();
                    RhyzaPartEntity part = left_tail_4;
                    double flingSpeed = 0.1;
                    double upwardSpeed = 0.8;
                    RhyzaTailEntity tailEntity = new RhyzaTailEntity(m_9236_(), part.m_20185_(), part.m_20186_(), part.m_20189_(), tailYaw);
                    tailEntity.m_20334_(directionToPart.f_82479_ * flingSpeed, upwardSpeed, directionToPart.f_82481_ * flingSpeed);
                    m_9236_().m_7967_(tailEntity);
                }
            }

            // Tail hits pass the unscaled pAmount to the body, whether or not the tail is already
            // cut.
            return this.m_6469_(pSource, pAmount);
        }

        // Parts that are not RhyzaPartEntity pass damage through unchanged.
        return this.m_6469_(pSource, pAmount);
    }

    /**
     * Sets vertical speed to the f_22288_ attribute times m_20098_(), keeping horizontal motion;
     * with 0.85 and a factor of 1.0 that gives 0.85.
     */
    protected void m_6135_() {
        double jumpStrength = this.m_21133_(Attributes.f_22288_);
        Vec3 motion = this.m_20184_();
        this.m_20334_(motion.f_82479_, jumpStrength * this.m_20098_(), motion.f_82481_);
        this.f_19812_ = true;
    }

    @Override
    protected SoundEvent getMusic() {
        return ModSounds.RHYZA_THEME.get();
    }

    /**
     * Returns null, so no offspring is produced.
     */
    @Override
    @Nullable
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob ageableMob) {
        return null;
    }

    public boolean isRunning() {
        return this.f_19804_.m_135370_(RUNNING);
    }

    public void setRunning(boolean pRunning) {
        this.f_19804_.m_135381_(RUNNING, pRunning);
    }

    /**
     * The zone is the oriented box given by offset (0, 0, 2) and sizes 8, 9, 6. Cooldown example:
     * with lastSlash 500, f_19797_ 569 gives 69 < 70 and fails, 570 passes.
     */
    public boolean trySlash() {
        if (this.m_5448_() == null) return false;

        var target = this.m_5448_();
        boolean isTargetInZone = isTargetInOrientedBox(target, new Vec3(0.0, 0.0, 2.0), 8.0, 9.0, 6.0);
        return isTargetInZone && !isAttacking() && this.f_19797_ - lastSlash >= SLASH_COOLDOWN;
    }

    /**
     * Stamps the cooldown and sets the ability without rechecking zone or cooldown, so callers
     * must gate it with trySlash; the other start methods behave the same way.
     */
    public BehaviorStatus startSlash() {
        this.lastSlash = this.f_19797_;
        setCurrentAbility(RhyzaEntity.Ability.SLASH);
        return BehaviorStatus.SUCCESS;
    }

    public boolean tryBackslash() {
        if (this.m_5448_() == null) return false;
        var target = this.m_5448_();

        // Either of two boxes counts: one offset to -6 on the third axis and one to +2.
        boolean zone1 = isTargetInOrientedBox(target, new Vec3(0.0, 0.0, -6.0), 8.0, 10.0, 4.0);
        boolean zone2 = isTargetInOrientedBox(target, new Vec3(0.0, 0.0, 2.0), 10.0, 10.0, 4.0);

        boolean isTargetInZone = zone1 || zone2;

        return isTargetInZone && !isAttacking() && this.f_19797_ - lastBackslash >= BACKSLASH_COOLDOWN;
    }

    public BehaviorStatus startBackslash() {
        this.lastBackslash = this.f_19797_;
        setCurrentAbility(RhyzaEntity.Ability.BACKSLASH);
        return BehaviorStatus.SUCCESS;
    }

    public boolean tryTailswipe() {
        if (this.m_5448_() == null) return false;

        var target = this.m_5448_();
        boolean isTargetInZone = isTargetInOrientedBox(target, new Vec3(0.0, 0.0, 3.0), 4.0, 6.0, 4.0);
        return isTargetInZone && !isAttacking() && this.f_19797_ - lastTailswipe >= TAILSWIPE_COOLDOWN;
    }

    public BehaviorStatus startTailswipe() {
        this.lastTailswipe = this.f_19797_;
        setCurrentAbility(RhyzaEntity.Ability.TAILSWIPE);
        return BehaviorStatus.SUCCESS;
    }

    public boolean tryRush() {
        if (this.m_5448_() == null) return false;

        var target = this.m_5448_();
        boolean isTargetInZone = isTargetInOrientedBox(target, new Vec3(0.0, 0.0, 10.0), 4.0, 6.0, 4.0);
        return isTargetInZone && !isAttacking() && this.f_19797_ - lastRush >= RUSH_COOLDOWN;
    }

    public BehaviorStatus startRush() {
        this.lastRush = this.f_19797_;
        setCurrentAbility(RhyzaEntity.Ability.RUSH);
        return BehaviorStatus.SUCCESS;
    }

    public boolean trySlam() {
        if (this.m_5448_() == null) return false;

        var target = this.m_5448_();
        boolean isTargetInZone = isTargetInOrientedBox(target, new Vec3(0.0, 0.0, 8.0), 4.0, 6.0, 4.0);
        return isTargetInZone && !isAttacking() && this.f_19797_ - lastSlam >= SLAM_COOLDOWN;
    }

    public BehaviorStatus startSlam() {
        this.lastSlam = this.f_19797_;
        setCurrentAbility(RhyzaEntity.Ability.SLAM);
        return BehaviorStatus.SUCCESS;
    }

    public boolean tryRightSlash() {
        if (this.m_5448_() == null) return false;

        var target = this.m_5448_();
        boolean isTargetInZone = isTargetInOrientedBox(target, new Vec3(0.0, 0.0, -3.0), 8.0, 6.0, 4.0);
        return isTargetInZone && !isAttacking() && this.f_19797_ - lastRightSlash >= RIGHT_SLASH_COOLDOWN;
    }

    public BehaviorStatus startRightSlash() {
        this.lastRightSlash = this.f_19797_;
        setCurrentAbility(RhyzaEntity.Ability.RIGHT_SLASH);
        return BehaviorStatus.SUCCESS;
    }

    /**
     * Uses m_20280_ below 225 instead of a box, and refuses when isStuckForLongerThan(6) is true.
     */
    public boolean tryDash() {
        if (this.m_5448_() == null || isStuckForLongerThan(6)) return false;

        return this.m_20280_(this.m_5448_()) < 225 && !isAttacking() && this.f_19797_ - lastDash >= DASH_COOLDOWN;
    }

    public BehaviorStatus startDash() {
        this.lastDash = this.f_19797_;
        setCurrentAbility(RhyzaEntity.Ability.DASH);
        return BehaviorStatus.SUCCESS;
    }

    public boolean tryInvisibility() {
        if (this.m_5448_() == null) return false;

        // Needs isEnraged(), m_20280_ below 400 and the 700 cooldown.
        return isEnraged() && this.m_20280_(this.m_5448_()) < 400 && !isAttacking() && this.f_19797_ - lastInvisibility >= INVISIBILITY_COOLDOWN;
    }

    public BehaviorStatus startInvisibility() {
        this.lastInvisibility = this.f_19797_;
        setCurrentAbility(RhyzaEntity.Ability.INVISIBILITY);
        return BehaviorStatus.SUCCESS;
    }

    public boolean tryLeap() {
        // Leap needs isEnraged() and a target in the box offset 15 on the third axis.
        if (this.m_5448_() == null || !isEnraged()) return false;

        var target = this.m_5448_();
        boolean isTargetInZone = isTargetInOrientedBox(target, new Vec3(0.0, 0.0, 15.0), 8.0, 8.0, 8.0);
        return isTargetInZone && !isAttacking() && this.f_19797_ - lastLeap >= LEAP_COOLDOWN;
    }

    public BehaviorStatus startLeap() {
        this.lastLeap = this.f_19797_;
        setCurrentAbility(RhyzaEntity.Ability.LEAP);
        return BehaviorStatus.SUCCESS;
    }

    public boolean tryFlash() {
        if (this.m_5448_() == null || !isEnraged()) return false;

        // Needs isEnraged() and m_20280_ below 625, with the 700 cooldown.
        return this.m_20280_(this.m_5448_()) < 625 && !isAttacking() && this.f_19797_ - lastFlash >= FLASH_COOLDOWN;
    }

    public BehaviorStatus startFlash() {
        this.lastFlash = this.f_19797_;
        setCurrentAbility(RhyzaEntity.Ability.FLASH);
        return BehaviorStatus.SUCCESS;
    }

    public boolean tryFrenzy() {
        if (this.m_5448_() == null) return false;

        var target = this.m_5448_();
        boolean isTargetInZone = isTargetInOrientedBox(target, new Vec3(0.0, 0.0, 3.0), 8.0, 6.0, 6.0);
        return isTargetInZone && !isAttacking() && this.f_19797_ - lastFrenzy >= FRENZY_COOLDOWN;
    }

    public BehaviorStatus startFrenzy() {
        this.lastFrenzy = this.f_19797_;
        setCurrentAbility(RhyzaEntity.Ability.FRENZY);
        return BehaviorStatus.SUCCESS;
    }

    public int getFadeTicks() {
        return this.f_19804_.m_135370_(FADE_TICKS);
    }

    public void setFadeTicks(int ticks) {
        this.f_19804_.m_135381_(FADE_TICKS, ticks);
    }

    /**
     * Reads the synced INVISIBLE flag, which is what handleInvisibility tests.
     */
    @Override
    public boolean m_20145_() {
        return this.f_19804_.m_135370_(INVISIBLE);
    }

    @Override
    public void m_6842_(boolean invisible) {
        this.f_19804_.m_135381_(INVISIBLE, invisible);
        if (invisible) {
            invisibilityDurationTicks = 150;
        }
    }

    /**
     * Returns the raw int; compare it with FrenzyState ordinals, as frenzyAnimation does.
     */
    public int getFrenzyState() {
        return this.f_19804_.m_135370_(FRENZY_STATE);
    }

    public void setFrenzyState(int state) {
        this.f_19804_.m_135381_(FRENZY_STATE, state);
    }

    @Override
    public boolean isFlashable() { return false;}

    /**
     * Base for the head stagger pool, which grows by half of this per stagger in onPartAttacked.
     */
    @Override
    public int getHeadHealth() { return 80; }


    @Override
    public void m_7023_(Vec3 pTravelVector) {
        // Only a Player rider steers: strafe is halved and backward or zero forward input is
        // scaled by 0.25, so f_20902_ of -1 becomes -0.25.
        if (this.m_20160_() && this.m_6688_() instanceof Player passenger) {
            float forward = passenger.f_20902_;
            float strafe = passenger.f_20900_ * 0.5F;

            if (forward <= 0.0F) {
                forward *= 0.25F;
            }
            if (this.m_20160_() && this.m_6688_() instanceof Player) {
                // The key states come from the Minecraft client instance's f_91066_ options and
                // are read only when m_6109_() is true.
                if (this.m_6109_() && Minecraft.m_91087_().f_91066_.f_92089_.m_90857_()) {
                    this.m_6862_(true);
                } else {
                    this.m_6862_(false);
                }
            }
            if(this instanceof IFlyingMonster flyer && flyer.isAerial()) {
                this.m_7910_((float) this.m_21133_(Attributes.f_22280_));
            } else if (this.m_6109_() && Minecraft.m_91087_().f_91066_.f_92091_.m_90857_()) {
                this.m_7910_((float) this.m_21133_(Attributes.f_22279_) * 2);
                setRunning(true);
            } else {
                this.m_7910_((float) this.m_21133_(Attributes.f_22279_) * 0.75f);
                setRunning(false);
            }

            // Rider input replaces the incoming horizontal components; the vertical component of
            // pTravelVector is kept.
            super.m_7023_(new Vec3(strafe, pTravelVector.f_82480_, forward));
        } else {
            super.m_7023_(pTravelVector);
        }
    }

    public boolean m_5545_(LevelAccessor pLevel, MobSpawnType pSpawnReason) {
        // True when the value from m_217043_().m_188500_() is at least 0.5.
        return this.m_217043_().m_188500_() >= 0.5D;
    }

    /**
     * Identity checks over the five right segments; isLeftTailPart does the same for the left
     * five.
     */
    public boolean isRightTailPart(RhyzaPartEntity part) {
        return part == right_tail || part == right_tail_1 || part == right_tail_2 || part == right_tail_3 || part == right_tail_4;
    }

    public boolean isLeftTailPart(RhyzaPartEntity part) {
        return part == left_tail || part == left_tail_1 || part == left_tail_2 || part == left_tail_3 || part == left_tail_4;
    }

    public boolean isRightTailCut() {
        return this.f_19804_.m_135370_(RIGHT_TAIL_CUT);
    }

    public void setRightTailCut(boolean rightTailCut) {
        this.f_19804_.m_135381_(RIGHT_TAIL_CUT, rightTailCut);
    }

    public boolean isLeftTailCut() {
        return this.f_19804_.m_135370_(LEFT_TAIL_CUT);
    }

    public void setLeftTailCut(boolean leftTailCut) {
        this.f_19804_.m_135381_(LEFT_TAIL_CUT, leftTailCut);
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        // Both tail pools are written together with the flags, which the load below relies on.
        pCompound.m_128379_("RightTailCut", this.isRightTailCut());
        pCompound.m_128379_("LeftTailCut", this.isLeftTailCut());
        pCompound.m_128350_("RightTailHealth", this.rightTailHealth);
        pCompound.m_128350_("LeftTailHealth", this.leftTailHealth);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.setRightTailCut(pCompound.m_128471_("RightTailCut"));
        this.setLeftTailCut(pCompound.m_128471_("LeftTailCut"));
        // When the keys are absent, the constructor's pools stay.
        if (pCompound.m_128441_("RightTailHealth")) {
            // LeftTailHealth is read under the RightTailHealth check because m_7380_ writes both
            // keys together.
            this.rightTailHealth = pCompound.m_128457_("RightTailHealth");
            this.leftTailHealth = pCompound.m_128457_("LeftTailHealth");
        }
    }

}
