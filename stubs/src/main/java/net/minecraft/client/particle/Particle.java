// Stand-in for the host's Particle: position, speed, gravity, friction and a lifetime; it moves and ages each client tick.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public abstract class Particle {
    protected final ClientLevel f_107208_;
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected boolean f_107218_;
    protected boolean f_107219_ = true;
    protected boolean f_107220_;
    protected int f_107224_;
    protected int f_107225_;
    protected float f_107226_;
    protected float f_107227_ = 1.0F, f_107228_ = 1.0F, f_107229_ = 1.0F, f_107230_ = 1.0F;
    protected float f_172258_ = 0.98F;
    protected final RandomSource f_107223_ = RandomSource.m_216327_();

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        m_107264_(x, y, z);
        this.f_107209_ = x;
        this.f_107210_ = y;
        this.f_107211_ = z;
        this.f_107225_ = (int) (4.0F / (f_107223_.m_188501_() * 0.9F + 0.1F));
    }

    public Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this(level, x, y, z);
        this.f_107215_ = xSpeed + (Math.random() * 2.0D - 1.0D) * 0.4F;
        this.f_107216_ = ySpeed + (Math.random() * 2.0D - 1.0D) * 0.4F;
        this.f_107217_ = zSpeed + (Math.random() * 2.0D - 1.0D) * 0.4F;
        double speed = (Math.random() + Math.random() + 1.0D) * 0.15F;
        double length = Math.sqrt(f_107215_ * f_107215_ + f_107216_ * f_107216_ + f_107217_ * f_107217_);
        this.f_107215_ = f_107215_ / length * speed * 0.4F;
        this.f_107216_ = f_107216_ / length * speed * 0.4F + 0.1F;
        this.f_107217_ = f_107217_ / length * speed * 0.4F;
    }

    public abstract ParticleRenderType m_7556_();

    public void m_5989_() {
        this.f_107209_ = f_107212_;
        this.f_107210_ = f_107213_;
        this.f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            m_107274_();
            return;
        }
        this.f_107216_ -= 0.04D * f_107226_;
        m_6257_(f_107215_, f_107216_, f_107217_);
        this.f_107215_ *= f_172258_;
        this.f_107216_ *= f_172258_;
        this.f_107217_ *= f_172258_;
        if (f_107218_) {
            this.f_107215_ *= 0.7F;
            this.f_107217_ *= 0.7F;
        }
    }

    /** move: with physics, a particle falling into a solid block stops on top of it. */
    public void m_6257_(double dx, double dy, double dz) {
        double ny = f_107213_ + dy;
        // Only downward motion into a solid block is stopped, snapping to that block's top; the
        // host collides the particle's bounding box against block shapes on all three axes.
        if (f_107219_ && dy < 0 && f_107208_.m_8055_(BlockPos.m_274561_(f_107212_ + dx, ny, f_107214_ + dz)).m_280296_()) {
            ny = Math.floor(ny) + 1.0D;
            this.f_107216_ = 0.0D;
            this.f_107218_ = true;
        } else {
            this.f_107218_ = false;
        }
        m_107264_(f_107212_ + dx, ny, f_107214_ + dz);
    }

    /**
     * Only the coordinates change; the host also re-centres the particle's bounding box here.
     */
    public void m_107264_(double x, double y, double z) {
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
    }

    public void m_107274_() { this.f_107220_ = true; }

    public boolean m_107276_() { return !f_107220_; }

    public void m_107257_(int lifetime) { this.f_107225_ = lifetime; }

    public int m_107273_() { return f_107225_; }

    public int age() { return f_107224_; }

    public void m_107253_(float r, float g, float b) {
        this.f_107227_ = r;
        this.f_107228_ = g;
        this.f_107229_ = b;
    }

    protected void m_107271_(float alpha) { this.f_107230_ = alpha; }

    /**
     * The scale is ignored; the host's Particle resizes its box to 0.2 times the scale.
     */
    public Particle m_6569_(float scale) { return this; }

    public void m_172260_(double x, double y, double z) {
        this.f_107215_ = x;
        this.f_107216_ = y;
        this.f_107217_ = z;
    }

    public double x() { return f_107212_; }

    public double y() { return f_107213_; }

    public double z() { return f_107214_; }

    public double xd() { return f_107215_; }

    public double yd() { return f_107216_; }

    public double zd() { return f_107217_; }
}
