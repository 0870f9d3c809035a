// Stand-in for the host's MobEffect: a category, a colour and the attribute modifiers it applies while active.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory m_19483_() { return category; }

    public int m_19484_() { return color; }

    public boolean m_19486_() { return category == MobEffectCategory.BENEFICIAL; }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), "effect", amount, operation));
        return this;
    }

    public void m_6386_(AttributeMap attributes, int amplifier) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = attributes.m_22146_(attribute);
            if (instance != null) {
                instance.m_22120_(modifier.m_22209_());
                // The rebuilt modifier keeps the name "effect", whereas Minecraft names it after
                // the effect's description id and amplifier; scaling the amount by amplifier plus
                // one matches Minecraft.
                instance.m_22118_(new AttributeModifier(modifier.m_22209_(), modifier.m_22214_(), modifier.m_22218_() * (amplifier + 1), modifier.m_22217_()));
            }
        });
    }

    public void m_6385_(AttributeMap attributes) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = attributes.m_22146_(attribute);
            if (instance != null) instance.m_22120_(modifier.m_22209_());
        });
    }
}
