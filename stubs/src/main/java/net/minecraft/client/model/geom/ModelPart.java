// Stand-in for the host's ModelPart: pose fields, visibility, baked cube bounds and named children; no drawing.
package net.minecraft.client.model.geom;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

public final class ModelPart {
    /**
     * Minecraft's ModelPart also has xScale, yScale and zScale fields, but this stub has none, so
     * no scale is ever stored or copied.
     */
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = List.copyOf(cubes);
        this.children = Collections.unmodifiableMap(new LinkedHashMap<>(children));
    }

    public PartPose m_233566_() { return initialPose; }

    public void m_171323_(PartPose pose) { this.initialPose = pose; }

    public void m_233569_() { m_171322_(initialPose); }

    public void m_171322_(PartPose pose) {
        this.x = pose.f_171405_;
        this.y = pose.f_171406_;
        this.z = pose.f_171407_;
        this.xRot = pose.f_171408_;
        this.yRot = pose.f_171409_;
        this.zRot = pose.f_171410_;
    }

    public void m_104315_(ModelPart other) {
        this.x = other.x;
        this.y = other.y;
        this.z = other.z;
        this.xRot = other.xRot;
        this.yRot = other.yRot;
        this.zRot = other.zRot;
    }

    public boolean hasChild(String name) { return children.containsKey(name); }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void m_104227_(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Stream<ModelPart> m_171326_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171326_));
    }

    public List<Cube> cubes() { return cubes; }

    /** A baked box: its bounds after deformation, texture corner and sheet size, and mirror flag. */
    public record Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ,
                       int texU, int texV, boolean mirror, float texWidth, float texHeight) {
    }
}
