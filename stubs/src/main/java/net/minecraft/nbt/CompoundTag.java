// Stand-in for the host's CompoundTag: named values for saving; a missing key reads as zero, false or empty.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Set<String> m_128431_() { return values.keySet(); }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public boolean contains(String key) { return m_128441_(key); }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public void putInt(String key, int value) { m_128405_(key, value); }

    public void m_128350_(String key, float value) { values.put(key, value); }

    public void m_128347_(String key, double value) { values.put(key, value); }

    public void m_128356_(String key, long value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, value); }

    public void putBoolean(String key, boolean value) { m_128379_(key, value); }

    public void m_128359_(String key, String value) { values.put(key, value); }

    public void putString(String key, String value) { m_128359_(key, value); }

    public void m_128362_(String key, UUID value) { values.put(key, value); }

    public void m_128365_(String key, CompoundTag value) { values.put(key, value); }

    /**
     * Numbers of another kind narrow as in Java, so a stored -1.5 reads as -1, where the host's
     * float and double tags floor it to -2.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public int getInt(String key) { return m_128451_(key); }

    public float m_128457_(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0.0F; }

    public double m_128459_(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0.0D; }

    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }

    /**
     * Only a stored boolean reads true here; the host keeps booleans as bytes, so any nonzero
     * number under the key also reads true.
     */
    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean b && b; }

    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }

    public String getString(String key) { return m_128461_(key); }

    public boolean m_128403_(String key) { return values.get(key) instanceof UUID; }

    /**
     * A missing key gives null here, where the host's reader fails on it.
     */
    public UUID m_128342_(String key) { return (UUID) values.get(key); }

    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }

    public void m_128473_(String key) { values.remove(key); }

    public boolean m_128456_() { return values.isEmpty(); }

    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag t ? t.m_6426_() : v));
        return copy;
    }

    public CompoundTag copy() { return m_6426_(); }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
