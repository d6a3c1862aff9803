// Stand-in of Minecraft's ChunkAccess: a 16x16 column of its level.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public class ChunkAccess {
    private final Level level;
    private final ChunkPos pos;

    public ChunkAccess(Level level, ChunkPos pos) {
        this.level = level;
        this.pos = pos;
    }

    public ChunkPos m_7697_() { return pos; }

    /** The y of the highest block in the column at local x and z. */
    public int m_5885_(Heightmap.Types type, int localX, int localZ) {
        return level.m_5452_(type, new BlockPos(pos.m_45604_() + localX, 0, pos.m_45605_() + localZ)).m_123342_() - 1;
    }

    public BlockState m_8055_(BlockPos pos) { return level.m_8055_(pos); }

    public BlockState m_6978_(BlockPos pos, BlockState state, boolean moved) {
        BlockState old = level.m_8055_(pos);
        level.m_7731_(pos, state, 3);
        return old;
    }
}
