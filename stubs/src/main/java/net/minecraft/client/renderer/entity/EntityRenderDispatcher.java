// Stand-in for the host's EntityRenderDispatcher: the renderer of each entity type; living entities without one share a plain living renderer.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final EntityModelSet modelSet = new EntityModelSet();
    private final LivingEntityRenderer<LivingEntity, ?> plain = new LivingEntityRenderer<>(new EntityRendererProvider.Context(modelSet), null, 0.5F);

    public EntityModelSet modelSet() { return modelSet; }

    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        renderers.put(type, provider.m_174009_(new EntityRendererProvider.Context(modelSet)));
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        EntityRenderer<?> renderer = renderers.get(entity.m_6095_());
        // An unregistered living entity gets the shared renderer here, while the host's lookup
        // gives null for any non-player entity type that has no registered renderer.
        if (renderer == null && entity instanceof LivingEntity) renderer = plain;
        return (EntityRenderer<? super T>) renderer;
    }

    @SuppressWarnings("unchecked")
    public void renderAll(ClientLevel level, float partialTick) {
        for (Entity entity : level.allEntities()) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) m_114382_(entity);
            if (renderer != null) renderer.m_7392_(entity, entity.m_146908_(), partialTick);
        }
    }
}
