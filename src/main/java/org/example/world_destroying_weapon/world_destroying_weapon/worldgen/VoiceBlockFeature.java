/*
 * A worldgen feature that tries once to place the default state of VOICE_BLOCK near the origin it
 * is given. It picks x and z offsets from −8 to +7, looks up the WORLD_SURFACE height there, picks
 * a y from three below to three above that height, and places the block only if the existing state
 * passes m_60795_ or m_247087_. The return value tells whether a block was placed.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.worldgen;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import org.example.world_destroying_weapon.world_destroying_weapon.World_destroying_weapon;

public class VoiceBlockFeature extends Feature<NoneFeatureConfiguration> {
    
    public VoiceBlockFeature() {
        super(NoneFeatureConfiguration.f_67815_);
    }
    
    @Override
    public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel world = context.m_159774_();
        BlockPos origin = context.m_159777_();
        RandomSource random = context.m_225041_();
        
        // 随机位置
        int x = origin.m_123341_() + random.m_188503_(16) - 8;
        // m_188503_(16) gives 0..15, so subtracting 8 gives an offset from −8 to +7 around the
        // origin.
        int z = origin.m_123343_() + random.m_188503_(16) - 8;
        
        // 获取地表高度
        int surfaceY = world.m_5452_(Heightmap.Types.WORLD_SURFACE, new BlockPos(x, 0, z)).m_123342_();
        
        // 地表附近的随机高度
        int y = surfaceY - 3 + random.m_188503_(7);
        
        // m_188503_(7) gives 0..6, so y lies from surfaceY − 3 to surfaceY + 3.
        BlockPos pos = new BlockPos(x, y, z);
        
        // 只在空气或可替换方块中生成
        BlockState targetState = world.m_8055_(pos);
        if (targetState.m_60795_() || targetState.m_247087_()) {
            world.m_7731_(pos, World_destroying_weapon.VOICE_BLOCK.get().m_49966_(), 2);
            return true;
        }
        
        // An occupied spot is not retried, so this call places nothing.
        return false;
    }
}
