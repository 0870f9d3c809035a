// Stand-in for Forge's LivingChangeTargetEvent: fired when a mob takes a new target; cancelable, target replaceable.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

/**
 * Cancelable; the constructor's target becomes the fixed original and the replaceable new target.
 */
public class LivingChangeTargetEvent extends LivingEvent {
    private final LivingEntity originalTarget;
    private LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, LivingEntity newTarget) {
        super(entity);
        this.originalTarget = newTarget;
        this.newTarget = newTarget;
    }

    @Override
    public boolean isCancelable() { return true; }

    public LivingEntity getOriginalTarget() { return originalTarget; }

    public LivingEntity getNewTarget() { return newTarget; }

    public void setNewTarget(LivingEntity newTarget) { this.newTarget = newTarget; }
}
