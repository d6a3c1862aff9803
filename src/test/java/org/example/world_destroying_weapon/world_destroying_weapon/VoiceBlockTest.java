/*
 * Checks voice block generation in two ways: by loading chunk (1, 2) of a level built by terrain,
 * and by calling the registered feature's m_142674_ directly. Setup starts the mod for the
 * dedicated server and sets the generation chance to 1, which these tests rely on to get a block
 * in a loaded chunk. Other config values keep their defaults unless a test changes them.
 * voiceBlocks counts every voice block in and around the chunk, so a second placement or a
 * misplaced one would show.
 */
package org.example.world_destroying_weapon.world_destroying_weapon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VoiceBlockTest {
    private final ServerLevel level = new ServerLevel();

    @BeforeEach
    void start(@TempDir Path gameDir) throws Exception {
        TestGame.start(gameDir, Dist.DEDICATED_SERVER);
        Config.VOICE_BLOCK_GENERATION_CHANCE.set(1);
    }

    /** Chunk (1, 2): ground at y 63 and, when given, a layer of filler from y 59 to 67 above it. */
    private static void terrain(Level level, Block filler) {
        // Chunk (1, 2) spans x 16 to 31 and z 32 to 47, that is from 16 × 1 and 16 × 2 up to the
        // next chunk edge.
        for (int x = 16; x < 32; x++) {
            for (int z = 32; z < 48; z++) {
                level.m_7731_(new BlockPos(x, 63, z), Blocks.f_50493_.m_49966_(), 3);
                // The filler loop runs after the ground block and also covers y 63. With a filler,
                // the ground block is overwritten and the column is filler from 59 up to 67.
                for (int y = 59; filler != null && y <= 67; y++) level.m_7731_(new BlockPos(x, y, z), filler.m_49966_(), 3);
            }
        }
    }

    private static List<BlockPos> voiceBlocks(Level level) {
        List<BlockPos> found = new ArrayList<>();
        // Scans x 0 to 47, z 16 to 63 and y 50 to 79: the chunk plus a 16-block border, so a block
        // placed in a neighbouring chunk would also be counted.
        for (int x = 0; x < 48; x++)
            for (int z = 16; z < 64; z++)
                for (int y = 50; y < 80; y++)
                    if (level.m_8055_(new BlockPos(x, y, z)).m_60734_() == World_destroying_weapon.VOICE_BLOCK.get())
                        found.add(new BlockPos(x, y, z));
        return found;
    }

    @Test
    void aLoadedChunkGetsAVoiceBlockNearItsSurface() {
        terrain(level, Blocks.f_50034_);

        // Three loads of the same chunk must still give exactly one voice block.
        level.loadChunk(1, 2);
        level.loadChunk(1, 2);
        level.loadChunk(1, 2);

        List<BlockPos> placed = voiceBlocks(level);
        assertEquals(1, placed.size());
        BlockPos pos = placed.get(0);
        assertTrue(pos.m_123341_() >= 16 && pos.m_123341_() < 32 && pos.m_123343_() >= 32 && pos.m_123343_() < 48);
        // 67 is the filler's top, and the default height range of 4 allows 63 to 71.
        assertTrue(Math.abs(pos.m_123342_() - 67) <= 4, "within the height range of the surface: " + pos);
    }

    @Test
    void onlyAirOrReplaceableBlocksAreReplaced() {
        // With range 0, only the surface height itself can be used.
        Config.VOICE_BLOCK_GENERATION_HEIGHT_RANGE.set(0);
        terrain(level, null);
        level.loadChunk(1, 2);
        // Without filler, the surface at y 63 is the ground block, which is not replaced, so
        // nothing is placed.
        assertTrue(voiceBlocks(level).isEmpty(), "the surface block itself is dirt");

        ServerLevel grassy = new ServerLevel();
        terrain(grassy, Blocks.f_50034_);
        grassy.loadChunk(1, 2);
        // With the filler on top, the block at y 67 is replaced.
        assertEquals(67, voiceBlocks(grassy).get(0).m_123342_());
    }

    @Test
    void nothingWhenDisabledOrOnTheClient() {
        Config.VOICE_BLOCK_GENERATION_ENABLED.set(false);
        terrain(level, null);
        level.loadChunk(1, 2);
        assertTrue(voiceBlocks(level).isEmpty());

        Config.VOICE_BLOCK_GENERATION_ENABLED.set(true);
        // A client level gets no voice block even with generation on.
        ClientLevel client = new ClientLevel();
        terrain(client, null);
        client.loadChunk(1, 2);
        assertTrue(voiceBlocks(client).isEmpty());
    }

    @Test
    void theFeatureThatPlaceFeatureRunsPlacesAVoiceBlockNearTheSurfaceOrReportsItCouldNot() throws Exception {
        // The configured feature JSON in the test resources must use this feature's registered key
        // as its type.
        try (var in = getClass().getResourceAsStream("/data/world_destroying_weapon/worldgen/configured_feature/voice_block.json")) {
            assertEquals(ForgeRegistries.FEATURES.getKey(World_destroying_weapon.VOICE_BLOCK_FEATURE.get()).toString(),
                    JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().get("type").getAsString());
        }
        terrain(level, null);
        // The origin's y of 0 is below the terrain, so the feature must find the height itself. x
        // 24, z 40 lies inside chunk (1, 2).
        BlockPos origin = new BlockPos(24, 0, 40);

        // A fixed seed of 1 makes the random choices repeatable. Success must return true and
        // place one block between y 61 and 67.
        assertTrue(World_destroying_weapon.VOICE_BLOCK_FEATURE.get()
                .m_142674_(new FeaturePlaceContext<>(level, RandomSource.create(1), origin)));
        List<BlockPos> placed = voiceBlocks(level);
        assertEquals(1, placed.size());
        assertTrue(placed.get(0).m_123342_() >= 61 && placed.get(0).m_123342_() <= 67, placed.get(0).toString());

        ServerLevel solid = new ServerLevel();
        terrain(solid, Blocks.f_50080_);
        // When the solid filler covers 59 to 67, the feature returns false and places nothing.
        assertFalse(World_destroying_weapon.VOICE_BLOCK_FEATURE.get()
                .m_142674_(new FeaturePlaceContext<>(solid, RandomSource.create(1), origin)));
        assertTrue(voiceBlocks(solid).isEmpty());
    }
}
