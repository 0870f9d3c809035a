/*
 * Runs a three-phase stomp for the SkrytheEntity after something else has set its ability to STOMP
 * and m_5448_ is non-null. STARTUP applies an upward push at tick 7 and at tick 20 aims a turn at
 * getPredictedAngle(1). AIRBORNE waits until m_20096_ is true and at least 10 ticks have passed.
 * SLAM plays a sound, sends a screen-shake packet, spawns effects and deals damage at tick 5, then
 * ends at tick 18. On each phase change, tickCount restarts at 0 and the matching StompState
 * ordinal is pushed to the entity, so all timings are relative to the phase. The shortest run is
 * 20 + 10 + 18 = 48 ticks.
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

public class SkrytheStompGoal extends Goal {
    private SkrytheEntity skrythe;
    private Phase currentPhase;
    private int tickCount = 0;

    /**
     * These knockback settings and DAMAGE are passed to the single dealDamageInOrientedBox call at
     * the slam.
     */
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.UPWARD;
    private final int STRENGTH = 5;
   
    private boolean isExecuting = false;
    
    private final int DAMAGE = 50;
    private final int JUMP_HEIGHT = 2;



    /**
     * A local phase. Each value is mirrored to the entity through setStompState, using the ordinal
     * of the StompState with the same name.
     */
    private enum Phase {
        STARTUP,
        AIRBORNE,
        SLAM,
      
        
    }

    public SkrytheStompGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.JUMP, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // This goal never sets STOMP itself. It starts only when the ability is already STOMP and
        // m_5448_ is non-null.
        if(skrythe.m_5448_() == null) {
            return false;
        }
        // Can't use if in any other ability
        if(skrythe.getCurrentAbility() != SkrytheEntity.Ability.STOMP) {
            return false;
        }
        else {
            return true;
        }
    }

    @Override 
    public boolean m_8045_() {
        if(!isExecuting || skrythe.getCurrentAbility() != SkrytheEntity.Ability.STOMP) {
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        currentPhase = Phase.STARTUP;
        skrythe.m_21573_().m_26573_();
        // Manual rotation stays on through STARTUP and AIRBORNE. It is switched off on every SLAM
        // tick and again in m_8041_.
        skrythe.setRotationManual(true);
        skrythe.setStompState(SkrytheEntity.StompState.STARTUP.ordinal());
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        skrythe.setStompState(SkrytheEntity.StompState.NONE.ordinal());
        // The ability is reset only if it is still STOMP, so an ability set elsewhere is left in
        // place.
        if(skrythe.getCurrentAbility() == SkrytheEntity.Ability.STOMP) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        skrythe.setRotationManual(false);
        currentPhase = null;
    }

    @Override 
    public void m_8037_() {
        tickCount++;
        switch(currentPhase) {
            case STARTUP:
            if(tickCount == 7) {
            // At tick 7 only, JUMP_HEIGHT (2) is added to the y of the current m_20184_ vector.
            skrythe.m_20256_(skrythe.m_20184_().m_82520_(0, JUMP_HEIGHT, 0));
            }
            if(tickCount >= 20) {
                tickCount = 0;
                currentPhase = Phase.AIRBORNE;
                skrythe.setStompState(SkrytheEntity.StompState.AIRBORNE.ordinal());
                // The turn target is computed once, at the phase change, from
                // getPredictedAngle(1), with 10 and SHORTEST passed.
                float targetYaw =  skrythe.getPredictedAngle(1);
                skrythe.setTargetRotation(targetYaw, 0, 10, AbstractLargeMonster.TurnDirection.SHORTEST, true);
            }
            break;
            case AIRBORNE:
            // Both conditions are needed. If the entity lands at AIRBORNE tick 3, the switch to
            // SLAM still waits until tick 10.
            if(skrythe.m_20096_() && tickCount >= 10) {
                tickCount = 0;
                currentPhase = Phase.SLAM;
                skrythe.setStompState(SkrytheEntity.StompState.SLAM.ordinal());
            }   
            break;
            case SLAM:
            skrythe.setRotationManual(false);
                if(tickCount == 5) {
                    skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.GENERIC_LARGE_STOMP.get(), skrythe.m_5720_(), 2.0F, 1.0F);
                    ModNetwork.sendToClientsTracking(new ScreenShakePacket(20, 5), skrythe);
                    // The effects and the damage box share the offset (0, 0, 5), so the impact
                    // lands at one spot.
                    skrythe.spawnGroundEffects(new Vec3(0.0, 0.0, 5.0), 10, 80, 80, 20);
                    skrythe.spawnSmashedGroundEffect(new Vec3(0.0, 0.0, 5.0), 4.0F, 240);
                    skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), new Vec3(0.0, 0.0, 5.0), 20, 8, 20, DAMAGE, KNOCKBACK_TYPE, STRENGTH, false, true, 100);
                }
                // The stomp ends 13 ticks after the impact at tick 5.
                if(tickCount >= 18) {
                    isExecuting = false;
                }
            break;
            default:
            break;
        }
        
        
    }
    
}
