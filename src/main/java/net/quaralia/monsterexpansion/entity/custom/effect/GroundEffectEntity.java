/*
 * Base for short-lived entities that carry a snapshot of block positions, their matching block
 * states and a radius, which readers take through the getters. Subclasses pass their own entity
 * type to the second constructor, which copies the lists in. Each tick the entity's age is
 * compared with duration on the server, and the entity discards itself once that age is reached.
 * Both save hooks are empty, so none of the four fields is written to saved data.
 */
package net.quaralia.monsterexpansion.entity.custom.effect;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;

/**
 * A ground effect over a set of blocks: it holds the positions and the states they showed for
 * duration ticks, then removes itself. The blocks themselves are never changed.
 */
public abstract class GroundEffectEntity extends Entity {
    /**
     * Empty defaults let an instance built through the first constructor answer the getters
     * without null checks.
     */
    private List<BlockPos> blocks = List.of();
    private List<BlockState> states = List.of();
    /**
     * The age in ticks at which the server removes the entity; zero or one removes it on its first
     * tick.
     */
    private int duration;
    private float radius;

    protected GroundEffectEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.m_20242_(true);
        this.f_19794_ = true;
    }

    protected GroundEffectEntity(EntityType<?> pEntityType, Level pLevel, List<BlockPos> blocks, List<BlockState> states, int duration, float radius) {
        this(pEntityType, pLevel);
        // List.copyOf takes an unmodifiable snapshot, so later changes to the caller's lists don't
        // reach the entity, and it throws on a null element.
        this.blocks = List.copyOf(blocks);
        this.states = List.copyOf(states);
        this.duration = duration;
        this.radius = radius;
    }

    public List<BlockPos> getBlocks() {
        return this.blocks;
    }

    public List<BlockState> getStates() {
        return this.states;
    }

    public float getRadius() {
        return this.radius;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The age is advanced by super's tick first, so with duration 40 the entity goes on the
        // tick its age reaches 40; the client copy leaves removal to the server.
        if (!this.m_9236_().f_46443_ && this.f_19797_ >= this.duration) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag pCompound) {
    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
