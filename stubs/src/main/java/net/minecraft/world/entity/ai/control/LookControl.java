// Stand-in for the host's LookControl: turns the head toward a point, else back toward the body; while navigating the head stays within 75 degrees of the body.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;

public class LookControl {
    protected final Mob f_24937_;
    private double wantedX, wantedY, wantedZ;
    private int lookAtCooldown;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    public void m_24946_(double x, double y, double z) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.lookAtCooldown = 2;
    }

    public void m_8128_() {
        if (lookAtCooldown > 0) {
            --lookAtCooldown;
            double dx = wantedX - f_24937_.m_20185_(), dz = wantedZ - f_24937_.m_20189_();
            double dy = wantedY - f_24937_.m_146892_().f_82480_;
            float yaw = (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F;
            float pitch = (float) (-(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * (180F / Math.PI)));
            f_24937_.m_5616_(Mth.m_14148_(f_24937_.m_6080_(), yaw, 10.0F));
            f_24937_.m_146926_(Mth.m_14148_(f_24937_.m_146909_(), pitch, 40.0F));
        } else {
            f_24937_.m_5616_(Mth.m_14148_(f_24937_.m_6080_(), f_24937_.f_20883_, 10.0F));
        }
        if (!f_24937_.m_21573_().m_26571_()) {
            f_24937_.m_5616_(f_24937_.f_20883_ + Mth.m_14036_(Mth.m_14177_(f_24937_.m_6080_() - f_24937_.f_20883_), -75.0F, 75.0F));
        }
    }
}
