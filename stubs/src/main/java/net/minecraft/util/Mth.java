// Stand-in for the host's Mth: the math helpers the mod calls.
package net.minecraft.util;

public class Mth {
    /** The host's sine table: 65536 steps round the circle, so the axes give exact 0 and 1. */
    private static final float[] SIN = new float[65536];

    static {
        for (int i = 0; i < SIN.length; i++) SIN[i] = (float) Math.sin(i * Math.PI * 2.0D / 65536.0D);
    }

    public static float m_14031_(float value) { return SIN[(int) (value * 10430.378F) & 65535]; }

    public static float m_14089_(float value) { return SIN[(int) (value * 10430.378F + 16384.0F) & 65535]; }

    public static float m_14116_(float value) { return (float) Math.sqrt(value); }

    public static int m_14107_(double value) { return (int) Math.floor(value); }

    public static int m_14165_(double value) { return (int) Math.ceil(value); }

    public static int m_14167_(float value) { return (int) Math.ceil(value); }

    public static int m_14143_(float value) { return (int) Math.floor(value); }

    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }

    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    public static int m_14045_(int value, int min, int max) { return Math.min(Math.max(value, min), max); }

    /**
     * Exact Math.atan2 here; the host uses a table-based approximation, so results can differ
     * slightly.
     */
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }

    public static double m_14139_(double delta, double start, double end) { return start + delta * (end - start); }

    public static float m_14179_(float delta, float start, float end) { return start + delta * (end - start); }

    public static double m_14175_(double degrees) {
        double d = degrees % 360.0D;
        if (d >= 180.0D) d -= 360.0D;
        if (d < -180.0D) d += 360.0D;
        return d;
    }

    public static float m_14177_(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) f -= 360.0F;
        if (f < -180.0F) f += 360.0F;
        return f;
    }

    /** degreesDifference */
    public static float m_14118_(float from, float to) { return m_14177_(to - from); }

    /** approachDegrees */
    public static float m_14148_(float from, float to, float step) {
        float diff = m_14118_(from, to);
        return from + m_14036_(diff, -step, step);
    }

    public static double m_14197_(double value) { return value * value * value * (value * (value * 6.0D - 15.0D) + 10.0D); }
}
