// Stand-in for the host's DamageSource: a damage type with the direct and causing entities.
package net.minecraft.world.damagesource;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final DamageType type;
    private final Entity directEntity;
    private final Entity causingEntity;

    public DamageSource(DamageType type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageType type() { return type; }

    public String m_19385_() { return type.msgId(); }

    public Entity m_7639_() { return causingEntity; }

    public Entity getEntity() { return m_7639_(); }

    public Entity m_7640_() { return directEntity; }

    /**
     * Tags come from the set fixed in the DamageType record, not from the data-pack tags Minecraft
     * resolves through the registry.
     */
    public boolean m_269533_(TagKey<DamageType> tag) { return type.tags().contains(tag); }

    public boolean is(TagKey<DamageType> tag) { return m_269533_(tag); }

    public boolean isCreativePlayer() {
        return causingEntity instanceof Player player && player.m_150110_().f_35937_;
    }

    public Vec3 m_7270_() { return directEntity != null ? directEntity.m_20182_() : null; }

    @Override
    public String toString() { return "DamageSource (" + type.msgId() + ")"; }
}
