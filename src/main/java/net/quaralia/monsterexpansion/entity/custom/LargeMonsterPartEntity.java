/*
 * Base class for hitbox parts owned by an AbstractLargeMonster. Each part syncs three values
 * through f_19804_: the parent's UUID, plus a width and height from which m_6972_ builds its
 * dimensions. Damage reaching m_6469_ is handed to parent.onPartAttacked, so the part keeps no
 * health of its own. A part created from saved data starts with a null parent and looks it up by
 * UUID once f_19797_ passes 10. If the level's f_46443_ is false and the parent is still missing,
 * or its m_6084_() returns false, the part removes itself with m_146870_.
 */
package net.quaralia.monsterexpansion.entity.custom;

import java.util.Collections;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public abstract class LargeMonsterPartEntity<T extends AbstractLargeMonster> extends LivingEntity {

    /**
     * This is null from the deserialization constructor until m_8119_ resolves it, so every
     * delegating method checks it first.
     */
    public T parent;
    /**
     * These keys are registered against LargeMonsterPartEntity.class, so every subclass shares the
     * same three slots.
     */
    private static final EntityDataAccessor<Optional<UUID>> PARENT_UUID = SynchedEntityData.m_135353_(LargeMonsterPartEntity.class, EntityDataSerializers.f_135041_);
    private static final EntityDataAccessor<Float> DATA_WIDTH = SynchedEntityData.m_135353_(LargeMonsterPartEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Float> DATA_HEIGHT = SynchedEntityData.m_135353_(LargeMonsterPartEntity.class, EntityDataSerializers.f_135029_);

    // Constructor for deserialization
    public LargeMonsterPartEntity(EntityType<? extends LivingEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // The parent is left null here; m_8119_ fills it in from PARENT_UUID.
        this.parent = null;
    }

    //Constructor for our spawning
    public LargeMonsterPartEntity(EntityType<? extends LivingEntity> type, T parent, float width, float height) {
        // The part takes its level from parent.m_9236_(), so it lives in the same level as its
        // owner.
        super(type, parent.m_9236_());
        this.parent = parent;
        // Both sizes are set before m_6210_ runs, so m_6972_ reads the new values rather than the
        // defaults of 1.0.
        this.f_19804_.m_135381_(DATA_WIDTH, width);
        this.f_19804_.m_135381_(DATA_HEIGHT, height);
        // The UUID is stored so that a reloaded part can find its parent again in m_8119_.
        this.f_19804_.m_135381_(PARENT_UUID, Optional.of(parent.m_20148_()));

        this.m_6210_();
        this.m_20242_(true);
        this.f_19794_ = true;
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource pSource, float pAmount) {
        // Damage rejected by m_6673_, or damage that arrives while parent is null, returns false.
        // Otherwise the parent's onPartAttacked result is returned as it is.
        if (this.parent != null && !m_6673_(pSource)){
            //Return if body part takes damage
            return this.parent.onPartAttacked(this, pSource, pAmount);
        }

        return false;
    }

    @Override
    public boolean m_6673_(DamageSource pSource) {
        // The two sources from m_269291_() are compared by identity, and the superclass check
        // decides every other source.
        return pSource == this.m_269291_().m_269318_() || pSource == this.m_269291_().m_269354_() || super.m_6673_(pSource);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();

        // A part built by the deserialization constructor keeps these defaults, a 1.0 by 1.0 size
        // and no UUID, until synced values arrive.
        this.f_19804_.m_135372_(DATA_WIDTH, 1.0f);
        this.f_19804_.m_135372_(DATA_HEIGHT, 1.0f);
        this.f_19804_.m_135372_(PARENT_UUID, Optional.empty());
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> pKey) {
        // Only the two size keys trigger m_6210_; a change to PARENT_UUID passes straight to
        // super.
        if (DATA_WIDTH.equals(pKey) || DATA_HEIGHT.equals(pKey)) {
            this.m_6210_();
        }

        super.m_7350_(pKey);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 1.0D)
                .m_22268_(Attributes.f_22278_, 1.0D);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Rehook entity into level upon deserialization
        if (this.f_19797_ > 10) {
            // The lookup runs on each call after step 10 while parent is null. It uses m_8791_ on
            // a ServerLevel and m_46003_ otherwise, and an empty UUID leaves parent null.
            if (this.parent == null) {
                this.f_19804_.m_135370_(PARENT_UUID).ifPresent((uuid) -> {
                    Entity parentEntity = this.m_9236_() instanceof ServerLevel serverLevel ? serverLevel.m_8791_(uuid) : this.m_9236_().m_46003_(uuid);

                    if (parentEntity instanceof AbstractLargeMonster) {
                        // Only AbstractLargeMonster is checked before the cast to T, not T itself.
                        this.parent = (T) parentEntity;
                    }
                });
            }

            // Remove if we have no parent
            if ((this.parent == null || !this.parent.m_6084_()) && !this.m_9236_().f_46443_) {
                // The lookup and this check share one call. At f_19797_ 11, where f_46443_ is
                // false, a parent that is not found yet leads straight to removal.
                this.m_146870_();
            }
        }
    }

    @Override
    public @NotNull EntityDimensions m_6972_(@NotNull Pose pPose) {
        // The pose is ignored; every pose gets the same synced width and height.
        return EntityDimensions.m_20395_(this.f_19804_.m_135370_(DATA_WIDTH), this.f_19804_.m_135370_(DATA_HEIGHT));
    }

    @Override
    public void m_8107_() {
        // Each call closes 1/f_20903_ of the remaining gap and then decrements the counter. For
        // example, with a counter of 3, x at 0 and a target of 6, x goes to 2, then 4, then 6.
        // super is not called.
        if (this.f_20903_ > 0) {
            double newX = this.m_20185_() + (this.f_20904_ - this.m_20185_()) / this.f_20903_;
            double newY = this.m_20186_() + (this.f_20905_ - this.m_20186_()) / this.f_20903_;
            double newZ = this.m_20189_() + (this.f_20906_ - this.m_20189_()) / this.f_20903_;
            // The yaw difference passes through Mth.m_14175_ before it is divided.
            double yawDelta = Mth.m_14175_(this.f_20907_ - this.m_146908_());
            this.m_146922_(this.m_146908_() + (float)yawDelta / this.f_20903_);
            this.m_146926_(this.m_146909_() + (float)(this.f_20908_ - this.m_146909_()) / this.f_20903_);
            --this.f_20903_;
            this.m_6034_(newX, newY, newZ);
            this.m_19915_(this.m_146908_(), this.m_146909_());
        }

        // f_20885_ follows the same scheme, closing 1/f_20934_ of the gap to f_20933_ per call.
        if (this.f_20934_ > 0) {
            this.f_20885_ += (float)Mth.m_14175_(this.f_20933_ - this.f_20885_) / this.f_20934_;
            --this.f_20934_;
        }
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    @NotNull
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_7306_(@NotNull Entity pEntity) {
        // With a null parent, the comparison matches only the part itself.
        return this == pEntity || this.parent == pEntity;
    }

    @Override
    public boolean m_7307_(@NotNull Entity pEntity) {
        // A part is allied to whatever its parent is allied to, so area hits sparing allies spare it.
        return this.parent != null ? this.parent.m_7307_(pEntity) : super.m_7307_(pEntity);
    }

    @Override
    public boolean m_142391_() {
        return false;
    }

    @Override
    public boolean m_5801_() {
        return false;
    }

    @Override
    public boolean m_7301_(MobEffectInstance pEffectInstance) {
        return false;
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        // Parts report no equipment: this list is empty and m_6844_ returns f_41583_ for every
        // slot.
        return Collections.emptyList();
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot pSlot) {
        return ItemStack.f_41583_;
    }

    @Override
    public void m_8061_(EquipmentSlot pSlot, ItemStack pStack) {
        // Parts carry no equipment
    }

    @Override
    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

}
