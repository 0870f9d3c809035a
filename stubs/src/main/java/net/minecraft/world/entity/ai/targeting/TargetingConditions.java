// Stand-in for the host's TargetingConditions: range, selector, line of sight and "can be an enemy" checks for picking targets.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class TargetingConditions {
    private final boolean combat;
    private double range = -1.0D;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean combat) {
        this.combat = combat;
    }

    public static TargetingConditions m_148352_() { return new TargetingConditions(true); }

    public static TargetingConditions m_148353_() { return new TargetingConditions(false); }

    public TargetingConditions m_26883_(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions m_148355_() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions m_26893_() {
        this.testInvisible = false;
        return this;
    }

    public TargetingConditions m_26888_(Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean m_26885_(LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.m_142066_()) return false;
        if (selector != null && !selector.test(target)) return false;
        // With no attacker the target is accepted here; the game's combat version rejects it on
        // Peaceful.
        if (attacker == null) return true;
        if (combat && (!attacker.m_6779_(target) || attacker.m_7307_(target))) return false;
        if (range > 0.0D) {
            // A flat 0.07 factor applies to invisible targets here; the game uses the target's
            // visibility percent and a 2-block floor.
            double visible = testInvisible && target.m_20145_() ? range * 0.07D : range;
            if (attacker.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_()) > visible * visible) return false;
        }
        return !checkLineOfSight || !(attacker instanceof Mob) || attacker.m_142582_(target);
    }
}
