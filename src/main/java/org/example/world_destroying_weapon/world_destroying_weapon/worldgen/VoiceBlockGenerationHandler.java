/*
 * A chunk-load event handler that may place one VOICE_BLOCK per newly created chunk. It does
 * nothing unless generation is enabled in Config, the level reports m_5776_ false and the chunk is
 * new. It then rolls a one-in-N chance and picks a random column inside the chunk and a height
 * within the configured range of the surface there. The block is set only where canPlaceBlock
 * accepts the existing state.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.worldgen;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.level.ChunkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.example.world_destroying_weapon.world_destroying_weapon.Config;
import org.example.world_destroying_weapon.world_destroying_weapon.World_destroying_weapon;

public class VoiceBlockGenerationHandler {
    
    /**
     * One unseeded Random is shared by all chunk loads, so placements do not depend on the world
     * seed and differ between worlds made from the same seed.
     */
    private static final Random RANDOM = new Random();
    
    @SubscribeEvent
    public void onChunkLoad(ChunkEvent.Load event) {
        // 检查功能是否启用
        if (!Config.VOICE_BLOCK_GENERATION_ENABLED.get()) {
            return;
        }
        
        // Only a chunk loaded for the first time rolls, so loading it again adds no blocks.
        if (event.getLevel().m_5776_() || !event.isNewChunk()) {
            return;
        }
        
        ChunkAccess chunk = event.getChunk();
        
        // 按配置的概率决定本区块是否尝试生成
        int generationChance = Config.VOICE_BLOCK_GENERATION_CHANCE.get();
        // nextInt(N) == 0 gives a 1/N chance, e.g. 20 gives 5%; N must be at least 1, because
        // Random.nextInt throws for a bound that is not positive.
        if (RANDOM.nextInt(generationChance) != 0) {
            return;
        }
        
        // 在区块中随机位置
        int x = chunk.m_7697_().m_45604_() + RANDOM.nextInt(16);
        int z = chunk.m_7697_().m_45605_() + RANDOM.nextInt(16);
        // x & 15 and z & 15 keep the low four bits, giving the 0..15 column offset inside the
        // chunk even for negative coordinates.
        int surfaceY = chunk.m_5885_(Heightmap.Types.WORLD_SURFACE, x & 15, z & 15);
        
        // 地表上下配置范围内的随机高度
        int heightRange = Config.VOICE_BLOCK_GENERATION_HEIGHT_RANGE.get();
        // Example: heightRange 4 gives nextInt(9), so y runs from surface − 4 to surface + 4;
        // heightRange 0 always gives y equal to the surface height.
        int y = surfaceY - heightRange + RANDOM.nextInt(heightRange * 2 + 1);
        
        BlockPos pos = new BlockPos(x, y, z);
        
        // 只在空气或可替换方块中生成
        if (canPlaceBlock(chunk, pos)) {
            chunk.m_6978_(pos, World_destroying_weapon.VOICE_BLOCK.get().m_49966_(), false);
        }
    }
    
    private boolean canPlaceBlock(ChunkAccess chunk, BlockPos pos) {
        BlockState state = chunk.m_8055_(pos);
        // This is the same air-or-replaceable test that VoiceBlockFeature applies before placing.
        return state.m_60795_() || state.m_247087_();
    }
}
