/*
 * Performs a tail slam for the SkrytheEntity once its ability is TAIL_SLAM and m_5448_ is
 * non-null, over a fixed 26 ticks. A sound plays at tick 1. At tick 4, a turn target is set 180
 * degrees from getPredictedAngle(20). At tick 15, an impact sound plays and damage boxes and
 * ground effects are applied at negative z offsets, with a reach that depends on isTailCut.
 * m_8045_ fails once tickCount passes 25, and m_8041_ turns off manual rotation and clears the
 * ability only if it is still TAIL_SLAM.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheTailSlamGoal extends Goal {
    private final SkrytheEntity skrythe;
    private int tickCount = 0;

    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.STANDARD;
    private final int STRENGTH = 4;

    private boolean isAbilityEnraged = false;
    private boolean isExecuting = false;

    /**
     * The same 30 is used by every damage box in this goal, whether or not the tail is cut.
     */
    private final static float DAMAGE = 30.0f;

    public SkrytheTailSlamGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        if(skrythe.m_5448_() == null) {
            return false;
        }
        // Like the stomp goal, this goal never sets TAIL_SLAM itself; it waits for the ability to
        // be set elsewhere.
        if(skrythe.getCurrentAbility() != SkrytheEntity.Ability.TAIL_SLAM) {
            return false;
        }
        else {
            return true;
        }
    }

    @Override
    public boolean m_8045_() {
        if(!isExecuting || skrythe.getCurrentAbility() != SkrytheEntity.Ability.TAIL_SLAM) {
            return false;
        } else return true;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        skrythe.m_21573_().m_26573_();
        isAbilityEnraged = skrythe.isAbilityEnraged();
        // Manual rotation stays on for the whole slam, so the tick-4 turn target is not overridden
        // until m_8041_.
        skrythe.setRotationManual(true);
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        skrythe.setRotationManual(false);
        if(skrythe.getCurrentAbility() == SkrytheEntity.Ability.TAIL_SLAM) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
    }

    @Override
    public void m_8037_() {
        tickCount++;
        if (tickCount == 4) {
            
           
            
            // Set once, with 25 and SHORTEST passed. The 180 added to getPredictedAngle(20) turns
            // the entity away from that angle, which leaves 11 ticks before the impact at tick 15.
            skrythe.setTargetRotation(skrythe.getPredictedAngle(20) + 180, 0.0f, 25, AbstractLargeMonster.TurnDirection.SHORTEST, true);
            
        }

        if(tickCount == 1) {
            skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_TAIL_SLAM.get(), skrythe.m_5720_(), 1.0F, 1.0F);
        }
        
        if (tickCount == 15) {
            skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.GENERIC_LARGE_STOMP.get(), skrythe.m_5720_(), 2.0F, 1.0F);
            // With the tail intact, there are two damage boxes, at z offsets -5 and -10, plus
            // crack and particle effects every 3 blocks from -1 to -10.
            if(!skrythe.isTailCut()) {
            skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), new Vec3(0.0, 0.0, -5.0), 6, 10, 10, DAMAGE, KNOCKBACK_TYPE, STRENGTH, true, false, 40);
            skrythe.spawnSmashedGroundEffect(new Vec3(0.0, 0.0, -1.0), 1.0f, 240);
            skrythe.spawnSmashedGroundEffect(new Vec3(0.0, 0.0, -4.0), 1.0f, 240);
            skrythe.spawnSmashedGroundEffect(new Vec3(0.0, 0.0, -7.0), 1.0f, 240);
            skrythe.spawnSmashedGroundEffect(new Vec3(0.0, 0.0, -10.0), 3.0f, 240);
            skrythe.spawnGroundEffects(new Vec3(0.0, 0.0, -1.0), 2.0f, 10, 10, 1);
            skrythe.spawnGroundEffects(new Vec3(0.0, 0.0, -4.0), 2.0f, 10, 10, 1);
            skrythe.spawnGroundEffects(new Vec3(0.0, 0.0, -7.0), 2.0f, 10, 10, 1);
            skrythe.spawnGroundEffects(new Vec3(0.0, 0.0, -10.0), 2.0f, 10, 10, 1);
            skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), new Vec3(0.0, 0.0, -10.0), 8, 10, 8, DAMAGE, KNOCKBACK_TYPE, STRENGTH, false, false, 40);
            }
        
            else {
                // With the tail cut, there is one box at z -3 and effects only at -1 and -4, so
                // the reach stops well short of -10.
                skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), new Vec3(0.0, 0.0, -3.0), 6, 10, 6, DAMAGE, KNOCKBACK_TYPE, STRENGTH, true, false, 40);
                skrythe.spawnSmashedGroundEffect(new Vec3(0.0, 0.0, -1.0), 1.0f, 240);
                skrythe.spawnSmashedGroundEffect(new Vec3(0.0, 0.0, -4.0), 1.0f, 240);
                skrythe.spawnGroundEffects(new Vec3(0.0, 0.0, -1.0), 2.0f, 10, 10, 1);
                skrythe.spawnGroundEffects(new Vec3(0.0, 0.0, -4.0), 2.0f, 10, 10, 1);
            }
        }
        // First true at tick 26, which ends the slam 11 ticks after the impact.
        if (tickCount > 25) {
            isExecuting = false;
        }
    }
}
