// Stand-in for the host's AttributeInstance: a base value plus modifiers by UUID.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public Attribute m_22099_() { return attribute; }

    public double m_22115_() { return baseValue; }

    public void m_22100_(double baseValue) { this.baseValue = baseValue; }

    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }

    /**
     * Returns the live view of the map, unlike the host, which returns a copy.
     */
    public Collection<AttributeModifier> m_22122_() { return modifiers.values(); }

    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.m_22209_())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.m_22209_(), modifier);
    }

    /**
     * Adds the modifier as a transient one; the host also keeps permanent modifiers apart so that
     * they are saved.
     */
    public void m_22125_(AttributeModifier modifier) { m_22118_(modifier); }

    public void m_22120_(UUID id) { modifiers.remove(id); }

    public void m_22130_(AttributeModifier modifier) { modifiers.remove(modifier.m_22209_()); }

    public double getValue() {
        double value = baseValue;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.ADDITION) value += m.m_22218_();
        double result = value;
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) result += value * m.m_22218_();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) result *= 1.0D + m.m_22218_();
        return attribute.m_6740_(result);
    }

    public double m_22135_() { return getValue(); }
}
