/*
 * Drives a charge attack through three phases, STARTUP, CHARGING and SLAM. Each phase is mirrored
 * to the entity as a ChargeState ordinal, and tickCount restarts at 0 on every phase change.
 * STARTUP raises the head and then paths toward a predicted target position. CHARGING waits for
 * navigation to finish or time out, and SLAM deals one hit and ends the goal. m_8041_ sets the
 * ChargeState back to NONE, stops navigation, clears offsets and resets the ability only if it is
 * still CHARGE.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.network.ModNetwork;
import net.quaralia.monsterexpansion.network.ScreenShakePacket;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

public class SkrytheChargeGoal extends Goal {

    private final SkrytheEntity skrythe;
    private int tickCount = 0;
    private Phase currentPhase;
    private Vec3 chargeDestination;
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.UPWARD;
    private final int STRENGTH = 3;
    private final int DAMAGE = 50;
    private boolean isExecuting = false;

    public SkrytheChargeGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null &&
                skrythe.getCurrentAbility() == SkrytheEntity.Ability.CHARGE;
    }

    @Override
    public boolean m_8045_() {
        return this.isExecuting &&
                skrythe.getCurrentAbility() == SkrytheEntity.Ability.CHARGE;
    }

    /**
     * Phase only drives the switch in m_8037_. The entity only ever receives
     * SkrytheEntity.ChargeState ordinals, so both enums must be kept in step by hand.
     */
    private enum Phase {
        STARTUP,
        CHARGING,
        SLAM
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        // The entity's ChargeState is set before currentPhase, so both read STARTUP by the first
        // count.
        skrythe.setChargeState(SkrytheEntity.ChargeState.STARTUP.ordinal());
        currentPhase = Phase.STARTUP;
        this.isExecuting = true;
        skrythe.m_21573_().m_26573_();
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8041_() {
        this.currentPhase = null;
        this.isExecuting = false;
        skrythe.setChargeState(SkrytheEntity.ChargeState.NONE.ordinal());
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.CHARGE) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        skrythe.m_21573_().m_26573_();
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8037_() {
        tickCount++;

        switch (currentPhase) {
            case STARTUP:
                // Adds 0.3 to the head height every startup count, so by count 7 it has risen 2.1.
                skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 0.3, 0));
                if (tickCount >= 7) {
                    // At count 7 the target position is predicted 30 ahead and a path is built to
                    // the block containing it. If there is no path or m_77392_ is true,
                    // isExecuting is cleared and the goal ends without a slam.
                    chargeDestination = skrythe.getPredictedTargetPosition(skrythe.m_5448_(), 30);
                    Path path = skrythe.m_21573_().m_7864_(BlockPos.m_274446_(chargeDestination), 0);

                    if (path != null && !path.m_77392_()) {
                        // Moves at speed 1.5. The counter reset makes the 100-count timeout run
                        // from the start of the charge.
                        skrythe.m_21573_().m_26536_(path, 1.5);
                        currentPhase = Phase.CHARGING;
                        skrythe.setChargeState(SkrytheEntity.ChargeState.CHARGING.ordinal());
                        tickCount = 0;
                    } else {
                        this.isExecuting = false;
                    }
                }
                break;

            case CHARGING:
                // Slam once the destination is reached or the charge times out
                if (skrythe.m_21573_().m_26571_() || tickCount > 100) {
                    // For example, if navigation never finishes, the slam begins on charge count
                    // 101.
                    currentPhase = Phase.SLAM;
                    skrythe.setChargeState(SkrytheEntity.ChargeState.SLAM.ordinal());
                    tickCount = 0;
                }
                break;

            case SLAM:
                // The impact comes on slam count 5. resetPartOffsets drops the raised head, a
                // screen shake goes to tracking clients, ground effects mirror at x = ±3, and the
                // damage box is centred 6 ahead.
                if (tickCount == 5) {
                    skrythe.resetPartOffsets();
                    skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                            ModSounds.GENERIC_LARGE_STOMP.get(), skrythe.m_5720_(), 2.0f, 1.0f);
                    ModNetwork.sendToClientsTracking(new ScreenShakePacket(20, 5), skrythe);
                    skrythe.spawnGroundEffects(new Vec3(3,0,6), 5.0f, 40, 30, 5);
                    skrythe.spawnGroundEffects(new Vec3(-3,0,6), 5.0f, 40, 30, 5);
                    skrythe.spawnSmashedGroundEffect(new Vec3(0, 0, 6), 3.0f, 240);
                    skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), new Vec3(0, 0, 6), 12, 8, 12,
                            DAMAGE, KNOCKBACK_TYPE, STRENGTH, false, false, 80);
                }
                // Slam count 15 ends the goal; currentPhase is also nulled here, as in m_8041_.
                if (tickCount >= 15) {
                    currentPhase = null;
                    this.isExecuting = false;
                }
                break;
        }
    }
}
