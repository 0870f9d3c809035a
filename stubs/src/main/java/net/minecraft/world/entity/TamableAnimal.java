// Stand-in for the host's TamableAnimal: tame and sitting flags and the owner's UUID in synced data, saved and loaded; hearts or smoke on the client for a taming try.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    protected static final EntityDataAccessor<Byte> f_21798_ = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135027_);
    protected static final EntityDataAccessor<Optional<UUID>> f_21799_ = SynchedEntityData.m_135353_(TamableAnimal.class, EntityDataSerializers.f_135041_);
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(f_21798_, (byte) 0);
        this.f_19804_.m_135372_(f_21799_, Optional.empty());
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (m_21805_() != null) tag.m_128362_("Owner", m_21805_());
        tag.m_128379_("Sitting", orderedToSit);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            // Reads only an owner saved as a UUID; the host also converts an owner saved as a
            // player name, and leaves the animal untamed if setting the owner fails.
            m_21816_(tag.m_128342_("Owner"));
            m_7105_(true);
        }
        this.orderedToSit = tag.m_128471_("Sitting");
        m_21837_(orderedToSit);
    }

    public boolean m_21824_() { return (f_19804_.m_135370_(f_21798_) & 4) != 0; }

    /**
     * Only sets the flag; the host's setTame also calls its reassessTameGoals hook afterwards.
     */
    public void m_7105_(boolean tame) { setFlag(4, tame); }

    public boolean m_21825_() { return (f_19804_.m_135370_(f_21798_) & 1) != 0; }

    public void m_21837_(boolean sitting) { setFlag(1, sitting); }

    private void setFlag(int bit, boolean value) {
        byte flags = f_19804_.m_135370_(f_21798_);
        f_19804_.m_135381_(f_21798_, (byte) (value ? flags | bit : flags & ~bit));
    }

    @Override
    public UUID m_21805_() { return f_19804_.m_135370_(f_21799_).orElse(null); }

    public void m_21816_(UUID owner) { f_19804_.m_135381_(f_21799_, Optional.ofNullable(owner)); }

    public void m_21828_(Player player) {
        // Unlike the host, fires no tame-animal advancement trigger when the tamer is a server
        // player.
        m_7105_(true);
        m_21816_(player.m_20148_());
    }

    @Override
    public LivingEntity m_269323_() {
        UUID owner = m_21805_();
        return owner == null ? null : m_9236_().m_46003_(owner);
    }

    public boolean m_21830_(LivingEntity entity) { return entity == m_269323_(); }

    public boolean m_21827_() { return orderedToSit; }

    public void m_21839_(boolean sit) { this.orderedToSit = sit; }

    public boolean m_7757_(LivingEntity target, LivingEntity owner) { return true; }

    /** Entity events 7 and 6: a taming try that worked shows hearts, one that failed shows smoke. */
    @Override
    public void m_7822_(byte id) {
        if (id != 7 && id != 6) {
            super.m_7822_(id);
            return;
        }
        ParticleOptions particle = id == 7 ? ParticleTypes.f_123750_ : ParticleTypes.f_123762_;
        // The client level's random stands for the client copy's own, so the server's rolls stay as they were.
        RandomSource random = m_9236_().f_46441_;
        for (int i = 0; i < 7; i++) {
            double x = m_20185_() + (2.0D * random.m_188500_() - 1.0D) * m_20205_();
            double y = m_20186_() + m_20206_() * random.m_188500_() + 0.5D;
            double z = m_20189_() + (2.0D * random.m_188500_() - 1.0D) * m_20205_();
            m_9236_().m_7106_(particle, x, y, z, random.m_188583_() * 0.02D, random.m_188583_() * 0.02D, random.m_188583_() * 0.02D);
        }
    }

    @Override
    public boolean m_7307_(Entity other) {
        if (m_21824_()) {
            LivingEntity owner = m_269323_();
            if (other == owner) return true;
            if (owner != null) return owner.m_7307_(other);
        }
        return super.m_7307_(other);
    }
}
