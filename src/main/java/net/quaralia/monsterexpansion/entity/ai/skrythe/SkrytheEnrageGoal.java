/*
 * Plays an enrage roar with a head animation and repeated area damage. Unlike the other goals,
 * m_8036_ does not wait for the ENRAGE ability: it fires on a target plus wantsToEnrage, in any
 * ability but STAGGER. m_8056_ then claims ENRAGE, which m_8045_ needs to stay true. m_8041_
 * clears wantsToEnrage so the goal does not start again at once.
 */
package net.quaralia.monsterexpansion.entity.ai.skrythe;

import java.util.EnumSet;

import net.quaralia.monsterexpansion.entity.custom.AbstractLargeMonster;
import net.quaralia.monsterexpansion.entity.custom.SkrytheEntity;
import net.quaralia.monsterexpansion.sounds.ModSounds;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class SkrytheEnrageGoal extends Goal {

    private SkrytheEntity skrythe;
    private int tickCount = 0;
    private AbstractLargeMonster.KnockbackType KNOCKBACK_TYPE = AbstractLargeMonster.KnockbackType.STANDARD;
    private float STRENGTH = 2;
    private int DAMAGE = 5;
    private boolean isExecuting = false;


    public SkrytheEnrageGoal(SkrytheEntity skrythe) {
        this.skrythe = skrythe;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return skrythe.m_5448_() != null &&
                skrythe.wantsToEnrage() &&
                skrythe.getCurrentAbility() != SkrytheEntity.Ability.STAGGER;
    }

    @Override
    public boolean m_8045_() {
        return this.isExecuting &&
                skrythe.getCurrentAbility() == SkrytheEntity.Ability.ENRAGE;
    }

    @Override
    public void m_8056_() {
        this.tickCount = 0;
        this.isExecuting = true;
        // Without this the ability check in m_8045_ would fail on the first count.
        skrythe.setCurrentAbility(SkrytheEntity.Ability.ENRAGE);
        skrythe.m_21573_().m_26573_();
        // setEnraged(true) is only turned on here; m_8041_ leaves it set.
        skrythe.setEnraged(true);
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8041_() {
        this.isExecuting = false;
        if (skrythe.getCurrentAbility() == SkrytheEntity.Ability.ENRAGE) {
            skrythe.setCurrentAbility(SkrytheEntity.Ability.NONE);
        }
        skrythe.setWantsToEnrage(false);
        skrythe.resetPartOffsets();
    }

    @Override
    public void m_8037_() {
        tickCount++;

        //Walking rage animation
        if (!skrythe.isAerial() && tickCount<=5)
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0.2 , -0.3,0));
        // Ground offsets are added each count, so they build up. For example, the height goes -1.5
        // by count 5, +1.5 by 10, +4.0 by 15, then falls back to about -0.05 by count 34. Counts
        // 6–7 and 16–20 add nothing and hold the pose.
        if (!skrythe.isAerial() && tickCount>7 && tickCount<=10)
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(-0.5, 1 , -0.1));
        if (!skrythe.isAerial() && tickCount>10 && tickCount<=15)
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(-0.1, 0.5 , -0.3));
        if (!skrythe.isAerial() && tickCount>20 && tickCount<=25)
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0.2 , -0.05, 0.3));
        if (!skrythe.isAerial() && tickCount>25 && tickCount<=30)
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0.1 , -0.2, 0.05));
        if (!skrythe.isAerial() && tickCount>30 && tickCount<35)
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0.03 , -0.7, 0.1));
        // The ground pose is cleared at count 35, five counts before the ground roar ends at 40.
        if (tickCount == 35)
            skrythe.resetPartOffsets();

        //Aerial rage animation
        if (skrythe.isAerial() && tickCount<=7)
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0.0 , -0.3, 0.0));
        // The aerial height runs -2.1 by count 7, 2.7 by 14, then 2.3 by 22 and about -0.1 by 30,
        // before the reset at 31.
        if (skrythe.isAerial() && tickCount>10 && tickCount<=14)
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0 , 1.2, -0.7));
        if (skrythe.isAerial() && tickCount>16 && tickCount<=18)
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(-0.2, -0.1, 0.2));
        if (skrythe.isAerial() && tickCount>20 && tickCount<=22)
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0.2, -0.1, 0.2));
        if (skrythe.isAerial() && tickCount>24 && tickCount<=30)
            skrythe.addPartOffset(skrythe.getHeadPart(), new Vec3(0 , -0.4, 0.3));
        if (skrythe.isAerial() && tickCount == 31)
            skrythe.resetPartOffsets();

        //Sound
        if (tickCount == 10)
            skrythe.m_9236_().m_6263_(null, skrythe.m_20185_(), skrythe.m_20186_(), skrythe.m_20189_(),
                    ModSounds.SKRYTHE_ROAR_ENRAGE.get(), skrythe.m_5720_(), 5.0f, 1.0f);

        //Damage
        if (tickCount >=10 && tickCount <= 30) {
            // Hits on each of counts 10 to 30, so 21 pulses of DAMAGE 5 in a 30-size box on the
            // entity's position.
            skrythe.dealDamageInOrientedBox(skrythe.m_20182_(), Vec3.f_82478_,
                    30, 30 , 30, DAMAGE, KNOCKBACK_TYPE, STRENGTH);
        }

        // The aerial roar ends at count 33 and the ground roar at 40. Both checks use ==, so
        // isAerial is read on that exact count.
        if (tickCount == 33 && skrythe.isAerial())
            this.isExecuting = false;

        if (tickCount == 40 && !skrythe.isAerial())
            this.isExecuting = false;
    }
}
