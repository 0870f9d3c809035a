// Stand-in for the host's BlockPos: an integer block position (SRG and readable spellings of the same members).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos m_274446_(Position pos) {
        return new BlockPos(Mth.m_14107_(pos.m_7096_()), Mth.m_14107_(pos.m_7098_()), Mth.m_14107_(pos.m_7094_()));
    }

    public static BlockPos containing(Position pos) { return m_274446_(pos); }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        List<BlockPos> all = new ArrayList<>();
        // The host yields one reused mutable position, ordered x fastest, then y, then z; this
        // builds a list of fresh positions, ordered x fastest, then z, then y.
        for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
            for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++)
                for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++)
                    all.add(new BlockPos(x, y, z));
        return all;
    }

    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) { return m_121940_(a, b); }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos offset(int dx, int dy, int dz) { return m_7918_(dx, dy, dz); }

    public BlockPos m_121945_(Direction direction) { return m_5484_(direction, 1); }

    public BlockPos m_5484_(Direction direction, int n) {
        return m_7918_(direction.m_122429_() * n, direction.m_122430_() * n, direction.m_122431_() * n);
    }

    public BlockPos m_7494_() { return m_5484_(Direction.UP, 1); }

    public BlockPos above() { return m_7494_(); }

    public BlockPos m_6630_(int n) { return m_5484_(Direction.UP, n); }

    public BlockPos m_7495_() { return m_5484_(Direction.DOWN, 1); }

    public BlockPos below() { return m_7495_(); }

    public BlockPos m_6625_(int n) { return m_5484_(Direction.DOWN, n); }

    public Vec3 m_252807_() { return new Vec3(x + 0.5D, y + 0.5D, z + 0.5D); }

    public BlockPos m_7949_() { return this; }

    public BlockPos immutable() { return m_7949_(); }

    public MutableBlockPos m_122032_() { return new MutableBlockPos(x, y, z); }

    public MutableBlockPos mutable() { return m_122032_(); }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos m_122169_(double x, double y, double z) {
            return m_122178_(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
        }

        public MutableBlockPos m_122173_(Direction direction) {
            return m_122178_(x + direction.m_122429_(), y + direction.m_122430_(), z + direction.m_122431_());
        }

        public MutableBlockPos move(Direction direction) { return m_122173_(direction); }

        @Override
        public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); }

        @Override
        public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
