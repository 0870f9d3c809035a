// Stand-in for the host's HierarchicalModel: a root part, lookup of parts by name, and keyframe animation.
package net.minecraft.client.model;

import java.util.Optional;

import org.joml.Vector3f;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimations;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;

public abstract class HierarchicalModel<E extends Entity> extends EntityModel<E> {
    private static final Vector3f ANIMATION_VECTOR_CACHE = new Vector3f();

    public abstract ModelPart m_142109_();

    public Optional<ModelPart> m_233385_(String name) {
        if (name.equals("root")) return Optional.of(m_142109_());
        return m_142109_().m_171326_().filter(part -> part.hasChild(name)).findFirst().map(part -> part.m_171324_(name));
    }

    // The stand-in AnimationState has no clock update, so this reads its accumulated millis as they are.
    protected void m_233381_(AnimationState state, AnimationDefinition definition, float ageInTicks) {
        if (state.m_216984_()) {
            KeyframeAnimations.m_232319_(this, definition, state.m_216981_(), 1.0F, ANIMATION_VECTOR_CACHE);
        }
    }
}
