/*
 * Base class for tail entities that can be hit until they break. Each tail holds an integer health
 * that starts at 25 and a countdown of 20 invulnerability steps. m_8119_ counts that down and
 * moves the entity by its m_20184_() vector. m_6469_ subtracts damage from health, and at 0 or
 * below it calls the subclass's dropLoot and then m_146870_. Only health is written to and read
 * back from the "Health" tag.
 */
package net.quaralia.monsterexpansion.entity.custom;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractTailEntity extends Entity {

    protected int health = 25;
    /**
     * This value is not saved in m_7380_, so a tail read back from a tag starts the 20-step
     * countdown again.
     */
    protected int invulnerabilityTicks = 20;

    public AbstractTailEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public AbstractTailEntity(EntityType<?> pEntityType, Level pLevel, double x, double y, double z, float yRot) {
        // m_146922_ and f_19859_ both receive yRot, so the two agree before the first m_8119_
        // call.
        this(pEntityType, pLevel);
        this.m_6034_(x, y, z);
        this.m_146922_(yRot);
        this.f_19859_ = yRot;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The countdown stops at 0, and m_6469_ rejects damage while it is above 0, which covers
        // the first 20 calls.
        if (invulnerabilityTicks > 0) {
            invulnerabilityTicks--;
        }

        // Both fields are copied from the current values before m_6478_ moves the entity.
        this.f_19860_ = this.m_146909_();
        this.f_19859_ = this.m_146908_();

        if (!this.m_20096_()) {
            // While m_20096_() is false, (0, -0.08, 0) is passed to m_82520_; after the move,
            // m_82542_ is applied with 0.8 on x and z only when m_20096_() is true.
            this.m_20256_(this.m_20184_().m_82520_(0.0D, -0.08D, 0.0D));
        }

        this.m_6478_(MoverType.SELF, this.m_20184_());

        if (this.m_20096_()) {
            this.m_20256_(this.m_20184_().m_82542_(0.8D, 1.0D, 0.8D));
        }
    }

    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        if (this.m_9236_().f_46443_ || this.m_213877_() || invulnerabilityTicks > 0) {
            return false;
        }

        // Damage is subtracted as a float and then truncated, so 25 - 4.5 = 20.5 becomes 20.
        health = (int) (health - pAmount);

        if (health <= 0){
            //Drop the tail item and remove the tail
            this.dropLoot();
            this.m_146870_();
        }

        return true;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    protected abstract void dropLoot();

    @Override
    protected void m_8097_() {
        // No synced data
    }

    @Override
    protected void m_7378_(CompoundTag pCompound) {
        this.health = pCompound.m_128451_("Health");
    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {
        pCompound.m_128405_("Health", this.health);
    }

    @Override
    @NotNull
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

}
