// Stand-in for the host's SynchedEntityData: per-class ids, defined values, and onSyncedDataUpdated on every change.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> ID_COUNTS = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** Ids continue after the highest id any superclass has defined, as in the host. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id;
        if (ID_COUNTS.containsKey(clazz)) {
            id = ID_COUNTS.get(clazz) + 1;
        } else {
            int parent = 0;
            for (Class<?> c = clazz; c != Entity.class && c != null; ) {
                c = c.getSuperclass();
                if (ID_COUNTS.containsKey(c)) {
                    parent = ID_COUNTS.get(c) + 1;
                    break;
                }
            }
            id = parent;
        }
        ID_COUNTS.put(clazz, id);
        return serializer.m_135021_(id);
    }

    /**
     * No id limit here; the host rejects ids above 254.
     */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.m_135015_())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.m_135015_() + " in " + entity.getClass().getName());
        }
        values.put(key.m_135015_(), value);
    }

    public boolean hasItem(EntityDataAccessor<?> key) { return values.containsKey(key.m_135015_()); }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.m_135015_())) {
            throw new IllegalArgumentException("Unknown data id " + key.m_135015_() + " in " + entity.getClass().getName());
        }
        return (T) values.get(key.m_135015_());
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        if (!Objects.equals(value, m_135370_(key))) {
            // Nothing is marked dirty here, so no change is queued for clients as in the host.
            values.put(key.m_135015_(), key.m_135016_().m_7020_(value));
            entity.m_7350_(key);
        }
    }
}
