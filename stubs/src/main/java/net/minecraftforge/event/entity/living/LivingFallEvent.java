// Stand-in for Forge's LivingFallEvent: fired when a living entity lands; cancelable, distance changeable.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingFallEvent extends LivingEvent {
    private float distance;
    private float damageMultiplier;

    public LivingFallEvent(LivingEntity entity, float distance, float damageMultiplier) {
        super(entity);
        this.distance = distance;
        this.damageMultiplier = damageMultiplier;
    }

    @Override
    public boolean isCancelable() { return true; }

    public float getDistance() { return distance; }

    public void setDistance(float distance) { this.distance = distance; }

    /**
     * Unlike Forge's event, the damage multiplier cannot be changed here.
     */
    public float getDamageMultiplier() { return damageMultiplier; }
}
