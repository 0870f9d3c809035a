/*
 * Base class for large tamable, rideable monsters with detachable body parts, synced head and body
 * rotation, queued damage, enrage, flash-driven stagger and a set of targeting helpers for
 * abilities. On the server each tick, `m_8119_` runs these steps in order: fly toggling, the
 * animation player, part placement, queued damage, stuck detection, target velocity sampling,
 * music and the enrage countdown. Subclasses supply bone data, body parts, ability and stagger
 * enums, and goals through the abstract methods. Rotation, ability, stagger, enrage and tamed
 * settings live in synced entity data, so clients read what the server writes. Threat, enrage
 * budget, stagger counters and flash counters are plain fields shared between the damage, flash
 * and NBT code.
 */
package net.quaralia.monsterexpansion.entity.custom;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Collectors;

import net.quaralia.monsterexpansion.entity.ai.control.BigMobMoveControl;
import net.quaralia.monsterexpansion.entity.ai.control.BigMobPathNavigate;
import net.quaralia.monsterexpansion.entity.animations.hitbox.AnimationPlayer;
import net.quaralia.monsterexpansion.entity.custom.effect.HeavingGroundEffectEntity;
import net.quaralia.monsterexpansion.entity.custom.effect.ShockwaveEntity;
import net.quaralia.monsterexpansion.entity.custom.effect.SmashedGroundEffectEntity;
import net.quaralia.monsterexpansion.network.GenericParticlePacket;
import net.quaralia.monsterexpansion.network.ModNetwork;
import net.quaralia.monsterexpansion.network.SoundPacket;
import net.quaralia.monsterexpansion.particles.options.BigDustParticleOptions;
import net.quaralia.monsterexpansion.particles.options.DebrisParticleOptions;
import net.quaralia.monsterexpansion.particles.options.DustParticleOptions;
import net.quaralia.monsterexpansion.screen.MonsterMenu;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PlayerRideable;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Abstract base class for large monsters, implementing common functionality
 * including goal management, rotation smoothing, part positioning, queued damage,
 * enrage mechanics, stagger/flash subsystem, ability-based AI support,
 * targeting helpers and riding.
 */
public abstract class AbstractLargeMonster<T extends Enum<T> & IMonsterAbilities<T>, S extends Enum<S> & IMonsterStaggers<S>> extends TamableAnimal implements PlayerRideable, MenuProvider {
	
    /**
     * Damage taken per attacker UUID, summed across hits; `handleMusic` treats every key as a
     * player who may hear the theme.
     */
    protected final Map<UUID, Float> threatMap = Maps.newHashMap();
    /**
     * UUIDs that have been sent a looping-music packet and not yet a stop packet, so each player
     * gets one start and one stop.
     */
    private final Set<UUID> playersWithMusic = new HashSet<>();

    // --- SYNCED DATA FOR HEAD ROTATION ---
    protected static final EntityDataAccessor<Float> TARGET_YAW = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135029_);
    /**
     * Rotation state is synced so clients can run `handleRotation` from the same start yaw,
     * target, duration and tick count as the server.
     */
    protected static final EntityDataAccessor<Float> TARGET_PITCH = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Integer> TURN_DURATION = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Byte> TURN_DIRECTION = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135027_);
    protected static final EntityDataAccessor<Boolean> MANUAL_ROTAION = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> SMOOTH_ROTATION = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135035_); // ease-in / ease-out
    protected static final EntityDataAccessor<Float> ROTATION_START_YAW = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Float> ROTATION_START_YAW_BODY = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135029_);
    protected static final EntityDataAccessor<Integer> ROTATION_TICK_COUNT = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135028_);
    public enum TurnDirection {
        SHORTEST,
        RIGHT,
        LEFT;
    }

    /**
     * Concurrent queue so damage can be queued from outside the tick and drained by
     * `applyQueuedDamage` on the server tick.
     */
    protected final Queue<DamageInfo> damageQueue = new ConcurrentLinkedQueue<>();
    protected boolean isApplyingQueuedDamage = false;
    protected int lastHurtTick = 0;
    /**
     * Counts 20-tick checks in which the monster barely moved while chasing a distant target, so
     * one unit is roughly one second.
     */
    protected int stuckTimer = 0;
    protected Vec3 lastStuckCheckPosition;
    // --- FLYING MANEUVERS ---
    protected static final EntityDataAccessor<Boolean> IS_RIDER_ASCENDING = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> IS_RIDER_DESCENDING = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135035_);
    // --- TAMED LOGIC ---
    protected static final EntityDataAccessor<Byte> TAMED_BEHAVIOR = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135027_);
    protected static final EntityDataAccessor<Byte> TAMED_STANCE = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135027_);
    public enum TamedBehavior { AGGRESSIVE, PASSIVE, NEUTRAL }
    public enum TamedStance { FOLLOWING, SITTING, WANDERING }
    // --- MULTIPART SUBSYSTEM ---
    protected final Map<LargeMonsterPartEntity<?>, Vec3> additivePartOffsets = new HashMap<>();
    public enum KnockbackType {
    	NONE,
    	STANDARD, 
    	UPWARD,   
    	LATERAL,  
    	FORWARD   
    }
    public enum RelativePosition {
        FRONT,
        FRONT_RIGHT,
        RIGHT,
        BACK_RIGHT,
        BACK,
        BACK_LEFT,
        LEFT,
        FRONT_LEFT
    }
    
    // --- Enrage Mechanics ---
    protected boolean wantsToEnrage = false;
    /**
     * Remaining damage from living attackers before `wantsToEnrage` is set; starts at a quarter of
     * `m_21233_()` and is refilled to 0.3 of it when enrage ends.
     */
    protected float damageUntilEnrage;
    /**
     * Ticks left in the current enrage; set to 1000 by `setEnraged(true)` and counted down by
     * `handleEnrage`.
     */
    protected int enrageDurationTicks = 0;
    protected static final EntityDataAccessor<Boolean> ENRAGED = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135035_);
    protected static final EntityDataAccessor<Boolean> ENRAGED_ABILITY = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135035_);
    
    // --- Stagger & Topple Mechanics ---
    protected float staggerHealth;
    protected int staggerCount = 0;
    protected int toppleCount = 0;
    protected boolean hasDroppedToppleLoot = false;

    /**
     * Flashes received since the last stagger; compared against `flashThreshold`.
     */
    private int flashProgress = 0;
    /**
     * Flashes needed for the next stagger; after n staggers it is 2 to the power n, so 1, 2, 4, 8.
     */
    private int flashThreshold = 1;
    
    // --- Target Prediction ---
    Vec3 lastTargetPosition = Vec3.f_82478_;
    /**
     * Target displacement over the last tick, used as a per-tick velocity for prediction.
     */
    Vec3 targetVelocity = Vec3.f_82478_;
    LivingEntity lastTrackedTarget = null;

    // --- Ability System Fields ---
    protected T lastUsedAbility = null;
    /**
     * Tick at which the previous non-none ability was replaced, recorded by `setCurrentAbility`.
     */
    protected int lastAbilityTick = 0;
    protected final Class<T> abilityClass;
    protected final Class<S> staggerClass;
    protected static final EntityDataAccessor<Integer> ABILITY_STATE = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135028_);
    protected static final EntityDataAccessor<Integer> STAGGER_STATE = SynchedEntityData.m_135353_(AbstractLargeMonster.class, EntityDataSerializers.f_135028_);
    /**
     * Owns the bone transforms that `updatePartPositions` reads each server tick.
     */
    public final AnimationPlayer animationPlayer;

    /**
     * `getHeadHealth`, the three bone-map getters and, on the server, `registerServerAnimations`
     * are called here, during super construction, so subclass overrides must not depend on the
     * subclass's own instance fields.
     */
    protected AbstractLargeMonster(EntityType<? extends AbstractLargeMonster> entityType, Level world, Class<T> abilityClass, Class<S> staggerClass) {
        super(entityType, world);
        this.abilityClass = abilityClass;
        this.staggerClass = staggerClass;
        this.lastStuckCheckPosition = Vec3.f_82478_;
        this.damageUntilEnrage = this.m_21233_() * 0.25F;
        this.f_21344_ = new BigMobPathNavigate(this, world);
        this.f_21342_ = new BigMobMoveControl(this);
        this.staggerHealth = this.getHeadHealth();
        this.m_274367_(3.0F);

        // Built after navigation and movement control are replaced, from the subclass's bone
        // hierarchy and default offsets and rotations.
        animationPlayer = new AnimationPlayer(this.getBoneHierarchy(), this.getDefaultOffsets(), this.getDefaultRotations());

        if (!this.m_9236_().m_5776_()) {
            registerServerAnimations();
        }
    }

    // --- ABSTRACT METHODS FOR CHILD IMPLEMENTATION ---
    protected abstract void m_8099_();
    
    protected abstract Map<String, String> getBoneHierarchy();

    protected abstract Map<String, Vec3> getDefaultOffsets();
    
    protected abstract Map<String, Vec3> getDefaultRotations();
    
    protected abstract String getBoneNameForPart(LargeMonsterPartEntity<?> part);

    public abstract boolean onPartAttacked(LargeMonsterPartEntity<?> part, DamageSource source, float amount);
    
    public abstract LargeMonsterPartEntity<?>[] getBodyParts();
    
    protected abstract void setupAnimationStates();
    
    public abstract T getNoneAbility();
    public abstract S getNoneStagger();
    
    public abstract void setStaggerForFlash();
    public abstract void setToppleForFlashIfAerial();
    
    public abstract boolean isFlashable();
    
    public abstract int getHeadHealth();
    
    protected abstract void registerServerAnimations();

    // --- MenuProvider IMPLEMENTATION ---
    @Nullable
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        return new MonsterMenu(pContainerId, pPlayerInventory, this);
    }

    
    /**
     * Registers a default for every synced accessor declared above; an accessor that is not
     * defined here cannot be read or set. Tamed monsters start PASSIVE and WANDERING, and ability
     * and stagger start at ordinal 0.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(TARGET_YAW, 0.0f);
        this.f_19804_.m_135372_(TARGET_PITCH, 0.0f);
        this.f_19804_.m_135372_(TURN_DURATION, 0);
        this.f_19804_.m_135372_(TURN_DIRECTION, (byte)TurnDirection.SHORTEST.ordinal());
        this.f_19804_.m_135372_(MANUAL_ROTAION, false);
        this.f_19804_.m_135372_(SMOOTH_ROTATION, false);
        this.f_19804_.m_135372_(ROTATION_TICK_COUNT, 0);
        this.f_19804_.m_135372_(ROTATION_START_YAW_BODY, 0.0f);
        this.f_19804_.m_135372_(ROTATION_START_YAW, 0.0f);
        this.f_19804_.m_135372_(TAMED_BEHAVIOR, (byte)TamedBehavior.PASSIVE.ordinal());
        this.f_19804_.m_135372_(TAMED_STANCE, (byte)TamedStance.WANDERING.ordinal());
        this.f_19804_.m_135372_(IS_RIDER_ASCENDING, false);
        this.f_19804_.m_135372_(IS_RIDER_DESCENDING, false);
        this.f_19804_.m_135372_(ENRAGED_ABILITY, false);
        this.f_19804_.m_135372_(ENRAGED, false);
        this.f_19804_.m_135372_(ABILITY_STATE, 0);
        this.f_19804_.m_135372_(STAGGER_STATE, 0);
    }
    
    /**
     * Server only: clears every goal and target goal, then calls `m_8099_` to register a fresh set
     * that reflects the current tamed behavior and stance.
     */
    public void refreshGoals() {
        if (this.m_9236_().f_46443_) return;

        // The goals are copied into a list before removal, so the goal selector's collection is
        // not changed while it is being streamed.
        List<Goal> goalsToRemove = this.f_21345_.m_148105_().stream().map(WrappedGoal::m_26015_).collect(Collectors.toList());
        goalsToRemove.forEach(this.f_21345_::m_25363_);

        List<Goal> targetersToRemove = this.f_21346_.m_148105_().stream().map(WrappedGoal::m_26015_).collect(Collectors.toList());
        targetersToRemove.forEach(this.f_21346_::m_25363_);

        // Subclasses build their goals here and can read `getTamedBehavior` and `getTamedStance`
        // to choose them.
        this.m_8099_();
    }

    // --- CORE GAME LOOP ---
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        this.setupAnimationStates();
        
        // The controlling passenger is cast to `Player`, so only players may be the rider. The
        // monster copies the rider's yaw and a fifth of the rider's pitch, and its previous, body
        // and head yaw all snap to match.
        if (this.m_20160_()) {
            Player passenger = (Player) this.m_6688_();
            m_146922_(passenger.m_146908_());
            m_146926_(passenger.m_146909_() * 0.2f);
            f_19859_ = m_146908_();
            m_19915_(m_146908_(), m_146909_());
            f_20883_ = m_146908_();
            f_20885_ = m_146908_();
        }

        // Runs on both sides, so clients interpolate from the synced rotation fields instead of
        // waiting for position updates.
        if (this.isRotationManual()) {
            this.handleRotation();
        }
        
        // A rider toggles flight only while on the ground: descending lands an aerial flyer, and
        // ascending lifts a grounded one.
        if (!this.m_9236_().f_46443_) {
            if (this.m_20160_() && this instanceof IFlyingMonster flyer) {
                if (flyer.isAerial()) {
                    if (this.isRiderDescending() && this.m_20096_()) {
                        flyer.disableFly();
                    }
                } else {
                    if (this.isRiderAscending() && this.m_20096_()) {
                        flyer.enableFly();
                    }
                }
            }

            // The animation player ticks before parts are placed, so parts follow this tick's bone
            // positions. Queued damage is applied after that, against the parts' new positions.
            this.animationPlayer.tick();
            this.updatePartPositions();
            this.applyQueuedDamage();
            this.updateStuckDetection();
            this.trackTargetVelocity();
            this.handleMusic();
            this.handleEnrage();
        }
    }

    // --- SERVER-SIDE LOGIC & POSITIONING ---
    protected void updatePartPositions() {
        if (this.m_9236_().f_46443_) return;
         
        // Parts for which `getBoneNameForPart` returns null are left where they are.
        for (LargeMonsterPartEntity<?> part : this.getBodyParts()) {
            String boneName = this.getBoneNameForPart(part);
            if (boneName != null) {
            	Vec3 finalOffset = this.animationPlayer.getAbsolutePartPosition(boneName);
            	this.positionPart(part, finalOffset);
            }
        }
    }
    
    // Plays the theme for living threatening players within 60 blocks and stops it for everyone else
    protected void handleMusic() {
        // A player qualifies if present in the level, alive and within a squared distance of 3600
        // (60 blocks). Players absent from the level are skipped.
        Set<UUID> playersWhoShouldHaveMusic = new HashSet<>();
        for (UUID playerUUID : this.threatMap.keySet()) {
            ServerPlayer player = (ServerPlayer) this.m_9236_().m_46003_(playerUUID);
            if (player != null && this.m_20280_(player) <= 3600.0 && player.m_6084_()) {
                playersWhoShouldHaveMusic.add(playerUUID);
            }
        }

        // Start packets go only to qualifying players not already in `playersWithMusic`, so the
        // loop is not restarted every tick.
        for (UUID playerUUID : playersWhoShouldHaveMusic) {
            if (!this.playersWithMusic.contains(playerUUID)) {
                ServerPlayer player = (ServerPlayer) this.m_9236_().m_46003_(playerUUID);
                if (player != null) {
                    ModNetwork.sendToPlayer(new SoundPacket(this.getMusic().m_11660_(), true, SoundPacket.SoundType.LOOPING_MUSIC), player);
                    this.playersWithMusic.add(playerUUID);
                }
            }
        }

        // Anyone who no longer qualifies is dropped from the set even if no longer in the level;
        // the stop packet is sent only when the player can still be found.
        Iterator<UUID> iterator = this.playersWithMusic.iterator();
        while (iterator.hasNext()) {
            UUID playerUUID = iterator.next();
            ServerPlayer player = (ServerPlayer) this.m_9236_().m_46003_(playerUUID);
            if (!playersWhoShouldHaveMusic.contains(playerUUID)) {
                if (player != null) {
                    ModNetwork.sendToPlayer(new SoundPacket(this.getMusic().m_11660_(), false), player);
                }
                iterator.remove();
            }
        }
    }
	
	/**
	 * Subclasses override this to change the theme; the same event is used for both the start and
	 * the stop packets.
	 */
	protected SoundEvent getMusic() { return ModSounds.SKRYTHE_THEME.get(); }
	
	@Override
	public void onRemovedFromWorld() {
	    super.onRemovedFromWorld();
	    // Stops the theme for everyone still listening and forgets all threat, so a removed
	    // monster leaves no music playing.
	    if (!this.m_9236_().m_5776_()) {
	        // For each player that had the music on: stop
	        for (UUID playerUUID : this.playersWithMusic) {
	            ServerPlayer player = (ServerPlayer) this.m_9236_().m_46003_(playerUUID);
	            if (player != null) { ModNetwork.sendToPlayer(new SoundPacket(this.getMusic().m_11660_(), false), player); }
	        }
	        this.threatMap.clear();
	        this.playersWithMusic.clear();
	    }
	}

    /**
     * Skipped for tamed monsters that are FOLLOWING, and otherwise runs once every 20 ticks.
     */
    protected void updateStuckDetection() {
        if ((this.m_21824_() && this.getTamedStance() == TamedStance.FOLLOWING) || this.f_19797_ % 20 != 0) {
            return;
        }

        // When airborne, without a target or mid-ability, the timer is kept only while not
        // attacking and the target is within 64 squared distance (8 blocks). In every other such
        // case it resets.
        if (!this.m_20096_() || this.m_5448_() == null || this.isAttacking()) {
            if (!this.isAttacking() && this.m_5448_() != null) {
                if (this.m_20280_(this.m_5448_()) >= 64) {
                    this.stuckTimer = 0;
                }
            } else {
                this.stuckTimer = 0;
            }
            return;
        }

        if (this.m_20280_(this.m_5448_()) <= this.m_20191_().m_82362_() + 1.0 * this.m_20191_().m_82362_() + 1.0) {
            this.stuckTimer = 0;
        } else {
            // Moving less than 1.0 since the last check counts as one stuck second; a check spent
            // near the target or moving resets the count.
            if (this.m_20182_().m_82557_(this.lastStuckCheckPosition) < 1.0) {
                this.stuckTimer++;
            } else {
                this.stuckTimer = 0;
            }
        }
        // Stored every check, so the next comparison measures movement over the last 20 ticks.
        this.lastStuckCheckPosition = this.m_20182_();
    }

    /**
     * Part offsets are in the model's space. X and Z are negated, then the result is rotated by
     * the body yaw in radians and added to the monster's position. For example, a bone at (1, 2,
     * 0) with body yaw 0 places the part 1 block toward negative X and 2 blocks up.
     */
    protected void positionPart(LargeMonsterPartEntity<?> part, Vec3 offset) {
        Vec3 correctedOffset = new Vec3(-offset.f_82479_, offset.f_82480_, -offset.f_82481_);
        Vec3 rotatedOffset = correctedOffset.m_82524_(-this.f_20883_ * ((float)Math.PI / 180F));
        Vec3 finalPos = this.m_20182_().m_82549_(rotatedOffset);
        part.m_6034_(finalPos.f_82479_, finalPos.f_82480_, finalPos.f_82481_);
    }

    // --- ROTATION & TARGETING ---
    protected void handleRotation() {
        // Returns without changes once the tick count reaches the duration; a duration of 0
        // disables the turn entirely.
        int tickCount = this.f_19804_.m_135370_(ROTATION_TICK_COUNT);
        int duration = this.f_19804_.m_135370_(TURN_DURATION);

        if (tickCount < duration) {
            this.f_19804_.m_135381_(ROTATION_TICK_COUNT, tickCount + 1);

            float targetYaw = this.getTargetYaw();
            float targetPitch = this.getTargetPitch();
            
            TurnDirection turnDirection = TurnDirection.values()[this.f_19804_.m_135370_(TURN_DIRECTION)];
            boolean useSmoothing = this.f_19804_.m_135370_(SMOOTH_ROTATION);
            
            // Progress uses the count from before the increment. With a duration of 4 it goes 0,
            // 0.25, 0.5, 0.75, and with smoothing enabled it is shaped by `m_14197_`.
            float progress = (float)tickCount / (float)duration;
            float finalProgress = useSmoothing ? (float)Mth.m_14197_(progress) : progress;
            
            // The difference is measured from the synced start yaw, not the current yaw, so every
            // tick interpolates along the same arc.
            float totalYawDifference = Mth.m_14177_(targetYaw - this.f_19804_.m_135370_(ROTATION_START_YAW));

            // RIGHT forces a non-negative sweep and LEFT a non-positive one. For example, a
            // difference of -90 becomes 270 under RIGHT, and 90 becomes -270 under LEFT.
            switch (turnDirection) {
                case RIGHT:
                    if (totalYawDifference < 0) {
                        totalYawDifference += 360;
                    }
                    break;
                case LEFT:
                    if (totalYawDifference > 0) {
                        totalYawDifference -= 360;
                    }
                    break;
                default: // SHORTEST
                    break;
            }

            // Head and body share the same sweep but start from their own recorded yaws, so any
            // offset between them at the start is kept.
            float newHeadYaw = this.f_19804_.m_135370_(ROTATION_START_YAW) + totalYawDifference * finalProgress;
            float newBodyYaw = this.f_19804_.m_135370_(ROTATION_START_YAW_BODY) + totalYawDifference * finalProgress;
            // Pitch starts each tick from the current pitch rather than a stored start, so it
            // closes a fraction of the remaining gap each tick.
            float newPitch = Mth.m_14179_(finalProgress, this.m_146909_(), targetPitch);

            this.m_5616_(newHeadYaw);
            this.m_146926_(newPitch);
            this.f_20883_ = newBodyYaw;
            this.m_146922_(newHeadYaw);
        }
    }
    
    /**
     * The countdown ends enrage exactly when it reaches zero; a count already at zero does
     * nothing, so enrage with no ticks left is never cleared here.
     */
    protected void handleEnrage() {
        if (enrageDurationTicks > 0) {
            enrageDurationTicks--;
            if (enrageDurationTicks == 0) {
                setEnraged(false);
            }
        }
    }

    /**
     * Velocity is the target's displacement since the previous server tick, as a per-tick vector.
     */
    protected void trackTargetVelocity() {
        LivingEntity currentTarget = this.m_5448_();
        if (currentTarget != null) {
            // A new target resets velocity to zero, so the first sample is not a jump between two
            // different entities.
            if (this.lastTrackedTarget != currentTarget) {
                this.lastTrackedTarget = currentTarget;
                this.lastTargetPosition = currentTarget.m_20182_();
                this.targetVelocity = Vec3.f_82478_;
            } else {
                this.targetVelocity = currentTarget.m_20182_().m_82546_(this.lastTargetPosition);
                this.lastTargetPosition = currentTarget.m_20182_();
            }
        } else {
            this.lastTrackedTarget = null;
            this.targetVelocity = Vec3.f_82478_;
        }
    }

    /**
     * Records both start yaws and resets the tick count, so `handleRotation` restarts from the
     * current pose. Yaw is wrapped by `m_14177_` and pitch is clamped to -90..90.
     */
    public void setTargetRotation(float yaw, float pitch, int turnTicks, TurnDirection direction, boolean useSmoothing){
        this.f_19804_.m_135381_(TARGET_YAW, Mth.m_14177_(yaw));
        this.f_19804_.m_135381_(TARGET_PITCH, Mth.m_14036_(pitch, -90.0F, 90.0F));
        this.f_19804_.m_135381_(TURN_DIRECTION, (byte)direction.ordinal());
        this.f_19804_.m_135381_(TURN_DURATION, turnTicks);
        this.f_19804_.m_135381_(ROTATION_TICK_COUNT, 0);
        this.f_19804_.m_135381_(ROTATION_START_YAW, this.m_6080_());
        this.f_19804_.m_135381_(ROTATION_START_YAW_BODY, this.f_20883_);
        this.f_19804_.m_135381_(SMOOTH_ROTATION, useSmoothing);
    }

	public void setTargetRotation(float yaw, float pitch, int turnTicks) {
		setTargetRotation(yaw, pitch, turnTicks, TurnDirection.SHORTEST, false);
	}
	
    /**
     * Always returns false for every fall.
     */
    public boolean m_142535_(float pFallDistance, float pMultiplier, DamageSource pSource) {
    	return false;
    }
    
    public boolean m_6094_() { return false; }

	/**
	 * Takes the angle of (dZ, dX) from `m_14136_`, multiplies by 57.2957763671875 degrees per
	 * radian and subtracts 90.
	 */
	public float getYawFromDirection(Vec3 pDirection) {
		final double dX = pDirection.m_7096_();
	    final double dZ = pDirection.m_7094_();
	    return (float)(Mth.m_14136_(dZ, dX) * 57.2957763671875D) - 90.0F;
	}
	
	
    // --- COMBAT & MECHANICS ---
    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // The super call runs first; threat and enrage below count only hits where it returned
        // true.
        boolean result = super.m_6469_(pSource, pAmount);

        // A hit from this monster's own owner while tamed passes null to `m_6703_` and skips
        // threat and enrage.
        if (this.m_21824_() && pSource.m_7639_() == this.m_269323_()) {
            this.m_6703_(null);
            return result;
        }
        
    	// Threat accumulates per attacker UUID, except when the monster is tamed and PASSIVE. For
    	// example, two hits of 5 and 3 leave 8.
    	if (result && pSource.m_7639_() instanceof LivingEntity enemy && (this.getTamedBehavior() != TamedBehavior.PASSIVE || !this.m_21824_())) {
    		this.threatMap.put(enemy.m_20148_(), threatMap.getOrDefault(enemy.m_20148_(), 0f) + pAmount);
    	}

        // Only non-enraged monsters spend the budget. Crossing zero sets `wantsToEnrage` and
        // leaves enrage itself to other code.
        if (result && !this.isEnraged() && pSource.m_7639_() instanceof LivingEntity && (this.getTamedBehavior() != TamedBehavior.PASSIVE || !this.m_21824_())) {
            this.damageUntilEnrage -= pAmount;
            if (this.damageUntilEnrage <= 0) {
                this.setWantsToEnrage(true);
            }
        }
        return result;
    }

    /**
     * For sources with the `f_268524_` tag, returns true when stuck for 6 or more checks, and
     * otherwise one time in three.
     */
    @Override
    public boolean m_6673_(DamageSource pSource) {
    	if (this.isStuckForLongerThan(6) && pSource.m_269533_(DamageTypeTags.f_268524_)) 
    		return true;
    	if (pSource.m_269533_(DamageTypeTags.f_268524_) && this.m_217043_().m_188503_(3) == 0)
    		return true;
    	return super.m_6673_(pSource);
    }

    /**
     * The flag is set while queued hits are applied, so hurt handling elsewhere can tell queued
     * damage from direct hits.
     */
    protected void applyQueuedDamage() {
        this.isApplyingQueuedDamage = true;
        while (!this.damageQueue.isEmpty()) {
            DamageInfo info = this.damageQueue.poll();
            if (info == null) continue;

            // Hits are at least 2 ticks apart. An entry polled sooner is removed without being
            // applied, so usually only one entry per tick lands.
            if (this.f_19797_ - this.lastHurtTick >= 2) {
                this.m_6475_(info.source(), info.amount());
                this.m_9236_().m_7605_(this, (byte)2);
                this.lastHurtTick = this.f_19797_;
                // At zero health the remaining queue is left untouched and `m_6667_` is called
                // with the killing source.
                if (this.m_21223_() <= 0.0F) {
                    this.m_6667_(info.source());
                    break;
                }
            }
        }
        this.isApplyingQueuedDamage = false;
    }

    /**
     * Damage is only applied on the next server tick by `applyQueuedDamage`, not immediately.
     */
    public void queueDamage(DamageSource pSource, float pAmount) {
        this.damageQueue.add(new DamageInfo(pSource, pAmount));
    }
    
    /**
     * Each flash counts toward the threshold. Reaching it staggers the monster, or topples it if
     * it is an aerial flyer.
     */
    public void flash() {
        if (!this.isFlashable()) return;

        this.flashProgress++;

        if (this.flashProgress >= this.flashThreshold) {
            if (this instanceof IFlyingMonster flyer && flyer.isAerial()) {
                 this.setToppleForFlashIfAerial();
            } else {
                 this.setStaggerForFlash();
            }
            
            // Stagger health grows by half the head health per earlier stagger. With a head health
            // of 100: 100 on the first stagger, 150 on the second, 200 on the third.
            this.staggerHealth = this.getHeadHealth() * (1.0f + (0.5f * this.staggerCount));
            this.staggerCount++;
            this.flashProgress = 0;
            // Doubles the flashes needed each time: after the first stagger 2, after the second 4.
            this.flashThreshold = (int) Math.pow(2, this.staggerCount);
        }
    }
    
    // --- TARGETING HELPERS (Accessible by Abilities) ---
    public Vec3 getPredictedTargetPosition(LivingEntity target, int ticksInFuture) {
        // Linear extrapolation from the last tick's displacement. A target moving 0.2 per tick is
        // predicted 2 blocks ahead at 10 ticks. A null target yields this monster's own position.
        if (target == null) return m_20182_();
        return target.m_20182_().m_82549_(this.targetVelocity.m_82490_(ticksInFuture));
    }

    /**
     * Finds living entities inside a box in the monster's local frame around `anchor`. `offset.x`
     * and `length` run along the right axis, `offset.y` and `height` run up, and `offset.z` and
     * `depth` run forward.
     */
    protected List<LivingEntity> getTargetsInOrientedBox(Vec3 anchor, Vec3 offset, double length, double height, double depth) {
        List<LivingEntity> hitTargets = new ArrayList<>();

        // Forward keeps the look vector's pitch, while the right axis is built from its flattened
        // copy, so depth is measured along the tilted look direction.
        Vec3 forward = this.m_20154_().m_82541_();
        Vec3 up = new Vec3(0, 1, 0);
        Vec3 horizontalForward = new Vec3(forward.f_82479_, 0, forward.f_82481_).m_82541_();
        Vec3 right = horizontalForward.m_82537_(up).m_82541_();

        // A cube large enough to hold the rotated box gathers candidates. For example, offset
        // (0,0,3) with dimensions 4, 2 and 6 gives a search radius of 3 + 3 + 2 = 8.
        double searchRadius = offset.m_82553_() + (Math.max(Math.max(length, height), depth) / 2.0) + 2.0;
        AABB searchArea = new AABB(
                anchor.m_7096_() - searchRadius, anchor.m_7098_() - searchRadius, anchor.m_7094_() - searchRadius,
                anchor.m_7096_() + searchRadius, anchor.m_7098_() + searchRadius, anchor.m_7094_() + searchRadius
        );
        List<LivingEntity> potentialTargets = this.m_9236_().m_45976_(LivingEntity.class, searchArea);

        for (LivingEntity target : potentialTargets) {
            if (target == this) continue;

            // Each candidate's feet position is projected onto the three axes and tested against
            // the box half-extents around the offset.
            Vec3 vecToTarget = target.m_20182_().m_82546_(anchor);
            
            double distanceForward = vecToTarget.m_82526_(forward);
            double distanceUp = vecToTarget.m_82526_(up);
            double distanceRight = vecToTarget.m_82526_(right);

            double halfLength = length / 2.0;
            double halfHeight = height / 2.0;
            double halfDepth = depth / 2.0;

            double minX = offset.f_82479_ - halfLength;
            double maxX = offset.f_82479_ + halfLength;
            double minY = offset.f_82480_ - halfHeight;
            double maxY = offset.f_82480_ + halfHeight;
            double minZ = offset.f_82481_ - halfDepth;
            double maxZ = offset.f_82481_ + halfDepth;

            if (distanceRight >= minX && distanceRight <= maxX &&
                distanceUp >= minY && distanceUp <= maxY &&
                distanceForward >= minZ && distanceForward <= maxZ) {
                
                hitTargets.add(target);
            }
        }
        return hitTargets;
    }
    
    /**
     * Uses this monster's position as the anchor and returns false for a null target.
     */
    public boolean isTargetInOrientedBox(LivingEntity target, Vec3 offset, double length, double height, double depth) {
        if (target == null) return false;
        return this.getTargetsInOrientedBox(this.m_20182_(), offset, length, height, depth).contains(target);
    }
    
	/**
	 * Hits every entity in the oriented box except this monster's owner and, when tamed, entities
	 * that share its owner. Each target gets its own damage source from this monster.
	 */
	public void dealDamageInOrientedBox(Vec3 anchor, Vec3 offset, double length, double height, double depth, float damageAmount, KnockbackType knockbackType, double knockbackStrength, boolean shieldIgnore, boolean shieldBreak, int shieldDownDuration) {
		List<LivingEntity> targetsToHit = this.getTargetsInOrientedBox(anchor, offset, length, height, depth);

		for (LivingEntity target : targetsToHit) {
			if (target == this.m_269323_() || (this.m_21824_() && target instanceof OwnableEntity ownableEntity && ownableEntity.m_269323_() == this.m_269323_()))
				continue;
			DamageSource damageSource = this.m_269291_().m_269333_(this);
			// With `shieldIgnore`, `m_5810_` is called on the target before the hit, and blocking
			// is then not recorded for shield effects.
			if (shieldIgnore) target.m_5810_();
			// Blocking is sampled before the hit, so shield breaking and cooldown still apply even
			// when the hit itself is rejected.
			boolean playerWasBlocking = !shieldIgnore && target instanceof Player player && player.m_21254_();
			if (target.m_6469_(damageSource, damageAmount)) {
				Vec3 knockbackDirection = Vec3.f_82478_;

				switch (knockbackType) {
				case STANDARD:
					Vec3 awayDir = target.m_20182_().m_82546_(this.m_20182_());
					knockbackDirection = new Vec3(awayDir.m_7096_(), 0, awayDir.m_7094_()).m_82541_();
					break;
				case UPWARD:
					Vec3 awayFromMonster = target.m_20182_().m_82546_(this.m_20182_());
					Vec3 horizontalPush = new Vec3(awayFromMonster.m_7096_(), 0, awayFromMonster.m_7094_()).m_82541_()
							.m_82490_(0.2);
					// The horizontal push is scaled to 0.2 before adding 1.0 up, so after
					// normalizing the vector is about (0.196, 0.981, 0) for a target along +X.
					knockbackDirection = new Vec3(horizontalPush.f_82479_, 1.0, horizontalPush.f_82481_).m_82541_();
					break;
				case LATERAL:
					Vec3 forward = this.m_20154_();
					// Perpendicular to the look direction in the horizontal plane: forward (0,0,1)
					// yields (-1,0,0).
					knockbackDirection = new Vec3(-forward.f_82481_, 0, forward.f_82479_).m_82541_();
					break;
				case FORWARD:
					Vec3 lookDir = this.m_20154_();
					knockbackDirection = new Vec3(lookDir.m_7096_(), 0, lookDir.m_7094_()).m_82541_();
					break;
				case NONE:
					break;
				}

				// NONE leaves a zero vector, so velocity is only changed for the other types.
				if (knockbackDirection.m_82556_() > 0.0) {
					target.m_20256_(target.m_20184_().m_82549_(knockbackDirection.m_82490_(knockbackStrength)));
				}
			}
			if (playerWasBlocking && target instanceof Player blockingPlayer) {
				if (shieldBreak) {
					// Durability loss is the damage truncated plus one; a damage of 7.5 costs 8.
					final int durabilityDamage = 1 + (int) damageAmount;
					blockingPlayer.m_21211_().m_41622_(durabilityDamage, blockingPlayer,
							(stack) -> stack.m_21190_(stack.m_7655_()));
				}
				// Puts the used item on cooldown for `shieldDownDuration` ticks, then calls
				// `m_5810_` on the player.
				if (shieldDownDuration > 0) {
					blockingPlayer.m_36335_().m_41524_(blockingPlayer.m_21211_().m_41720_(), shieldDownDuration);
					blockingPlayer.m_5810_();
				}
			}
		}
	}
    
    // Overload for default behavior (does not ignore shields or break them)
    public void dealDamageInOrientedBox(Vec3 anchor, Vec3 offset, double length, double height, double depth, float damageAmount, KnockbackType knockbackType, double knockbackStrength) {
        this.dealDamageInOrientedBox(anchor, offset, length, height, depth, damageAmount, knockbackType, knockbackStrength, false, false, 0);
    }
    
    /**
     * Splits the horizontal plane into eight 45-degree sectors centred on the monster's facing. A
     * null target, or one almost exactly at the monster's position, counts as FRONT.
     */
    public RelativePosition getTargetRelativePosition(@Nullable LivingEntity target) {
        if (target == null) {
            return RelativePosition.FRONT;
        }

        Vec3 forward = this.m_20154_();
        Vec3 forwardHorizontal = new Vec3(forward.f_82479_, 0, forward.f_82481_).m_82541_();

        Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_());

        if (toTarget.f_82479_ * toTarget.f_82479_ + toTarget.f_82481_ * toTarget.f_82481_ < 1.0E-5D) {
            return RelativePosition.FRONT;
        }

        Vec3 toTargetHorizontal = new Vec3(toTarget.f_82479_, 0, toTarget.f_82481_).m_82541_();
        
        // This part calculates the signed angle between the monster's forward vector and the vector to the target.
        double angleToTarget = Math.atan2(toTargetHorizontal.f_82481_, toTargetHorizontal.f_82479_);
        double angleForward = Math.atan2(forwardHorizontal.f_82481_, forwardHorizontal.f_82479_);
        
        // Positive angles map to the LEFT sectors and negative to the RIGHT. For example, 90 gives
        // LEFT, -30 gives FRONT_RIGHT, and anything beyond ±157.5 gives BACK.
        double relativeAngleDegrees = Math.toDegrees(angleForward - angleToTarget);
        double wrappedAngle = Mth.m_14175_(relativeAngleDegrees);

        if (wrappedAngle >= -22.5 && wrappedAngle <= 22.5) {
            return RelativePosition.FRONT;
        } else if (wrappedAngle > 22.5 && wrappedAngle <= 67.5) {
            return RelativePosition.FRONT_LEFT;
        } else if (wrappedAngle > 67.5 && wrappedAngle <= 112.5) {
            return RelativePosition.LEFT;
        } else if (wrappedAngle > 112.5 && wrappedAngle <= 157.5) {
            return RelativePosition.BACK_LEFT;
        } else if (wrappedAngle < -22.5 && wrappedAngle >= -67.5) {
            return RelativePosition.FRONT_RIGHT;
        } else if (wrappedAngle < -67.5 && wrappedAngle >= -112.5) {
            return RelativePosition.RIGHT;
        } else if (wrappedAngle < -112.5 && wrappedAngle >= -157.5) {
            return RelativePosition.BACK_RIGHT;
        } else { 
            return RelativePosition.BACK;
        }
    }

    // TARGET INFORMATION HELPERS
    public boolean isTargetAttacking() {
    	LivingEntity target = this.m_5448_();
    	return target != null && target.f_20921_ > 0.0f;
    }
    
	/**
	 * True only for a player target currently using an item whose use animation is EAT or DRINK.
	 */
	public boolean isTargetHealing() {
		LivingEntity target = this.m_5448_();
		if (target instanceof Player player && player.m_6117_()) {
			final ItemStack itemInUse = player.m_21211_();
			return itemInUse.m_41780_() == UseAnim.EAT || itemInUse.m_41780_() == UseAnim.DRINK;
		}
		return false;
	}
	
    public boolean isTargetBlocking() {
    	LivingEntity target = this.m_5448_();
    	return target != null && target.m_21254_();
    }
    
    /**
     * The ratio is inclusive, so a target at 8 of 20 health (0.4) counts as low.
     */
    public boolean isTargetLowOnHealth() {
    	LivingEntity target = this.m_5448_();
        if (target == null) {
            return false;
        }
        return (target.m_21223_() / target.m_21233_()) <= 0.4f;
    }
    
    /**
     * Needs the `f_19597_` effect at amplifier 3 or more.
     */
    public boolean isTargetIncapacitated() {
    	LivingEntity target = this.m_5448_();
        if (target == null) {
            return false;
        }
        return target.m_21023_(MobEffects.f_19597_) && target.m_21124_(MobEffects.f_19597_).m_19564_() > 2;
    }
    
    /**
     * Ignores near-still targets (velocity below 0.01 by `m_82556_`). A dot product above 0.5
     * means the target moves within 60 degrees of directly away from the monster.
     */
    public boolean isTargetRunningAway() {
    	LivingEntity target = this.m_5448_();
        if (target == null || this.targetVelocity.m_82556_() < 0.01) {
            return false;
        }
        Vec3 directionToTarget = target.m_20182_().m_82546_(this.m_20182_()).m_82541_();
        Vec3 targetMovementDirection = this.targetVelocity.m_82541_();
        double dotProduct = targetMovementDirection.m_82526_(directionToTarget);
        return dotProduct > 0.5;
    }
    
    /**
     * Casts from eye to eye against block colliders, ignoring fluids; any block hit counts as
     * blocked.
     */
    public boolean hasClearLineOfSight() {
    	LivingEntity target = this.m_5448_();
    	if (target == null)
    		return false;
    	return this.m_9236_().m_45547_(new ClipContext(this.m_146892_(), target.m_146892_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }
    
    /**
     * Unit vector from `anchor` to the predicted target position, or the look vector when there is
     * no target.
     */
    public Vec3 getPredictedDirection(Vec3 anchor, int ticksInFuture) {
    	LivingEntity target = this.m_5448_();
    	if (target != null) {
    		Vec3 predictedPos = this.getPredictedTargetPosition(target, ticksInFuture);
    		return predictedPos.m_82546_(anchor).m_82541_();
    	}
    	return this.m_20154_();
    }
    
    /**
     * Like `getPredictedDirection` but measured from the monster's position and flattened to the
     * horizontal plane before normalizing.
     */
    public Vec3 getPredictedHorizontalDirection(int tickInFuture) {
    	LivingEntity target = this.m_5448_();
    	if (target != null) {
    		Vec3 predictedPos = this.getPredictedTargetPosition(target, tickInFuture);
    		final Vec3 directionVec = predictedPos.m_82546_(this.m_20182_());
    		return new Vec3(directionVec.m_7096_(), 0.0, directionVec.m_7094_()).m_82541_();
    	}
    	final Vec3 lookAngle = this.m_20154_();
    	return new Vec3(lookAngle.m_7096_(), 0.0, lookAngle.m_7094_()).m_82541_();
    }
    
    /**
     * Yaw toward the predicted target, in the same convention as `getYawFromDirection`.
     */
    public float getPredictedAngle(int tickInFuture) {
        return this.getYawFromDirection(this.getPredictedHorizontalDirection(tickInFuture));
    }
    
    
    // --- POSITION HELPERS ---
    public boolean isTargetOnLeft(LivingEntity target) {
        if (target == null) {
            return false;
        }

        Vec3 forward = this.m_20154_();
        Vec3 forwardHorizontal = new Vec3(forward.f_82479_, 0, forward.f_82481_).m_82541_();

        Vec3 toTarget = target.m_20182_().m_82546_(this.m_20182_());
        Vec3 toTargetHorizontal = new Vec3(toTarget.f_82479_, 0, toTarget.f_82481_).m_82541_();

        // Only the sign of the cross product's Y matters, and zero counts as left. For example,
        // forward (0,0,1) and target offset (1,0,0) give -1, so the result is true.
        double crossProductY = forwardHorizontal.f_82479_ * toTargetHorizontal.f_82481_ - forwardHorizontal.f_82481_ * toTargetHorizontal.f_82479_;

        return !(crossProductY > 0);
    }

    /**
     * Same test as `isTargetOnLeft` but for an arbitrary point; it cannot take null.
     */
    public boolean isPositionOnLeft(Vec3 position) {
        Vec3 forward = this.m_20154_();
        Vec3 forwardHorizontal = new Vec3(forward.f_82479_, 0, forward.f_82481_).m_82541_();

        Vec3 toTarget = position.m_82546_(this.m_20182_());
        Vec3 toTargetHorizontal = new Vec3(toTarget.f_82479_, 0, toTarget.f_82481_).m_82541_();

        double crossProductY = forwardHorizontal.f_82479_ * toTargetHorizontal.f_82481_ - forwardHorizontal.f_82481_ * toTargetHorizontal.f_82479_;

        return !(crossProductY > 0);
    }
    
    
    // --- MULTIPART HELPERS ---
    public void addPartOffset(LargeMonsterPartEntity<?> part, Vec3 offset) {
        // Adds only to parts that already have an entry, so parts must first be seeded with
        // `setPartOffset` or `resetPartOffsets`.
        if (this.additivePartOffsets.containsKey(part)) {
            this.additivePartOffsets.put(part, this.additivePartOffsets.get(part).m_82549_(offset));
        }
    }

    /**
     * Returns null for a part that has never been seeded.
     */
    public Vec3 getPartOffset(LargeMonsterPartEntity<?> part) {
        return this.additivePartOffsets.get(part);
    }

    public void setPartOffset(LargeMonsterPartEntity<?> part, Vec3 offset) {
        this.additivePartOffsets.put(part, offset);
    }

    public void resetPartOffsets() {
        for (LargeMonsterPartEntity<?> part : this.getBodyParts()) {
            this.additivePartOffsets.put(part, Vec3.f_82478_);
        }
    }
    
    /**
     * Server only; the shockwave's yaw and pitch are set before it is added to the level.
     */
    public void spawnShockwave(Vec3 spawnPos, float yaw, float pitch, float maxRadius, float damage, int lifetime) {
        if (!this.m_9236_().f_46443_) {
            ShockwaveEntity shockwave = new ShockwaveEntity(this.m_9236_(), spawnPos, this, maxRadius, damage, lifetime);
            shockwave.m_146922_(yaw);
            shockwave.m_146926_(pitch);
            this.m_9236_().m_7967_(shockwave);
        }
    }
    
    /**
     * Scans a cube of the radius (truncated) horizontally and two blocks up and down around the
     * monster's block. It keeps points within the radius, then walks each down through blocks that
     * pass `m_60795_`, but no lower than `m_141937_`.
     */
    public void spawnHeavingGroundEffect(float radius, int duration) {
        if (!this.m_9236_().f_46443_) {
            List<BlockPos> blocks = new ArrayList<>();
            List<BlockState> states = new ArrayList<>();
            BlockPos center = this.m_20183_();
            
            for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-(int)radius, -2, -(int)radius), center.m_7918_((int)radius, 2, (int)radius))) {
                if (pos.m_123331_(center) > radius * radius) continue;
                BlockPos.MutableBlockPos groundPos = pos.m_122032_();
                // The walk stops at the level's lower bound, so columns with no ground still end
                // on a block.
                while (this.m_9236_().m_8055_(groundPos).m_60795_() && groundPos.m_123342_() > this.m_9236_().m_141937_()) {
                    groundPos.m_122173_(Direction.DOWN);
                }
                BlockState groundState = this.m_9236_().m_8055_(groundPos);
                // Only states passing `m_280296_` are handed to the effect, with immutable copies
                // of the positions.
                if (groundState.m_280296_()) {
                    blocks.add(groundPos.m_7949_());
                    states.add(groundState);
                }
            }
            
            HeavingGroundEffectEntity effect = new HeavingGroundEffectEntity(this.m_9236_(), blocks, states, duration, radius);
            effect.m_146884_(this.m_20182_());
            this.m_9236_().m_7967_(effect);
        }
    }
    
    /**
     * Like `spawnHeavingGroundEffect`, but centred on a body-yaw-rotated offset, with a vertical
     * range of three. No entity is spawned when no block qualifies.
     */
    public void spawnSmashedGroundEffect(Vec3 offset, float radius, int duration) {
        if (!this.m_9236_().f_46443_) {
            Vec3 rotatedOffset = offset.m_82524_(-this.f_20883_ * ((float)Math.PI / 180F));
            Vec3 centerPos = this.m_20182_().m_82549_(rotatedOffset);

            List<BlockPos> blocks = new ArrayList<>();
            List<BlockState> states = new ArrayList<>();
            BlockPos center = BlockPos.m_274446_(centerPos);

            for (BlockPos pos : BlockPos.m_121940_(center.m_7918_(-(int)radius, -3, -(int)radius), center.m_7918_((int)radius, 3, (int)radius))) {
                if (pos.m_123331_(center) > radius * radius) continue;

                BlockPos.MutableBlockPos groundPos = pos.m_122032_();
                while (this.m_9236_().m_8055_(groundPos).m_60795_() && groundPos.m_123342_() > this.m_9236_().m_141937_()) {
                    groundPos.m_122173_(Direction.DOWN);
                }

                BlockState groundState = this.m_9236_().m_8055_(groundPos);
                if (groundState.m_280296_() && !blocks.contains(groundPos)) {
                    blocks.add(groundPos.m_7949_());
                    states.add(groundState);
                }
            }
            
            if (!blocks.isEmpty()) {
                SmashedGroundEffectEntity effect = new SmashedGroundEffectEntity(this.m_9236_(), blocks, states, duration, radius);
                effect.m_146884_(centerPos);
                this.m_9236_().m_7967_(effect);
            }
        }
    }
    
    /**
     * Each particle lands at a random angle and a distance up to `spawnRadius` around the rotated
     * offset, 0.2 above it. Particles are sent only where the block below is not `m_60795_`.
     */
    public void spawnGroundEffects(Vec3 offset, float spawnRadius, int debrisCount, int dustCount, int bigDustCount) {
        if (!this.m_9236_().f_46443_) {
            Vec3 rotatedOffset = offset.m_82524_(-this.f_20883_ * ((float)Math.PI / 180F));
            Vec3 centerPos = this.m_20182_().m_82549_(rotatedOffset);

            for (int i = 0; i < debrisCount; i++) {
                double angle = this.m_217043_().m_188500_() * 2.0 * Math.PI;
                double distance = this.m_217043_().m_188500_() * spawnRadius;
                double offsetX = Math.cos(angle) * distance;
                double offsetZ = Math.sin(angle) * distance;
                Vec3 particleSpawnPos = centerPos.m_82520_(offsetX, 0.2, offsetZ);
                
                BlockPos groundPos = BlockPos.m_274446_(particleSpawnPos).m_7495_();
                BlockState groundState = this.m_9236_().m_8055_(groundPos);
                if (!groundState.m_60795_()) {
                    DebrisParticleOptions options = new DebrisParticleOptions(groundState);
                    // Subtracting 0.5 centres the random value on zero, so 0.25 gives a horizontal
                    // velocity of -0.2. Vertical speed is never negative.
                    double velX = (this.m_217043_().m_188500_() - 0.5) * 0.8;
                    double velY = this.m_217043_().m_188500_() * 0.8;
                    double velZ = (this.m_217043_().m_188500_() - 0.5) * 0.8;
                    ModNetwork.sendToClientsTracking(new GenericParticlePacket(options, particleSpawnPos, new Vec3(velX, velY, velZ), true), this);
                }
            }

            for (int i = 0; i < dustCount; i++) {
                double angle = this.m_217043_().m_188500_() * 2.0 * Math.PI;
                double distance = this.m_217043_().m_188500_() * spawnRadius;
                double offsetX = Math.cos(angle) * distance;
                double offsetZ = Math.sin(angle) * distance;
                Vec3 particleSpawnPos = centerPos.m_82520_(offsetX, 0.2, offsetZ);
                
                BlockPos groundPos = BlockPos.m_274446_(particleSpawnPos).m_7495_();
                BlockState groundState = this.m_9236_().m_8055_(groundPos);
                if (!groundState.m_60795_()) {
                    DustParticleOptions options = new DustParticleOptions(groundState);
                    // Same spread as the debris, scaled down to 0.15; big dust is sent with zero
                    // velocity.
                    double velX = (this.m_217043_().m_188500_() - 0.5) * 0.15;
                    double velY = this.m_217043_().m_188500_() * 0.15;
                    double velZ = (this.m_217043_().m_188500_() - 0.5) * 0.15;
                    ModNetwork.sendToClientsTracking(new GenericParticlePacket(options, particleSpawnPos, new Vec3(velX, velY, velZ), true), this);
                }
            }
            
            for (int i = 0; i < bigDustCount; i++) {
                double angle = this.m_217043_().m_188500_() * 2.0 * Math.PI;
                double distance = this.m_217043_().m_188500_() * spawnRadius;
                double offsetX = Math.cos(angle) * distance;
                double offsetZ = Math.sin(angle) * distance;
                Vec3 particleSpawnPos = centerPos.m_82520_(offsetX, 0.2, offsetZ);
                
                BlockPos groundPos = BlockPos.m_274446_(particleSpawnPos).m_7495_();
                BlockState groundState = this.m_9236_().m_8055_(groundPos);
                if (!groundState.m_60795_()) {
                    BigDustParticleOptions options = new BigDustParticleOptions(groundState);
                    ModNetwork.sendToClientsTracking(new GenericParticlePacket(options, particleSpawnPos, Vec3.f_82478_, true), this);
                }
            }
        }
    }
    
    // --- INTERACTION & NBT ---
    @Override
	public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
		final ItemStack itemstack = pPlayer.m_21120_(pHand);
		final Item item = itemstack.m_41720_();

		// Taming with item `f_42686_` works only when untamed. The client returns CONSUME, and the
		// server uses one item unless `f_35937_` is set.
		if (item == Items.f_42686_ && !m_21824_()) {
			if (m_9236_().f_46443_) {
				return InteractionResult.CONSUME;
			} else {
				if (!pPlayer.m_150110_().f_35937_) {
					itemstack.m_41774_(1);
				}

				// One chance in three; on success goals are rebuilt for the new owner, and
				// navigation and target are cleared.
				if (f_19796_.m_188503_(3) == 0) {
					m_21828_(pPlayer);
					refreshGoals();
					f_21344_.m_26573_();
					m_6710_(null);
					m_9236_().m_7605_(this, (byte) 7);
				} else {
					m_9236_().m_7605_(this, (byte) 6);
				}

				return InteractionResult.SUCCESS;
			}
		} else if (m_21824_() && m_21830_(pPlayer)) {
			if (pPlayer.m_36341_()) {
				if (pPlayer instanceof ServerPlayer serverPlayer) {
					// The entity id is written to the buffer so the client can find this monster
					// when building the menu.
					NetworkHooks.openScreen(serverPlayer, this,
							(buf) -> buf.writeInt(m_19879_()));
					pPlayer.m_213846_(Component.m_237113_("Menu Opened!"));
				}
			} else {
				if (!m_9236_().f_46443_) {
					pPlayer.m_20329_(this);
				}
			}
			return InteractionResult.SUCCESS;
		} else return super.m_6071_(pPlayer, pHand);
	}
    
    /**
     * Casts the first passenger to `LivingEntity`.
     */
    @Nullable
    public LivingEntity m_6688_() {
    	return (LivingEntity)this.m_146895_();
    }
    
    public Component m_5446_() { return this.m_7755_(); }
    
	/**
	 * Saves the enrage, stagger, topple and flash counters; threat, music and queued damage are
	 * not saved.
	 */
	@Override
	public void m_7380_(CompoundTag pCompound) {
		super.m_7380_(pCompound);
		pCompound.m_128379_("IsEnraged", this.isEnraged());
		pCompound.m_128405_("EnrageTicks", this.enrageDurationTicks);
		pCompound.m_128405_("StaggerCount", this.staggerCount);
		pCompound.m_128350_("StaggerHealth", this.staggerHealth);
		pCompound.m_128405_("ToppleCount", this.toppleCount);
		pCompound.m_128379_("HasDroppedToppleLoot", this.hasDroppedToppleLoot);
		pCompound.m_128405_("FlashProgress", this.flashProgress);
		pCompound.m_128405_("FlashThreshold", this.flashThreshold);	
	}

	@Override
	public void m_7378_(CompoundTag pCompound) {
		super.m_7378_(pCompound);
		// `setEnraged(true)` sets the ticks to 1000, so the saved tick count must be read
		// afterwards to replace it. `setEnraged(false)` also refills the enrage budget.
		this.setEnraged(pCompound.m_128471_("IsEnraged"));
		this.enrageDurationTicks = pCompound.m_128451_("EnrageTicks");
		this.staggerCount = pCompound.m_128451_("StaggerCount");
		// Without a saved value, the head health set in the constructor is kept.
		if (pCompound.m_128441_("StaggerHealth")) {
            this.staggerHealth = pCompound.m_128457_("StaggerHealth");
        }
		this.toppleCount = pCompound.m_128451_("ToppleCount");
		this.hasDroppedToppleLoot = pCompound.m_128471_("HasDroppedToppleLoot");
		this.flashProgress = pCompound.m_128451_("FlashProgress");
		this.flashThreshold = pCompound.m_128451_("FlashThreshold");		
		// Goals are rebuilt for tamed monsters so they match the loaded behavior and stance.
		if (this.m_21824_()) this.refreshGoals();
	}
	
	/**
	 * Parts take the ids directly after this entity's: with id 50 and three parts, 51, 52 and 53.
	 */
	@Override
    public void m_20234_(int pId) {
        super.m_20234_(pId);
        for (int i = 0; i < getBodyParts().length; i++) {
            getBodyParts()[i].m_20234_(pId + i + 1);
        }
    }
    
    /**
     * Server only; each body part is added to the level as its own entity when the monster is.
     */
    @Override
    public void onAddedToWorld() {
        super.onAddedToWorld();
        if (!this.m_9236_().f_46443_) {
            for (LargeMonsterPartEntity<?> part : this.getBodyParts()) {
                this.m_9236_().m_7967_(part);
            }
        }
    }
	
	/**
	 * Empty override, so calls to `m_7618_` do nothing to this monster's rotation.
	 */
	@Override
	public void m_7618_(EntityAnchorArgument.Anchor pAnchor, Vec3 pTarget) {}

	/**
	 * The box from super is grown by 10 on every side.
	 */
	@Override
	@NotNull
	public AABB m_6921_() {
		return super.m_6921_().m_82400_(10d);
	}
	
	/**
	 * Refuses entities sharing the owner while tamed, players for whom `m_7500_` or `m_5833_` is
	 * true, and this monster's own parts; these targets leave the current target unchanged.
	 */
	@Override
	public void m_6710_(@Nullable LivingEntity pTarget) {
        if (this.m_21824_() && pTarget instanceof OwnableEntity ownableEntity && ownableEntity.m_269323_() == this.m_269323_()) {
            return;
        }
    	if (pTarget instanceof Player player && (player.m_7500_() || player.m_5833_())) { return; }

        for (LargeMonsterPartEntity<?> part : this.getBodyParts()) {
            if (pTarget == part) { return; }
        }

		super.m_6710_(pTarget);
	}
    
    // --- STATE GETTERS & SETTERS ---
	public final T getCurrentAbility() {
		// Out-of-range ordinals fall back to the first enum constant.
		final int ordinal = this.f_19804_.m_135370_(ABILITY_STATE);
		if (ordinal >= 0 && ordinal < this.abilityClass.getEnumConstants().length) {
			return this.abilityClass.getEnumConstants()[ordinal];
		}
		return this.abilityClass.getEnumConstants()[0];
	}

    /**
     * Server only. Leaving a non-none ability records it and the tick, and starting a non-none
     * ability snapshots the current enrage into the synced enraged-ability flag.
     */
    public final void setCurrentAbility(T ability) {
        if (this.m_9236_().m_5776_()) return;
        T previousAbility = this.getCurrentAbility();
        this.f_19804_.m_135381_(ABILITY_STATE, ability.ordinal());
        if (previousAbility != this.getNoneAbility()) {
            this.lastUsedAbility = previousAbility;
            this.lastAbilityTick = this.f_19797_;
        }
        if (ability != this.getNoneAbility()) {
            this.setEnragedAbility(this.isEnraged());
        }
    }
    
    /**
     * True while any ability other than the none ability is set.
     */
    public boolean isAttacking() {
    	return this.getCurrentAbility() != this.getNoneAbility();
    }
	
	public boolean isAbilityEnraged() { return this.f_19804_.m_135370_(ENRAGED_ABILITY); }
	
	public void setEnragedAbility(boolean isEnraged) { this.f_19804_.m_135381_(ENRAGED_ABILITY, isEnraged); }
	
	public boolean isEnraged() { return this.f_19804_.m_135370_(ENRAGED); }

	public void setEnraged(boolean enraged) { 
		this.f_19804_.m_135381_(ENRAGED, enraged);
		// Enabling restarts the 1000-tick timer; disabling refills the enrage budget to 0.3 of
		// `m_21233_()`.
		if (enraged) { this.enrageDurationTicks = 1000; } 
		else { this.damageUntilEnrage = this.m_21233_() * 0.3F; }
	}
    
    public boolean isRotationManual() { return this.f_19804_.m_135370_(MANUAL_ROTAION); }

	public void setRotationManual(boolean manual) {
		// Turning manual rotation off first sets a zero-tick turn toward the body yaw, so
		// `handleRotation` has nothing left to do.
		if (!manual) this.setTargetRotation(f_20883_, 0, 0);
		this.f_19804_.m_135381_(MANUAL_ROTAION, manual);
	}

	/**
	 * Indexes `values()` by the synced byte, so stored bytes must be valid ordinals of this enum.
	 */
	public TamedBehavior getTamedBehavior() {
		return TamedBehavior.values()[this.f_19804_.m_135370_(TAMED_BEHAVIOR)];
	}

	public void setTamedBehavior(TamedBehavior behavior) {
		this.f_19804_.m_135381_(TAMED_BEHAVIOR, (byte) behavior.ordinal());
		this.refreshGoals();
	}

	public TamedStance getTamedStance() {
		return TamedStance.values()[this.f_19804_.m_135370_(TAMED_STANCE)];
	}

	/**
	 * Sets the sitting flag through `m_21839_` and rebuilds goals. Sitting also resets stagger,
	 * topple and flash counters, and stagger health, to their starting values.
	 */
	public void setTamedStance(TamedStance stance) {
		this.f_19804_.m_135381_(TAMED_STANCE, (byte) stance.ordinal());
		this.m_21839_(stance == TamedStance.SITTING);
		this.refreshGoals();
		if (stance == TamedStance.SITTING) {
		    this.staggerCount = 0; this.toppleCount = 0; this.flashProgress = 0;
		    this.flashThreshold = 1; this.staggerHealth = this.getHeadHealth();
		}
	}
    
    /**
     * Out-of-range ordinals fall back to `getNoneStagger`, unlike abilities, which fall back to
     * the first constant.
     */
    public final S getCurrentStaggerState() {
        final int ordinal = this.f_19804_.m_135370_(STAGGER_STATE);
        final S[] constants = this.staggerClass.getEnumConstants();
        if (ordinal >= 0 && ordinal < constants.length) {
            return constants[ordinal];
        }
        return this.getNoneStagger();
    }

    /**
     * Server only; clients see the change through the synced data.
     */
    public final void setCurrentStaggerState(S state) {
		if (this.m_9236_().m_5776_())
			return;
        this.f_19804_.m_135381_(STAGGER_STATE, state.ordinal());
    }

	public float getTargetYaw() { return this.f_19804_.m_135370_(TARGET_YAW); }

	public float getTargetPitch() { return this.f_19804_.m_135370_(TARGET_PITCH); }

	public boolean isRiderAscending() { return this.f_19804_.m_135370_(IS_RIDER_ASCENDING); }

	public void setRiderAscending(boolean ascending) { this.f_19804_.m_135381_(IS_RIDER_ASCENDING, ascending); }

	public boolean isRiderDescending() { return this.f_19804_.m_135370_(IS_RIDER_DESCENDING); }

	public void setRiderDescending(boolean descending) { this.f_19804_.m_135381_(IS_RIDER_DESCENDING, descending); }

    public boolean isApplyingQueuedDamage() { return this.isApplyingQueuedDamage; }

    /**
     * More than 2 stuck checks, about three seconds at one check per 20 ticks.
     */
    public boolean isStuck() { return this.stuckTimer > 2; }
    
    /**
     * Compares against check counts, which stand for seconds because `updateStuckDetection` runs
     * once every 20 ticks.
     */
    public boolean isStuckForLongerThan(int seconds) { return this.stuckTimer >= seconds; }

    public Map<UUID, Float> getThreatMap() { return threatMap; }
    
    public boolean wantsToEnrage() { return wantsToEnrage; }

    public void setWantsToEnrage(boolean wantsToEnrage) { this.wantsToEnrage = wantsToEnrage; }
}
