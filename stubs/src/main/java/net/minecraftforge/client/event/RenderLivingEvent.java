// Stand-in for Forge's RenderLivingEvent: fired around drawing a living entity; Pre can cancel the drawing.
package net.minecraftforge.client.event;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderLivingEvent<T extends LivingEntity, M extends EntityModel<T>> extends Event {
    private final LivingEntity entity;
    private final LivingEntityRenderer<T, M> renderer;
    private final float partialTick;

    /**
     * Unlike Forge's event, no pose stack, buffer source or packed light is carried.
     */
    protected RenderLivingEvent(LivingEntity entity, LivingEntityRenderer<T, M> renderer, float partialTick) {
        this.entity = entity;
        this.renderer = renderer;
        this.partialTick = partialTick;
    }

    public LivingEntity getEntity() { return entity; }

    public LivingEntityRenderer<T, M> getRenderer() { return renderer; }

    public float getPartialTick() { return partialTick; }

    public static class Pre<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
        public Pre(LivingEntity entity, LivingEntityRenderer<T, M> renderer, float partialTick) {
            super(entity, renderer, partialTick);
        }

        @Override
        public boolean isCancelable() { return true; }
    }

    public static class Post<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M> {
        public Post(LivingEntity entity, LivingEntityRenderer<T, M> renderer, float partialTick) {
            super(entity, renderer, partialTick);
        }
    }
}
