// Stand-in for the host's CubeDeformation: one grow amount applied to every side of a box.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public static final CubeDeformation f_171458_ = new CubeDeformation(0.0F);

    private final float grow;

    public CubeDeformation(float grow) { this.grow = grow; }

    public CubeDeformation m_171469_(float amount) { return new CubeDeformation(grow + amount); }

    public float grow() { return grow; }
}
