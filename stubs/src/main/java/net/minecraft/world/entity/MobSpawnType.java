// Stand-in for the host's MobSpawnType.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL,
    SPAWNER,
    COMMAND
}
