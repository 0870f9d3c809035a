// Stand-in for the host's BlockBehaviour: the properties a block is built from.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        boolean solid = true;
        float strength;

        public static Properties m_284310_() { return new Properties(); }

        public static Properties of() { return m_284310_(); }

        public Properties m_60910_() {
            this.solid = false;
            return this;
        }

        public Properties m_60978_(float strength) {
            this.strength = strength;
            return this;
        }

        /**
         * Explosion resistance is dropped here; vanilla keeps it apart from destroy time.
         */
        public Properties m_60913_(float destroyTime, float explosionResistance) { return m_60978_(destroyTime); }

        public Properties m_60999_() { return this; }

        public boolean isSolid() { return solid; }
    }
}
