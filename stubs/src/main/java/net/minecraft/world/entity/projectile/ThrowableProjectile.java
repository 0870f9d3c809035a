// Stand-in for the host's ThrowableProjectile: checks what its next move hits, then moves with drag and (unless told otherwise) gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        m_6034_(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_146892_().f_82480_ - 0.1D, shooter.m_20189_(), level);
        m_5602_(shooter);
    }

    protected float m_7139_() { return 0.03F; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = ProjectileUtil.m_278158_(this, this::m_5603_);
        // The game also handles portal and end-gateway hits, lets Forge's impact event cancel a
        // hit, and updates rotation each tick; this does none of that.
        if (hit.m_6662_() != HitResult.Type.MISS) m_6532_(hit);
        if (m_213877_()) return;
        Vec3 motion = m_20184_();
        Vec3 next = m_20182_().m_82549_(motion);
        double inertia = m_20072_() ? 0.8D : 0.99D;
        m_20256_(motion.m_82490_(inertia));
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0.0D, -m_7139_(), 0.0D));
        m_146884_(next);
    }
}
