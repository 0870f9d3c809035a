// Stand-in for the host's Registry: entries by location and by numeric id, filled by the registry events.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements IdMap<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byLocation = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public <V extends T> V register(ResourceLocation location, V value) {
        // Only a repeated location is refused; this registry never freezes, while the host's
        // frozen registries reject any later registration.
        if (byLocation.containsKey(location)) {
            throw new IllegalStateException("Duplicate registration " + location + " in " + key.location());
        }
        byLocation.put(location, value);
        byValue.put(value, location);
        byId.add(value);
        return value;
    }

    public T get(ResourceLocation location) { return byLocation.get(location); }

    public ResourceLocation getKey(T value) { return byValue.get(value); }

    public boolean containsKey(ResourceLocation location) { return byLocation.containsKey(location); }

    public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }

    @Override
    public int getId(T value) { return byId.indexOf(value); }

    @Override
    public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }

    @Override
    public Iterator<T> iterator() { return Collections.unmodifiableList(byId).iterator(); }
}
