// Stand-in for the host's RandomSource: a seeded java.util.Random behind the host's names.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /**
     * The seed comes from a new java.util.Random; the host draws it from its own unique-seed
     * generator.
     */
    static RandomSource m_216327_() { return m_216335_(new Random().nextLong()); }

    static RandomSource m_216335_(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public double m_188500_() { return random.nextDouble(); }

            @Override
            public float m_188501_() { return random.nextFloat(); }

            @Override
            public int m_188503_(int bound) { return random.nextInt(bound); }

            @Override
            public double m_188583_() { return random.nextGaussian(); }

            @Override
            public boolean m_188499_() { return random.nextBoolean(); }

            @Override
            public void m_188584_(long seed) { random.setSeed(seed); }
        };
    }

    double m_188500_();

    default double nextDouble() { return m_188500_(); }

    float m_188501_();

    int m_188503_(int bound);

    double m_188583_();

    boolean m_188499_();

    void m_188584_(long seed);
}
