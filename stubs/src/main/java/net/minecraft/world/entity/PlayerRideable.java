// Stand-in for the host's PlayerRideable marker.
package net.minecraft.world.entity;

public interface PlayerRideable {
}
