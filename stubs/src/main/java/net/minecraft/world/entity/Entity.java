// Stand-in for the host's Entity: position, motion, box, synced data, save/load, riding and block collision, plainly.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Flags such as invisibility and sneaking are plain fields here, not the synced entity data
 * Minecraft uses, so clients learn nothing of changes.
 */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    public float f_19789_;
    public boolean f_19794_;
    public boolean f_19812_;
    public float f_19859_;
    public float f_19860_;
    public boolean f_19864_;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public boolean f_19862_;
    public boolean f_19863_;
    public int f_19802_;
    private double x, y, z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot, xRot;
    private boolean onGround;
    private boolean noGravity;
    private boolean invisible;
    private boolean shiftKeyDown;
    private boolean invulnerable;
    private float maxUpStep;
    private EntityDimensions dimensions;
    private AABB bb;
    private RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private boolean addedToWorld;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.uuid = UUID.randomUUID();
        this.dimensions = type.m_20680_();
        this.bb = dimensions.m_20384_(0, 0, 0);
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
    }

    // --- identity ---

    public EntityType<?> m_6095_() { return type; }

    public EntityType<?> getType() { return m_6095_(); }

    public int m_19879_() { return id; }

    public int getId() { return m_19879_(); }

    public void m_20234_(int id) { this.id = id; }

    public UUID m_20148_() { return uuid; }

    public void m_20084_(UUID uuid) { this.uuid = uuid; }

    public Level m_9236_() { return level; }

    public Level level() { return m_9236_(); }

    public void setLevel(Level level) { this.level = level; }

    public RandomSource m_217043_() { return f_19796_; }

    public RandomSource getRandom() { return m_217043_(); }

    public SynchedEntityData m_20088_() { return f_19804_; }

    public DamageSources m_269291_() { return level.m_269111_(); }

    public DamageSources damageSources() { return m_269291_(); }

    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }

    public SoundSource getSoundSource() { return m_5720_(); }

    public Component m_7755_() { return Component.m_237115_(type.m_20675_()); }

    /**
     * Always the type's name, whereas Minecraft returns a set custom name first.
     */
    public Component m_5446_() { return m_7755_(); }

    public boolean m_7306_(Entity other) { return this == other; }

    /**
     * Always false, whereas Minecraft answers from the entities' scoreboard teams.
     */
    public boolean m_7307_(Entity other) { return false; }

    public boolean m_5833_() { return false; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void m_20260_(boolean shift) { this.shiftKeyDown = shift; }

    public boolean m_20145_() { return invisible; }

    public void m_6842_(boolean invisible) { this.invisible = invisible; }

    public boolean m_20147_() { return invulnerable; }

    public void m_20331_(boolean invulnerable) { this.invulnerable = invulnerable; }

    // --- abstract pieces every entity supplies ---

    protected abstract void m_8097_();

    protected abstract void m_7378_(CompoundTag tag);

    protected abstract void m_7380_(CompoundTag tag);

    public abstract Packet<ClientGamePacketListener> m_5654_();

    public void m_7350_(EntityDataAccessor<?> key) {
    }

    // --- position, rotation, motion ---

    public double m_20185_() { return x; }

    public double getX() { return m_20185_(); }

    public double m_20186_() { return y; }

    public double getY() { return m_20186_(); }

    public double m_20189_() { return z; }

    public double getZ() { return m_20189_(); }

    public Vec3 m_20182_() { return new Vec3(x, y, z); }

    public Vec3 position() { return m_20182_(); }

    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }

    public BlockPos m_20097_() { return BlockPos.m_274561_(x, y - 0.2D, z); }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.bb = dimensions.m_20384_(x, y, z);
    }

    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    public void setPos(Vec3 pos) { m_146884_(pos); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
        this.f_19859_ = yRot;
        this.f_19860_ = xRot;
    }

    public float m_146908_() { return yRot; }

    public float getYRot() { return m_146908_(); }

    public float m_146909_() { return xRot; }

    public float getXRot() { return m_146909_(); }

    /**
     * Stores any float, NaN and infinity included, as does the pitch setter, whereas Minecraft
     * keeps the old rotation when given a non-finite one.
     */
    public void m_146922_(float yRot) { this.yRot = yRot; }

    public void setYRot(float yRot) { m_146922_(yRot); }

    public void m_146926_(float xRot) { this.xRot = xRot; }

    public void setXRot(float xRot) { m_146926_(xRot); }

    protected void m_19915_(float yRot, float xRot) {
        m_146922_(yRot % 360.0F);
        m_146926_(xRot % 360.0F);
    }

    public float m_6080_() { return 0.0F; }

    public void m_5616_(float yHeadRot) {
    }

    public void m_5618_(float yBodyRot) {
    }

    public Vec3 m_20184_() { return deltaMovement; }

    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }

    public void setDeltaMovement(Vec3 motion) { m_20256_(motion); }

    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    public void m_5997_(double x, double y, double z) { m_20256_(deltaMovement.m_82520_(x, y, z)); }

    public Vec3 m_20154_() { return m_20252_(1.0F); }

    public Vec3 getLookAngle() { return m_20154_(); }

    /**
     * Ignores the partial tick, whereas Minecraft blends the current rotation with the previous
     * tick's.
     */
    public Vec3 m_20252_(float partialTicks) { return Vec3.m_82498_(m_146909_(), m_146908_()); }

    public float getEyeHeight() { return dimensions.f_20378_ * 0.85F; }

    public Vec3 m_146892_() { return new Vec3(x, y + getEyeHeight(), z); }

    public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? m_146892_() : m_20182_();
        double dx = target.f_82479_ - from.f_82479_, dy = target.f_82480_ - from.f_82480_, dz = target.f_82481_ - from.f_82481_;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        m_146926_(Mth.m_14177_((float) (-(Mth.m_14136_(dy, horizontal) * (180.0D / Math.PI)))));
        m_146922_(Mth.m_14177_((float) (Mth.m_14136_(dz, dx) * (180.0D / Math.PI)) - 90.0F));
        m_5616_(m_146908_());
        this.f_19860_ = m_146909_();
        this.f_19859_ = m_146908_();
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20238_(Vec3 pos) { return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    public double m_20280_(Entity other) { return m_20238_(other.m_20182_()); }

    public float m_20270_(Entity other) { return (float) Math.sqrt(m_20280_(other)); }

    // --- dimensions and box ---

    public EntityDimensions m_6972_(Pose pose) { return type.m_20680_(); }

    public Pose m_20089_() { return Pose.STANDING; }

    public void m_6210_() {
        this.dimensions = m_6972_(m_20089_());
        this.bb = dimensions.m_20384_(x, y, z);
    }

    public float m_20205_() { return dimensions.f_20377_; }

    public float m_20206_() { return dimensions.f_20378_; }

    public AABB m_20191_() { return bb; }

    public AABB getBoundingBox() { return m_20191_(); }

    public void m_20011_(AABB box) { this.bb = box; }

    public AABB m_6921_() { return bb.m_82400_(0.5D); }

    public float m_274421_() { return maxUpStep; }

    public void m_274367_(float maxUpStep) { this.maxUpStep = maxUpStep; }

    public boolean m_6087_() { return false; }

    public boolean m_6094_() { return false; }

    // --- gravity, ground, movement with block collision ---

    public boolean m_20068_() { return noGravity; }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }

    public boolean m_20096_() { return onGround; }

    public boolean onGround() { return m_20096_(); }

    public void m_6853_(boolean onGround) { this.onGround = onGround; }

    /**
     * Tests only the one block 0.1 above the feet against one block kind, whereas Minecraft keeps
     * a per-tick flag from the whole box's fluid overlap.
     */
    public boolean m_20072_() {
        return level.m_8055_(BlockPos.m_274561_(x, y + 0.1D, z)).m_60713_(Blocks.f_49990_);
    }

    /** Height of the named fluid above the entity's feet, 0 when out of it. */
    public double m_204036_(TagKey<Fluid> fluid) {
        // Other fluid tags give 0 here. With y 64.3 and matching blocks at 64 and 65 in the
        // column, top ends at 66 and the height is 1.7.
        if (fluid != FluidTags.f_13131_) return 0.0D;
        int top = Mth.m_14107_(y);
        while (level.m_8055_(new BlockPos(Mth.m_14107_(x), top, Mth.m_14107_(z))).m_60713_(Blocks.f_49990_)) top++;
        return Math.max(0.0D, top - y);
    }

    public double m_20204_() { return getEyeHeight() < 0.4D ? 0.0D : 0.4D; }

    /**
     * Fixed at 1, so the block underfoot never slows movement, unlike in Minecraft.
     */
    protected float m_20098_() { return 1.0F; }

    public void m_6478_(MoverType type, Vec3 motion) {
        if (f_19794_) {
            m_6034_(x + motion.f_82479_, y + motion.f_82480_, z + motion.f_82481_);
            return;
        }
        // Counts each block passing the solidity test as a full cube and ignores entities, the
        // world border and the mover type; axes always go y, x, z, whereas Minecraft orders x and
        // z by the larger move.
        AABB box = bb;
        double dy = collideAxis(box, motion.f_82480_, 1);
        box = box.m_82386_(0, dy, 0);
        double dx = collideAxis(box, motion.f_82479_, 0);
        box = box.m_82386_(dx, 0, 0);
        double dz = collideAxis(box, motion.f_82481_, 2);
        box = box.m_82386_(0, 0, dz);
        boolean blockedSideways = dx != motion.f_82479_ || dz != motion.f_82481_;
        boolean grounded = motion.f_82480_ < 0 && dy != motion.f_82480_;
        if (blockedSideways && maxUpStep > 0 && (grounded || onGround)) {
            // Step up: lift by the step height, move sideways, then settle back down.
            AABB start = bb.m_82386_(0, Math.max(dy, 0), 0);
            double up = collideAxis(start, maxUpStep, 1);
            AABB lifted = start.m_82386_(0, up, 0);
            double sx = collideAxis(lifted, motion.f_82479_, 0);
            lifted = lifted.m_82386_(sx, 0, 0);
            double sz = collideAxis(lifted, motion.f_82481_, 2);
            lifted = lifted.m_82386_(0, 0, sz);
            double down = collideAxis(lifted, -up, 1);
            lifted = lifted.m_82386_(0, down, 0);
            if (sx * sx + sz * sz > dx * dx + dz * dz) {
                box = lifted;
                dx = sx;
                dz = sz;
                blockedSideways = sx != motion.f_82479_ || sz != motion.f_82481_;
            }
        }
        this.f_19862_ = blockedSideways;
        this.f_19863_ = dy != motion.f_82480_;
        // Keeping ground contact with no vertical motion is extra to Minecraft, which grounds an
        // entity only when a downward move was cut short.
        this.onGround = grounded || (onGround && motion.f_82480_ == 0 && dy == 0 && hasBlockBelow(box));
        double newX = (box.f_82288_ + box.f_82291_) / 2, newZ = (box.f_82290_ + box.f_82293_) / 2;
        this.x = newX;
        this.y = box.f_82289_;
        this.z = newZ;
        this.bb = box;
        if (dx != motion.f_82479_ || dz != motion.f_82481_) {
            m_20334_(dx != motion.f_82479_ ? 0 : deltaMovement.f_82479_, deltaMovement.f_82480_, dz != motion.f_82481_ ? 0 : deltaMovement.f_82481_);
        }
        if (dy != motion.f_82480_) {
            m_20334_(deltaMovement.f_82479_, 0, deltaMovement.f_82481_);
        }
        checkFallDamage(dy);
    }

    private boolean hasBlockBelow(AABB box) {
        return collideAxis(box, -0.001D, 1) != -0.001D;
    }

    private void checkFallDamage(double dy) {
        if (onGround) {
            if (f_19789_ > 0.0F) {
                float distance = f_19789_;
                this.f_19789_ = 0.0F;
                // Skips the landed-on block, which in Minecraft decides how the fall is handled,
                // and always uses a multiplier of 1.
                m_142535_(distance, 1.0F, m_269291_().m_268989_());
            }
        } else if (dy < 0) {
            this.f_19789_ -= (float) dy;
        }
    }

    /** How far the box may move along one axis (0 x, 1 y, 2 z) before touching a solid block. */
    private double collideAxis(AABB box, double distance, int axis) {
        if (distance == 0) return 0;
        AABB swept = box.m_82369_(new Vec3(axis == 0 ? distance : 0, axis == 1 ? distance : 0, axis == 2 ? distance : 0));
        double allowed = distance;
        for (int bx = Mth.m_14107_(swept.f_82288_); bx < Math.ceil(swept.f_82291_); bx++) {
            for (int by = Mth.m_14107_(swept.f_82289_); by < Math.ceil(swept.f_82292_); by++) {
                for (int bz = Mth.m_14107_(swept.f_82290_); bz < Math.ceil(swept.f_82293_); bz++) {
                    if (!level.m_8055_(new BlockPos(bx, by, bz)).m_280296_()) continue;
                    AABB block = new AABB(bx, by, bz, bx + 1, by + 1, bz + 1);
                    allowed = clip(box, block, allowed, axis);
                }
            }
        }
        return allowed;
    }

    private static double clip(AABB box, AABB block, double allowed, int axis) {
        double[] min = {box.f_82288_, box.f_82289_, box.f_82290_}, max = {box.f_82291_, box.f_82292_, box.f_82293_};
        double[] bmin = {block.f_82288_, block.f_82289_, block.f_82290_}, bmax = {block.f_82291_, block.f_82292_, block.f_82293_};
        for (int i = 0; i < 3; i++) {
            if (i != axis && (max[i] <= bmin[i] + 1.0E-7D || min[i] >= bmax[i] - 1.0E-7D)) return allowed;
        }
        if (allowed > 0 && max[axis] <= bmin[axis] + 1.0E-7D) return Math.min(allowed, bmin[axis] - max[axis]);
        if (allowed < 0 && min[axis] >= bmax[axis] - 1.0E-7D) return Math.max(allowed, bmax[axis] - min[axis]);
        return allowed;
    }

    /**
     * Always false, and unlike Minecraft a vehicle passes no fall on to its passengers.
     */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) { return false; }

    // --- ticking ---

    public void m_8119_() { m_6075_(); }

    public void tick() { m_8119_(); }

    public void m_6075_() {
        this.f_19854_ = x;
        this.f_19855_ = y;
        this.f_19856_ = z;
        this.f_19860_ = xRot;
        this.f_19859_ = yRot;
        if (y < level.m_141937_() - 64) m_146870_();
    }

    /** rideTick: a passenger ticks in place and is put back on its seat, so it never falls. */
    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        this.f_19789_ = 0.0F;
        if (vehicle != null) vehicle.m_7332_(this);
    }

    // --- damage ---

    public boolean m_6673_(DamageSource source) {
        return removalReason != null || invulnerable && !source.m_269533_(net.minecraft.tags.DamageTypeTags.f_268738_) && !source.isCreativePlayer();
    }

    /**
     * True unless invulnerable, whereas Minecraft's base entity returns false either way.
     */
    public boolean m_6469_(DamageSource source, float amount) { return !m_6673_(source); }

    public boolean hurt(DamageSource source, float amount) { return m_6469_(source, amount); }

    public void m_7822_(byte id) {
    }

    public boolean m_6084_() { return !m_213877_(); }

    public boolean isAlive() { return m_6084_(); }

    // --- interaction ---

    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** playerTouch: a player's box came within reach of this one. */
    public void m_6123_(Player player) {
    }

    // --- removal ---

    public boolean m_213877_() { return removalReason != null; }

    public RemovalReason m_146911_() { return removalReason; }

    public void m_142687_(RemovalReason reason) {
        if (removalReason != null) return;
        this.removalReason = reason;
        // Dismounts for every reason, whereas Minecraft leaves the vehicle only for reasons that
        // destroy the entity, not for unloading or a dimension change.
        m_20153_();
        new ArrayList<>(passengers).forEach(Entity::m_8127_);
        level.removeEntity(this);
    }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public void discard() { m_146870_(); }

    public void onAddedToWorld() { this.addedToWorld = true; }

    public void onRemovedFromWorld() { this.addedToWorld = false; }

    public boolean isAddedToWorld() { return addedToWorld; }

    // --- riding ---

    public boolean m_20329_(Entity vehicle) {
        // Refuses only self-riding and riding the same vehicle twice, without Minecraft's checks
        // for riding loops or whether the vehicle accepts the passenger.
        if (vehicle == this || vehicle.passengers.contains(this)) return false;
        if (this.vehicle != null) m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.m_7332_(this);
        return true;
    }

    public void m_8127_() {
        if (vehicle != null) {
            Entity old = vehicle;
            this.vehicle = null;
            old.passengers.remove(this);
        }
    }

    public void m_20153_() { m_8127_(); }

    public Entity m_20202_() { return vehicle; }

    public boolean m_20159_() { return vehicle != null; }

    public boolean m_20160_() { return !passengers.isEmpty(); }

    public List<Entity> m_20197_() { return List.copyOf(passengers); }

    public Entity m_146895_() { return passengers.isEmpty() ? null : passengers.get(0); }

    public LivingEntity m_6688_() { return null; }

    public boolean m_20363_(Entity entity) { return passengers.contains(entity); }

    public double m_6048_() { return m_20206_() * 0.75D; }

    public double m_6049_() { return 0.0D; }

    public void m_7332_(Entity passenger) {
        if (!m_20363_(passenger)) return;
        passenger.m_6034_(x, y + m_6048_() + passenger.m_6049_(), z);
    }

    /** isControlledByLocalInstance: a player rider decides on its own client, otherwise the server does. */
    public boolean m_6109_() {
        LivingEntity controller = m_6688_();
        return controller instanceof Player player ? player.m_7578_() : !level.f_46443_;
    }

    // --- save / load ---

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Separate keys stand where Minecraft writes the lists Pos, Motion and Rotation, so saves
        // are not interchangeable, and Minecraft writes the type id in its other save methods
        // rather than here.
        tag.m_128347_("PosX", x);
        tag.m_128347_("PosY", y);
        tag.m_128347_("PosZ", z);
        tag.m_128347_("MotionX", deltaMovement.f_82479_);
        tag.m_128347_("MotionY", deltaMovement.f_82480_);
        tag.m_128347_("MotionZ", deltaMovement.f_82481_);
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128350_("FallDistance", f_19789_);
        tag.m_128379_("OnGround", onGround);
        tag.m_128379_("NoGravity", noGravity);
        tag.m_128362_("UUID", uuid);
        tag.m_128359_("id", String.valueOf(net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.getKey(type)));
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        m_20256_(new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ")));
        m_7678_(tag.m_128459_("PosX"), tag.m_128459_("PosY"), tag.m_128459_("PosZ"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        this.f_19789_ = tag.m_128457_("FallDistance");
        this.onGround = tag.m_128471_("OnGround");
        this.noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128403_("UUID")) this.uuid = tag.m_128342_("UUID");
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " @ " + String.format("%.2f, %.2f, %.2f", x, y, z) + "]";
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        CHANGED_DIMENSION
    }
}
