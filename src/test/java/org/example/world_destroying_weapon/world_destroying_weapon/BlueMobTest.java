/*
 * Covers the BlueMob boss from summoning to death. A summon is triggered by placing a block on a
 * four-block T of f_50080_, and the tests check the pattern's orientation, the space above it, the
 * boss's stats at spawn and the removal of the structure. Other tests step the level tick by tick
 * and read back targeting, movement, the boss bar shown to players in range, lightning, fireballs,
 * dash sound, explosions, healing, immunity to three damage types and death particles. Seeded
 * randomness is used where attacks depend on chance. Each test starts from a mod load in its own
 * directory, with a player at (3, 3).
 */
package org.example.world_destroying_weapon.world_destroying_weapon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;

import org.example.world_destroying_weapon.world_destroying_weapon.entity.BlueMob;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlueMobTest {
    /**
     * Three blocks in a row along x at y -1, plus one sticking out toward -z from the middle. The
     * summoning block goes on top of the middle, at the origin.
     */
    private static final List<BlockPos> T_SHAPE =
            List.of(new BlockPos(0, -1, 0), new BlockPos(-1, -1, 0), new BlockPos(1, -1, 0), new BlockPos(0, -1, -1));

    private final ServerLevel level = new ServerLevel();
    private ServerPlayer player;

    @BeforeEach
    void start(@TempDir Path gameDir) throws Exception {
        TestGame.start(gameDir, Dist.DEDICATED_SERVER);
        player = TestGame.place(new ServerPlayer(level), 3, 3);
    }

    private void set(BlockPos pos, Block block) { level.m_7731_(pos, block.m_49966_(), 3); }

    private List<BlueMob> bosses() {
        // Bosses are found by scanning all entities in the level. Tests take the first element,
        // which assumes a single summon.
        return level.getEntities().stream().filter(e -> e instanceof BlueMob).map(e -> (BlueMob) e).toList();
    }

    @Test
    void aSkullOnAnObsidianTSummonsTheBossAndRemovesTheStructure() {
        T_SHAPE.forEach(pos -> set(pos, Blocks.f_50080_));

        player.placeBlock(BlockPos.containing(0, 0, 0), Blocks.f_50312_.m_49966_());

        BlueMob boss = bosses().get(0);
        // The 500.0 asserted below is the same maximum the enraged test divides health by for the
        // bar's progress.
        assertEquals(0.5, boss.m_20185_());
        assertEquals(1.0, boss.m_20186_());
        assertEquals(500.0F, boss.m_21233_());
        assertEquals(0.6F, boss.m_6113_(), 1e-6);
        // The placed block and all four T blocks are cleared, so the summon consumes the
        // structure.
        assertTrue(level.m_46859_(BlockPos.containing(0, 0, 0)));
        T_SHAPE.forEach(pos -> assertTrue(level.m_46859_(pos)));
        assertEquals(List.of(SoundEvents.f_12563_), level.sounds);
    }

    @Test
    void aWrongPatternOrNoRoomAboveSummonsNothingAndKeepsTheBlocks() {
        // Here the fourth block sits at +z instead of -z, and a different block, f_50313_, is
        // placed. Neither matches the summon, and the placed block stays.
        List.of(new BlockPos(0, -1, 0), new BlockPos(-1, -1, 0), new BlockPos(1, -1, 0), new BlockPos(0, -1, 1))
                .forEach(pos -> set(pos, Blocks.f_50080_));
        player.placeBlock(new BlockPos(0, 0, 0), Blocks.f_50313_.m_49966_());
        assertSame(Blocks.f_50313_, level.m_8055_(new BlockPos(0, 0, 0)).m_60734_());

        // Now the correct T is laid, but a block at y 4 above it blocks the space, so nothing
        // spawns and the T remains.
        T_SHAPE.forEach(pos -> set(pos, Blocks.f_50080_));
        set(new BlockPos(0, 4, 0), Blocks.f_50493_);
        player.placeBlock(new BlockPos(0, 0, 0), Blocks.f_50312_.m_49966_());

        assertTrue(bosses().isEmpty());
        T_SHAPE.forEach(pos -> assertSame(Blocks.f_50080_, level.m_8055_(pos).m_60734_()));
    }

    @Test
    void aSummonedBossShowsItsBarNearbyAndFightsTheNearestPlayer() {
        // A floor of f_50493_ at y -1 spanning x -15 to 45 and z -15 to 15. The T is lifted one
        // block to y 0 so it rests on the floor, and the summoning block goes at y 1.
        for (int x = -15; x <= 45; x++) for (int z = -15; z <= 15; z++) set(new BlockPos(x, -1, z), Blocks.f_50493_);
        T_SHAPE.forEach(pos -> set(pos.m_7918_(0, 1, 0), Blocks.f_50080_));
        player.placeBlock(new BlockPos(0, 1, 0), Blocks.f_50312_.m_49966_());
        // After the summon the player moves to x 30. The other two players stand 60 and 100 blocks
        // from the boss. The bar counts 1, 1, 0 show that the tracking range lies between those
        // two distances.
        player.m_6034_(30, 0, 0);
        ServerPlayer farther = TestGame.place(new ServerPlayer(level), 0, -60);
        ServerPlayer farAway = TestGame.place(new ServerPlayer(level), -100, 0);
        BlueMob boss = bosses().get(0);
        // A fixed seed makes the choice and timing of attacks over the 300 ticks reproducible.
        boss.f_19796_ = RandomSource.create(7);

        level.tick();
        assertSame(player, boss.m_5448_());
        assertEquals(List.of(1, 1, 0), List.of(player.bossEvents.size(), farther.bossEvents.size(), farAway.bossEvents.size()));
        assertTrue(boss.isNoGravity());
        // The target is at positive x, so a positive x velocity means the boss moves toward it.
        assertTrue(boss.m_20184_().f_82479_ > 0, "flies toward a far target");
        for (int i = 1; i < 300; i++) level.tick();

        List<LightningBolt> bolts = level.m_45976_(LightningBolt.class, new net.minecraft.world.phys.AABB(-50, -70, -50, 100, 100, 50));
        assertFalse(bolts.isEmpty());
        bolts.forEach(bolt -> assertEquals(-1.0, bolt.m_20186_()));
        assertTrue(level.getEntities().stream().anyMatch(e -> e instanceof LargeFireball f && f.getOwner() == boss));
        assertTrue(level.sounds.contains(SoundEvents.f_12230_), "dashed");
        Explosion explosion = level.explosions.get(0);
        // The first explosion is centred on the player's x of 30 with radius 4. The enraged test
        // expects 6 instead.
        assertEquals(30.0, explosion.x);
        assertEquals(4.0F, explosion.radius);
        double distance = boss.m_20270_(player);
        // After 300 ticks the boss is still more than 8 and less than 17 blocks from its target.
        assertTrue(distance > 8 && distance < 17, "keeps its distance: " + distance);
        assertEquals(1, player.messages.size());
        assertTrue(player.messages.get(0).getString().startsWith("§c§l[蓝色恶魔] §r"));
        assertTrue(farAway.messages.isEmpty());
    }

    @Test
    void aCloseTargetIsBackedAwayFrom() {
        BlueMob boss = TestGame.mob(level, 0, 0);
        boss.f_19796_ = RandomSource.create(7);
        // A target only 3 blocks away makes the boss move toward negative x, away from the player,
        // while climbing.
        player.m_6034_(3, 0, 0);

        level.tick();

        assertTrue(boss.m_20184_().f_82479_ < 0);
        assertTrue(boss.m_20184_().f_82480_ > 0, "rises to 4 above the target");
    }

    @Test
    void whoeverHurtsItBecomesItsTargetAndACreativePlayerIsNone() {
        BlueMob boss = TestGame.mob(level, 0, 0);
        ServerPlayer attacker = TestGame.place(new ServerPlayer(level), 20, 0);
        level.tick();
        assertSame(player, boss.m_5448_());

        // A 1-point player attack from x 20 replaces the nearer player at (3, 3), about 4.2 blocks
        // away, as the target.
        boss.m_6469_(boss.m_269291_().playerAttack(attacker), 1.0F);
        level.tick();
        assertSame(attacker, boss.m_5448_());

        // Once both players are creative, neither qualifies as a target and the target becomes
        // null.
        attacker.creative = true;
        player.creative = true;
        level.tick();
        assertEquals(null, boss.m_5448_());
    }

    @Test
    void belowThirtyPercentItIsEnragedAndExplodesHarder() {
        BlueMob boss = TestGame.mob(level, 0, 0);
        // 149 is just under 30% of 500 (150), so one tick puts the boss in its enraged state. The
        // bar then shows 149/500 = 0.298 and the explosion radius rises to 6.
        boss.m_21153_(149.0F);

        level.tick();

        assertEquals(149.0F / 500.0F, player.bossEvents.get(0).getProgress());
        assertEquals(6.0F, level.explosions.get(0).radius);
    }

    @Test
    void itHealsOnePointEveryFortyTicks() {
        BlueMob boss = TestGame.mob(level, 0, 0);
        boss.m_21153_(400.0F);

        // Thirty-nine ticks leave 400 unchanged, and the fortieth adds exactly one point, giving
        // 401.
        for (int i = 0; i < 39; i++) level.tick();
        assertEquals(400.0F, boss.m_21223_());
        level.tick();

        assertEquals(401.0F, boss.m_21223_());
        assertTrue(level.particles.contains(ParticleTypes.f_123750_));
    }

    @Test
    void fireDoesNotHurtItOtherDamageDoesAndDeathSendsParticles() {
        BlueMob boss = TestGame.mob(level, 0, 0);
        for (var type : List.of(DamageTypes.f_268631_, DamageTypes.f_268468_, DamageTypes.f_268434_)) {
            // Each of the three damage types is refused with false, and 100 points from each leave
            // health at 500.
            assertFalse(boss.m_6469_(new DamageSource(type, null), 100.0F));
        }
        assertEquals(500.0F, boss.m_21223_());

        // 499 damage leaves 1 health with no death particles. The next 5 points kill the boss and
        // produce them.
        boss.m_6469_(boss.m_269291_().m_269333_(player), 499.0F);
        assertEquals(1.0F, boss.m_21223_());
        assertFalse(level.particles.contains(ParticleTypes.f_123755_));
        boss.m_6469_(boss.m_269291_().m_269333_(player), 5.0F);

        assertFalse(boss.m_6084_());
        assertTrue(level.particles.contains(ParticleTypes.f_123755_));
    }

    @Test
    void aPlayerSeesTheBossBarUntilItLeavesTrackingRangeOrTheBossIsGone() {
        BlueMob boss = TestGame.mob(level, 0, 0);
        level.tick();
        assertEquals("蓝色恶魔", player.bossEvents.get(0).getName().getString());

        // At x 100 the player is outside the tracking range, so the bar is removed.
        player.m_6034_(100, 0, 0);
        level.tick();
        assertTrue(player.bossEvents.isEmpty());

        player.m_6034_(3, 0, 3);
        level.tick();
        // Back in range, the bar also disappears once the boss itself is removed.
        boss.m_146870_();
        level.tick();
        assertTrue(player.bossEvents.isEmpty());
    }
}
