/*
 * Performs a stationary seismic roar over 70 ticks counted in tickCount. Setup halts navigation,
 * plays the roar sound and clears part offsets. Each tick then zeroes skrythe's motion and
 * animates the head, releasing growing shockwaves at ticks 15, 25 and 35 and a screen shake at
 * tick 20. At tick 50 it lands the main blast with sound, shake, ground effects and damage. The
 * goal may begin only with a target and SEISMIC_ROAR as the current ability, continues while
 * isExecuting is set and the ability is unchanged, and cleanup returns the ability to NONE only if
 * it is still SEISMIC_ROAR.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.network.ModNetwork;
import net.quaralia.monsterexpansion.network.ScreenShakePacket;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheSeismicRoarGoal extends Goal {

    private SkrytheEntity skrythe;
    // Animation variables
    private int tickCount;
    private Vec3 mouthPos;

    private AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.STANDARD;
    private float STRENGTH = 10;

    private boolean isExecuting = false;

    public SkrytheSeismicRoarGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null && skrythe.getCurrentAbility() == SkrytheEntity.Ability.SEISMIC_ROAR;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.SEISMIC_ROAR;
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        this.isExecuting = true;
        skrythe.m_21573_().m_26573_();
        skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_SEISMIC_ROAR.get(), skrythe.m_5720_(),5.0F, 1.0F);
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8041_() {
        this.isExecuting = false;
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.SEISMIC_ROAR) {
            this.skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8037_() {

        this.tickCount++;

        // Motion is cleared on every tick, so skrythe stays in place for the whole roar.
        skrythe.m_20256_(Vec3.f_82478_);

        // Ticks 1 to 5 push the head up and back; ticks 11 to 14 then bring it down and forward.
        if (this.tickCount <=5) {
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 0.7, -0.4));
        }

        if (this.tickCount > 10 && this.tickCount < 15) {
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, -1.5, 0.15));
        }

        if (this.tickCount == 15) {
            // Each shockwave origin is recomputed 2 units ahead of skrythe's position along the
            // current look vector, so it follows any turning.
            mouthPos = skrythe.m_20182_().m_82549_(skrythe.m_20154_().m_82490_(2));
            // The fourth argument steps from 5 here to 10 and 15 in the next two waves, and 55 in
            // the final blast.
            skrythe.spawnShockwave(mouthPos, 180, 180, 5, 0, 20);
        }

        if (this.tickCount == 20) {
            ModNetwork.sendToClientsTracking(new ScreenShakePacket(360, 1), skrythe);
        }

        if (this.tickCount == 25) {
            mouthPos = skrythe.m_20182_().m_82549_(skrythe.m_20154_().m_82490_(2));
            skrythe.spawnShockwave(mouthPos, 180, 180, 10, 0, 20);
        }

        if (this.tickCount == 35) {
            mouthPos = skrythe.m_20182_().m_82549_(skrythe.m_20154_().m_82490_(2));
            skrythe.spawnShockwave(mouthPos, 180, 180, 15, 0, 20);
        }

        if (this.tickCount == 50) {
            // Sets the head pose outright rather than adding to it, unlike the other head steps.
            skrythe.setPartOffset(skrythe.getHeadPart(), new Vec3(0, 5, -3));
            mouthPos = skrythe.m_20182_().m_82549_(skrythe.m_20154_().m_82490_(2));
            skrythe.m_9236_().m_5594_(null, skrythe.m_20183_(), ModSounds.GENERIC_LARGE_EXPLOSION.get(), skrythe.m_5720_(), 5.0f, 1.0f);
            ModNetwork.sendToClientsTracking(new ScreenShakePacket(240, 5), skrythe);
            skrythe.spawnGroundEffects(Vec3.f_82478_, 30, 300, 200, 200);
            skrythe.spawnSmashedGroundEffect(Vec3.f_82478_, 10, 240);
            // A single damage call for 200 with STANDARD knockback at strength 10, using box sizes
            // of 60 on each axis at skrythe's position.
            skrythe.dealDamageInOrientedBox(
                    skrythe.m_20182_(),
                    Vec3.f_82478_,
                    60,
                    60,
                    60,
                    200,
                    KNOCKBACK_TYPE,
                    STRENGTH,
                    true,
                    true,
                    10
            );
            skrythe.spawnShockwave(mouthPos, 180, 180, 55, 30, 40);
        }

        // From tick 54 the head drifts down and forward on each tick until the goal ends.
        if (this.tickCount > 53) {
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, -0.3, 0.2));
        }

        // Ends on tick 70.
        if (this.tickCount >= 70) {
            this.isExecuting = false;
        }
    }
}
