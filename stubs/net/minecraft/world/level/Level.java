// Stand-in of Minecraft's Level: block states (air where none was set) and entities, queried by box.
// Sounds and explosions are recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ChunkEvent;

public abstract class Level implements LevelAccessor {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Set<List<Integer>> loadedChunks = new HashSet<>();
    private final DamageSources damageSources = new DamageSources();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<Explosion> explosions = new ArrayList<>();

    protected Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean m_5776_() { return clientSide; }
    public DamageSources damageSources() { return damageSources; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    /**
     * The flags are ignored and nothing reacts, with no neighbour updates or client sync as in the
     * game.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        return true;
    }

    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
    /**
     * Fixed here; in the game it depends on the dimension.
     */
    public int m_141937_() { return -64; }

    /** The first empty block above the highest block of the column. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        int y = 319;
        while (y >= m_141937_() && m_46859_(new BlockPos(pos.m_123341_(), y, pos.m_123343_()))) y--;
        return new BlockPos(pos.m_123341_(), y + 1, pos.m_123343_());
    }

    /** The host loading a chunk: posts Forge's ChunkEvent.Load, new on the chunk's first load. */
    public ChunkAccess loadChunk(int chunkX, int chunkZ) {
        ChunkAccess chunk = new ChunkAccess(this, new ChunkPos(chunkX, chunkZ));
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(chunk, this, loadedChunks.add(List.of(chunkX, chunkZ))));
        return chunk;
    }

    /**
     * Always added here; the server's level refuses an entity whose UUID is present and lets
     * Forge's join event cancel it.
     */
    public boolean m_7967_(Entity entity) { return entities.add(entity); }
    public List<Entity> getEntities() { return entities; }

    /**
     * Spectators count here, unlike the game, which leaves them out of this query and the class
     * query below.
     */
    public List<Entity> m_45933_(Entity except, AABB box) { return m_6443_(Entity.class, box, e -> e != except); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.isRemoved() && type.isInstance(e) && e.m_20191_().intersects(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    /** playSound with no player: sent to the players nearby, recorded here. */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
                        float pitch) {
        sounds.add(sound);
    }

    /**
     * Only recorded; the game also breaks blocks and hurts entities nearby.
     */
    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(source, x, y, z, radius);
        explosions.add(explosion);
        return explosion;
    }

    public enum ExplosionInteraction { MOB }
}
