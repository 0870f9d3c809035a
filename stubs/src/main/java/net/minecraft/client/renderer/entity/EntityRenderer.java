// Stand-in for the host's EntityRenderer: draws nothing; keeps the shadow radius a mod may change by reflection.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public float shadowRadius() { return shadowRadius; }

    public void m_7392_(T entity, float yaw, float partialTick) {
    }
}
