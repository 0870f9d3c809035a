// Stand-in for the host's Level: a flat world of block states (grass over dirt and stone below y=0) and its entities, with look-ups, ray clips and sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public static final int MIN_BUILD_HEIGHT = -64;

    public final boolean f_46443_;
    public final boolean isClientSide;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<Integer, Entity> entities;
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide, Map<BlockPos, BlockState> blocks, Map<Integer, Entity> entities) {
        this.f_46443_ = clientSide;
        this.isClientSide = clientSide;
        this.blocks = blocks;
        this.entities = entities;
    }

    public boolean m_5776_() { return f_46443_; }

    @Override
    public RandomSource m_213780_() { return f_46441_; }

    public RandomSource getRandom() { return f_46441_; }

    public DamageSources m_269111_() { return damageSources; }

    public abstract long m_46467_();

    // --- blocks ---

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        int y = pos.m_123342_();
        // Positions never set come from a fixed flat world, not chunks; outside the build height
        // vanilla gives void air, not air.
        if (y >= 0 || y < MIN_BUILD_HEIGHT) return Blocks.f_50016_.m_49966_();
        if (y == -1) return Blocks.f_50440_.m_49966_();
        if (y >= -3) return Blocks.f_50493_.m_49966_();
        return Blocks.f_50069_.m_49966_();
    }

    @Override
    public BlockState getBlockState(BlockPos pos) { return m_8055_(pos); }

    /**
     * Flags are ignored and this always returns true; vanilla returns false outside the build
     * height.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos.m_7949_(), state);
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** Sky light: 15 under open sky, 0 under any solid block or below the ground. */
    @Override
    public int m_45524_(BlockPos pos, int skyDarken) {
        // Block light never counts, and only placed blocks shade a column: stone placed at
        // (0,-5,0) with nothing placed above it reads 15 minus skyDarken, despite the generated
        // ground over it.
        if (pos.m_123342_() < 0 && !blocks.containsKey(pos)) return 0;
        for (Map.Entry<BlockPos, BlockState> entry : blocks.entrySet()) {
            BlockPos other = entry.getKey();
            if (other.m_123341_() == pos.m_123341_() && other.m_123343_() == pos.m_123343_() && other.m_123342_() > pos.m_123342_()
                    && entry.getValue().m_280296_()) {
                return 0;
            }
        }
        return Math.max(0, 15 - skyDarken);
    }

    public int m_141937_() { return MIN_BUILD_HEIGHT; }

    public int getMinBuildHeight() { return m_141937_(); }

    public int m_151558_() { return 320; }

    /** The height a walker stands at in a column, searching from y up through solid blocks or down to the ground. */
    public int surfaceAbove(int x, int y, int z) {
        while (m_8055_(new BlockPos(x, y, z)).m_280296_() && y < m_151558_()) y++;
        while (!m_8055_(new BlockPos(x, y - 1, z)).m_280296_() && y > MIN_BUILD_HEIGHT) y--;
        return y;
    }

    /** clip: the first solid block the segment passes through, else a miss at its end. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.m_45702_(), to = context.m_45693_();
        Vec3 delta = to.m_82546_(from);
        double length = delta.m_82553_();
        // Samples every 0.05 blocks instead of vanilla's exact grid walk, so a ray grazing a
        // corner can miss, and the hit point can lie up to 0.05 inside the block; block-shape and
        // fluid modes play no part.
        int steps = Math.max(1, (int) Math.ceil(length / 0.05D));
        BlockPos last = null;
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.m_82549_(delta.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274446_(point);
            if (pos.equals(last)) continue;
            last = pos;
            if (m_8055_(pos).m_280296_()) return new BlockHitResult(point, pos, false);
        }
        return new BlockHitResult(to, BlockPos.m_274446_(to), true);
    }

    // --- entities ---

    public Entity m_6815_(int id) { return entities.get(id); }

    public Player m_46003_(UUID uuid) {
        for (Entity entity : entities.values()) {
            if (entity instanceof Player player && uuid.equals(player.m_20148_())) return player;
        }
        return null;
    }

    public List<Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities.values()) if (entity instanceof Player player) players.add(player);
        return players;
    }

    public List<Entity> allEntities() { return new ArrayList<>(entities.values()); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities.values())) {
            // Spectators are dropped even when a filter is given; vanilla drops them only in the
            // overloads that take no filter.
            if (type.isInstance(entity) && !entity.m_5833_() && entity.m_20191_().m_82381_(box) && filter.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return m_45976_(type, box); }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    public abstract boolean m_7967_(Entity entity);

    public boolean addFreshEntity(Entity entity) { return m_7967_(entity); }

    public abstract void removeEntity(Entity entity);

    public abstract void m_7605_(Entity entity, byte event);

    public void broadcastEntityEvent(Entity entity, byte event) { m_7605_(entity, event); }

    // --- sounds and particles ---

    public abstract void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch);

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, x, y, z, sound, source, volume, pitch);
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double dx, double dy, double dz) {
    }

}
