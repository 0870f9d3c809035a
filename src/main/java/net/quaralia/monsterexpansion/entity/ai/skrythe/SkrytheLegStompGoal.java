/*
 * Plays the LEG_STOMP attack over 23 calls. The Skrythe is kicked upward, held rising, driven
 * down, and on call 15 lands a stomp with sound, ground effects, area damage and a screen shake.
 * The head part offset is set to fixed values on calls 1, 6 and 15, then raised in steps until the
 * end. m_8056_ stops navigation and clears offsets. m_8041_ clears them again and returns the
 * ability to NONE if it is still LEG_STOMP.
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

public class SkrytheLegStompGoal extends Goal {
    private SkrytheEntity skrythe;
    private int tickCount = 0;
    private final AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.UPWARD;
    private final int STRENGTH = 1; 
    private boolean isExecuting = false;
    private final int DAMAGE = 50;

    public SkrytheLegStompGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null && skrythe.getCurrentAbility() == SkrytheEntity.Ability.LEG_STOMP;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.LEG_STOMP;
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        isExecuting = true;
        skrythe.m_21573_().m_26573_();
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8041_() {
        isExecuting = false;
        if(skrythe.getCurrentAbility() == SkrytheEntity.Ability.LEG_STOMP) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8037_() {
        tickCount++;
        if(tickCount == 1) {
            skrythe.setPartOffset(
                skrythe.getHeadPart(),
                new Vec3(0, -2, 0));
        }
        if(tickCount == 6) {
             skrythe.setPartOffset(
                skrythe.getHeadPart(),
                new Vec3(0, 3, 0));
        }
        if(tickCount == 4) {
            // Call 4 passes the current m_20184_() plus (0, 1, 0) once. Calls 5 to 10 then pass a
            // fixed (0, 0.2, 0), and calls 11 to 15 a fixed (0, -1, 0), none with a horizontal
            // part.
            skrythe.m_20256_(skrythe.m_20184_().m_82549_(new Vec3(0, 1, 0)));
        }
        if(tickCount > 4 && tickCount <= 10) {
            skrythe.m_20256_(new Vec3(0, 0.2, 0));
        }
        if(tickCount > 10 && tickCount <= 15) {
            skrythe.m_20256_(new Vec3(0, -1, 0));
        }
        if(tickCount == 15) {
            skrythe.setPartOffset(
                skrythe.getHeadPart(),
                new Vec3(0, -2.5, 0));
             skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.GENERIC_LARGE_STOMP.get(), skrythe.m_5720_(), 1.0f, 1.0f); 
            skrythe.spawnSmashedGroundEffect(new Vec3(1, 0, 0), 5, 240);
            // Damage 50 with UPWARD knockback of strength 1 is dealt once, in a box sized 15, 6,
            // 15 at zero offset from m_20182_().
            skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), new Vec3(0, 0, 0), 15, 6, 15, DAMAGE, KNOCKBACK_TYPE, STRENGTH, false, false, 40);
            skrythe.spawnGroundEffects(new Vec3(0, 0, 0), 7, 50, 5, 10);
            // The ScreenShakePacket(10, 5) goes through ModNetwork only to clients tracking this
            // Skrythe.
            ModNetwork.sendToClientsTracking(new ScreenShakePacket(10, 5), skrythe);
        }
        if(tickCount > 15 && tickCount <= 22) {
            // Calls 16 to 22 each add 0.25 to the head offset set to -2.5 on call 15, a total of
            // 1.75 over seven calls.
            skrythe.addPartOffset(
                skrythe.getHeadPart(),
                new Vec3(0, 0.25, 0));
        }
        if (tickCount > 22) {
            // The run ends on call 23, so the last head raise happens on call 22.
            isExecuting = false;
        }
    }
}
