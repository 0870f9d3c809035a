/*
 * Runs a short lunging bite. At start it plays a sound and records the vector from the skrythe to
 * its target, or its look vector if there is none. It also passes the target's x and z to
 * m_21566_().m_6849_. m_8037_ then dips the head on ticks 3 to 7 and lunges on tick 7. It hits on
 * ticks 8 to 15 plus a shifted box on tick 16, raises the head on ticks 15 to 20 and stops at tick
 * 25. m_8041_ clears the ability if it is still AIR_BITE, repeats that call with speed 0 at its
 * own position, and resets the head offsets.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheAirBiteGoal extends Goal {
    private final SkrytheEntity skrythe;
    private int tickCount = 0;
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.FORWARD;
    private final int STRENGTH = 2;
    /**
     * Fixed at start and never updated; it is the raw, unnormalized 3D difference, flattened only
     * at the lunge.
     */
    private Vec3 direction = Vec3.f_82478_;
    private boolean isExecuting = false;

    private static final int DAMAGE = 40;

    public SkrytheAirBiteGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null &&
                skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_BITE;
    }

    @Override
    public boolean m_8045_() {
        return this.isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_BITE;
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        this.isExecuting = true;
        this.skrythe.m_21573_().m_26573_();
        skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                ModSounds.SKRYTHE_AIR_BITE.get(),
                skrythe.m_5720_(), 1.5F, 1.0F);
        if (skrythe.m_5448_() != null) {
            direction = skrythe.m_5448_().m_20182_().m_82546_(skrythe.m_20182_());
            // Uses the skrythe's own y rather than the target's.
            skrythe.m_21566_().m_6849_(skrythe.m_5448_().m_20185_(), skrythe.m_20186_(),
                    skrythe.m_5448_().m_20189_(), 1.0);
        } else {
            direction = skrythe.m_20154_();
        }
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8041_() {
        this.isExecuting = false;
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.AIR_BITE) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        this.skrythe.m_21566_().m_6849_(skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), 0.0);
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8037_() {
        tickCount++;

        // Ticks 3 to 7 apply five steps of -0.8, for -4.0. Ticks 15 to 20 then apply six steps of
        // +0.8, for +4.8.
        if (tickCount >= 3 && tickCount <= 7) {
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, -0.8, 0));
        }

        if (tickCount == 7 && skrythe.m_5448_() != null) {
            // For example, direction (3,5,4) flattens to (3,0,4), normalizes to (0.6,0,0.8) and
            // gives velocity (0.9, current y, 1.2); the vertical speed is kept.
            Vec3 horizontalDir = new Vec3(direction.m_7096_(), 0, direction.m_7094_()).m_82541_();
            double lungeStrength = 1.5;
            skrythe.m_20334_(horizontalDir.f_82479_ * lungeStrength,
                    skrythe.m_20184_().f_82480_,
                    horizontalDir.f_82481_ * lungeStrength);
        }

        // Ticks 8 to 15 make eight calls on the 6x8x8 box at the entity's position.
        if (tickCount > 7 && tickCount <= 15) {
            skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), Vec3.f_82478_, 6, 8, 8, DAMAGE, KNOCKBACK_TYPE, STRENGTH);
        }

        // Golpe final con la caja desplazada en Z para ampliar el alcance.
        if (tickCount == 16) {
            skrythe.dealDamageInOrientedBox(
                    skrythe.m_20182_(),
                    new Vec3(0, 0, 6), // offset en Z
                    6, 8, 8,
                    DAMAGE,
                    KNOCKBACK_TYPE,
                    STRENGTH);
        }

        if (tickCount >= 15 && tickCount <= 20) {
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 0.8, 0));
        }

        // Uses >= so the goal ends on tick 25 or any tick after it.
        if (tickCount >= 25) {
            this.isExecuting = false;
        }
    }

}
