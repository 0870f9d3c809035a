// Stand-in for the host's IdMap: values numbered by their registration order.
package net.minecraft.core;

public interface IdMap<T> extends Iterable<T> {
    int getId(T value);

    T byId(int id);
}
