// Stand-in for the host's Direction: the six block faces and the three axes.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    private final int dx, dy, dz;

    Direction(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public int m_122429_() { return dx; }

    public int m_122430_() { return dy; }

    public int m_122431_() { return dz; }

    public enum Axis {
        X {
            @Override
            public double m_6150_(double x, double y, double z) { return x; }
        },
        Y {
            @Override
            public double m_6150_(double x, double y, double z) { return y; }
        },
        Z {
            @Override
            public double m_6150_(double x, double y, double z) { return z; }
        };

        /** choose(x, y, z) */
        public abstract double m_6150_(double x, double y, double z);
    }
}
