// Stand-in for the host's CubeListBuilder: texture offset and mirror state, and the boxes added with them.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class CubeListBuilder {
    private final List<Box> boxes = new ArrayList<>();
    private int texU;
    private int texV;
    private boolean mirror;

    public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

    public CubeListBuilder m_171514_(int u, int v) {
        this.texU = u;
        this.texV = v;
        return this;
    }

    public CubeListBuilder m_171480_() { return m_171555_(true); }

    public CubeListBuilder m_171555_(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
        boxes.add(new Box(x, y, z, width, height, depth, texU, texV, mirror, deformation));
        return this;
    }

    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        return m_171488_(x, y, z, width, height, depth, CubeDeformation.f_171458_);
    }

    public List<Box> boxes() { return List.copyOf(boxes); }

    /** One added box as given: origin, size, texture corner, mirror flag and deformation. */
    public record Box(float x, float y, float z, float width, float height, float depth,
                      int texU, int texV, boolean mirror, CubeDeformation deformation) {
        ModelPart.Cube bake(int texWidth, int texHeight) {
            float g = deformation.grow();
            // These bounds include the grow, unlike Minecraft's ModelPart.Cube, which keeps min
            // and max at the ungrown box and grows only its vertices.
            return new ModelPart.Cube(x - g, y - g, z - g, x + width + g, y + height + g, z + depth + g,
                    texU, texV, mirror, texWidth, texHeight);
        }
    }
}
