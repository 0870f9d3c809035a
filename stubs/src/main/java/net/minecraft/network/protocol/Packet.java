// Stand-in for the host's Packet: something sent to a packet listener.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
