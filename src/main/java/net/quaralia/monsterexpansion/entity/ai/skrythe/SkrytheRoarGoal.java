/*
 * Runs skrythe's roar as a timed sequence counted in tickCount. Setup halts movement, turns toward
 * the predicted target angle and plays the roar sound. Each tick then raises the head and fires a
 * shockwave at tick 10. From tick 10 to 25, while a target exists, it emits a forward stream and
 * hurts living entities in a frontal cone. The goal may begin only while ROAR is the current
 * ability and a target exists, and continues while isExecuting is set and the ability is still
 * ROAR; cleanup clears manual rotation and part offsets, and resets the ability if it is still
 * ROAR.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;
import java.util.List;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.network.GenericParticlePacket;
import net.quaralia.monsterexpansion.network.ModNetwork;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SkrytheRoarGoal extends Goal {
    private final SkrytheEntity skrythe;
    private int tickCount = 0;
    /**
     * Captured once at setup, so the stream type cannot switch partway through a roar.
     */
    private boolean isAbilityEnraged = false;
    private float targetYaw;
    /**
     * Set at setup and cleared after tick 40; together with the ability check it decides whether
     * the goal keeps running.
     */
    private boolean isExecuting = false;

    public SkrytheRoarGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        // Claims both MOVE and LOOK, so no other goal needing either of them runs alongside the
        // roar.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }


    @Override
    public boolean m_8036_() {
        return skrythe.getCurrentAbility() == SkrytheEntity.Ability.ROAR && skrythe.m_5448_() != null;
    }

    @Override
    public boolean m_8045_() {
        return isExecuting && skrythe.getCurrentAbility() == SkrytheEntity.Ability.ROAR;
    }

    @Override
    public void m_8041_() {
        this.isExecuting = false;
        // The ability is reset only if it is still ROAR, so an ability chosen elsewhere in the
        // meantime is not overwritten.
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.ROAR) {
            this.skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        skrythe.setRotationManual(false);
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        this.isExecuting = true;
        this.isAbilityEnraged = skrythe.isAbilityEnraged();

        // Stop moving and turn towards the target
        skrythe.m_21573_().m_26573_();
        skrythe.setRotationManual(true);
        // Aims using a prediction only one tick ahead and turns the shortest way.
        targetYaw = skrythe.getPredictedAngle(1);
        skrythe.setTargetRotation(targetYaw, 0, 20, AbstractLargeMonster.TurnDirection.SHORTEST, true);


        skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(), ModSounds.SKRYTHE_ROAR.get(), skrythe.m_5720_(),5.0F, 1.0F);
        // Clears part offsets left over from an earlier ability, so the head motion below starts
        // from rest.
        skrythe.resetPartOffsets();

    }

    @Override
    public void m_8037_() {
        this.tickCount++;

        // Adds 0.15 upward to the head on each of ticks 1 to 10, before tick 10 drops it by 3.5.
        if (this.tickCount >= 1 && this.tickCount <= 10) {
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, 0.15, 0));
        }

        if (this.tickCount == 10) {
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0, -3.5, 0));
            // The shockwave is placed 5 units ahead along the look vector.
            skrythe.spawnShockwave(skrythe.m_146892_().m_82549_(skrythe.m_20154_().m_82490_(5)), this.skrythe.m_146908_(), this.skrythe.m_146909_(), 25, 0, 40);
        }

        // Covers ticks 10 through 25, 16 ticks in all, and is skipped on any tick where the target
        // is gone.
        if (this.tickCount <= 25 && this.tickCount >= 10 && this.skrythe.m_5448_() != null) {

            // --- ROAR PARTICLE STREAM ---
            final int PARTICLE_COUNT_PER_TICK = 10;
            final double PARTICLE_SPEED = 4.0;
            final double PROJECTILE_SPREAD = 0.3;
            ParticleOptions particleType = ParticleTypes.f_123759_;

            Vec3 lookVec = skrythe.m_20154_();
            // The stream starts 5 units ahead along the look vector and 2 units lower.
            Vec3 mouthPos = skrythe.m_146892_().m_82549_(lookVec.m_82490_(5)).m_82549_(new Vec3(0, -2, 0));
            // Normal roars send ten particle packets per tick to tracking clients; enraged roars
            // instead fire one sound sphere per tick with wider spread.
            if (!isAbilityEnraged) {
                final double PARTICLE_SPREAD = 0.1;
                for (int i = 0; i < PARTICLE_COUNT_PER_TICK; i++) {
                    double spreadX = skrythe.m_217043_().m_188583_() * PARTICLE_SPREAD;
                    double spreadY = skrythe.m_217043_().m_188583_() * PARTICLE_SPREAD;
                    double spreadZ = skrythe.m_217043_().m_188583_() * PARTICLE_SPREAD;

                    // Each velocity is the look vector plus random jitter scaled by 0.1,
                    // renormalised to length 4, so the spread changes direction but not speed.
                    Vec3 particleVelocity = lookVec.m_82520_(spreadX, spreadY, spreadZ).m_82541_().m_82490_(PARTICLE_SPEED);

                    GenericParticlePacket packet = new GenericParticlePacket(particleType, mouthPos, particleVelocity, false);

                    ModNetwork.sendToClientsTracking(packet, skrythe);
                }

            } else {

                final int PROJECTILE_COUNT_PER_TICK = 1;
                final double PROJECTILE_SPEED = 2.0D;

                for (int i = 0; i < PROJECTILE_COUNT_PER_TICK; i++) {
                    double spreadX = skrythe.m_217043_().m_188583_() * PROJECTILE_SPREAD;
                    double spreadY = skrythe.m_217043_().m_188583_() * PROJECTILE_SPREAD;
                    double spreadZ = skrythe.m_217043_().m_188583_() * PROJECTILE_SPREAD;

                    // Built the same way at speed 2 with jitter scaled by 0.3, giving a looser aim
                    // than the particle stream.
                    Vec3 fireVelocity = lookVec.m_82520_(spreadX, spreadY, spreadZ).m_82541_().m_82490_(PROJECTILE_SPEED);

                    skrythe.fireSoundSphere(mouthPos, fireVelocity);
                }
            }


            // --- DAMAGE LOGIC ---
            double range = 50.0;
            double coneAngle = Math.toRadians(60);

            // Candidates come from skrythe's bounding box grown by range 50, and the filter
            // excludes skrythe itself.
            AABB area = skrythe.m_20191_().m_82400_(range);
            Vec3 origin = skrythe.m_20182_();


            List<LivingEntity> entities = skrythe.m_9236_().m_6443_(LivingEntity.class, area, e -> e != skrythe && e.m_6084_());

            for (LivingEntity entity : entities) {
                // Direction is measured from skrythe's position, not the mouth, and normalised, so
                // the acos below gives the angle from the look vector.
                Vec3 toTarget = entity.m_20182_().m_82546_(origin).m_82541_();

                double angleToEntity = Math.acos(lookVec.m_82526_(toTarget));
                // Half of the 60-degree cone is about 0.524 radians, so an entity 45 degrees off
                // the look direction is skipped while one 20 degrees off is hit.
                if (angleToEntity <= coneAngle / 2) {

                    // Only two components of the halved direction are used for the push, and the
                    // middle one is fixed at 0.2.
                    Vec3 push = toTarget.m_82490_(0.5D);
                    entity.m_5997_(push.f_82479_, 0.2, push.f_82481_);

                    // The effect, damage and push repeat on every tick of the window, so an entity
                    // that stays in the cone is hit up to 16 times for 5 each.
                    entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 1));
                    entity.m_6469_(skrythe.m_269291_().m_269333_(skrythe), 5);
                }
            }

        }

        if (this.tickCount == 30) {
            // Clears the head offsets at tick 30, after the stream window has closed.
            skrythe.resetPartOffsets();
        }

        // The goal ends on tick 41 at the earliest.
        if (this.tickCount > 40) {
            this.isExecuting = false;
        }
    }
}
