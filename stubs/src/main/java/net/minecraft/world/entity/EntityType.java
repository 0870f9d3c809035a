// Stand-in for the host's EntityType: a factory with a size, category and tracking range, built with EntityType.Builder.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /** PLAYER: players join a level through the host, never through this type's factory. */
    public static final EntityType<net.minecraft.world.entity.player.Player> f_20532_ = register("player",
            Builder.<net.minecraft.world.entity.player.Player>m_20704_((type, level) -> { throw new UnsupportedOperationException("players are not summoned"); }, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20702_(32));
    /** ITEM */
    public static final EntityType<net.minecraft.world.entity.item.ItemEntity> f_20461_ = register("item",
            Builder.<net.minecraft.world.entity.item.ItemEntity>m_20704_(net.minecraft.world.entity.item.ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20702_(6));
    /** ARROW */
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> f_20548_ = register("arrow",
            Builder.<net.minecraft.world.entity.projectile.Arrow>m_20704_(net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20702_(4));

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.register(new net.minecraft.resources.ResourceLocation("minecraft", name), builder.m_20712_(name));
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final int clientTrackingRange;

    EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, int clientTrackingRange, String name) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.clientTrackingRange = clientTrackingRange;
    }

    /**
     * Unlike the host, no feature-flag check comes first, so a disabled type still builds an
     * entity. The player type's factory throws here, where the host's player factory returns null.
     */
    public T m_20615_(Level level) { return factory.m_20721_(this, level); }

    public T create(Level level) { return m_20615_(level); }

    public EntityDimensions m_20680_() { return dimensions; }

    public MobCategory m_20674_() { return category; }

    public int m_20681_() { return clientTrackingRange; }

    /** getDescriptionId: from the registry name, as entity.<namespace>.<path>. */
    public String m_20675_() {
        net.minecraft.resources.ResourceLocation key = net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return "entity." + key.getNamespace() + "." + key.getPath().replace('/', '.');
    }

    public float m_20678_() { return dimensions.f_20377_; }

    public float m_20679_() { return dimensions.f_20378_; }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);
        private int clientTrackingRange = 5;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return m_20704_(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        public Builder<T> sized(float width, float height) { return m_20699_(width, height); }

        public Builder<T> m_20702_(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> clientTrackingRange(int range) { return m_20702_(range); }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, category, dimensions, clientTrackingRange, name);
        }

        public EntityType<T> build(String name) { return m_20712_(name); }
    }
}
