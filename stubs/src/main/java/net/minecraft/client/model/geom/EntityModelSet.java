// Stand-in for the host's EntityModelSet: the registered model layers, baked on request.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

public class EntityModelSet {
    private final Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();

    /**
     * register exists only here; the host fills its layers on resource reload.
     */
    public void register(ModelLayerLocation layer, LayerDefinition definition) { roots.put(layer, definition); }

    public boolean has(ModelLayerLocation layer) { return roots.containsKey(layer); }

    public ModelPart m_171103_(ModelLayerLocation layer) {
        LayerDefinition definition = roots.get(layer);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.m_171564_();
    }
}
