/*
 * Checks the blessed weapon item in a fresh game per test. Each run loads the mod on the
 * dedicated-server side into its own temporary directory and gives a player the item in a new
 * ServerLevel before the test body runs. The tests cover a melee hit with its area effects,
 * right-click range cycling, the sneaking right-click kill radius, a config-driven tooltip, holder
 * protection with the per-tick buff, and auto kill. Results are read back from entity liveness,
 * block state, the level's recorded sounds and the player's messages. Config values are changed by
 * setting the spec fields directly.
 */
package org.example.world_destroying_weapon.world_destroying_weapon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;

import org.example.world_destroying_weapon.world_destroying_weapon.entity.BlueMob;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BlessedWeaponTest {
    /**
     * JUnit creates a new test instance for every test, so each test also gets an empty level.
     * This initializer runs before start().
     */
    private final ServerLevel level = new ServerLevel();
    private ServerPlayer player;

    @BeforeEach
    void start(@TempDir Path gameDir) throws Exception {
        TestGame.start(gameDir, Dist.DEDICATED_SERVER);
        // The holder is created only after start() has loaded the mod, since BLESSED_WEAPON cannot
        // be resolved earlier.
        player = TestGame.holder(level, World_destroying_weapon.BLESSED_WEAPON);
    }

    @Test
    void hitKillsPlantsGrassAndKillsTheHostilesAround() {
        // Three different blocks at y -1 along z -4. The asserts expect f_50034_ to appear above
        // the first two and air to stay above the third, so the block underneath decides where
        // grass goes.
        level.m_7731_(new BlockPos(3, -1, -4), Blocks.f_50493_.m_49966_(), 3);
        level.m_7731_(new BlockPos(-3, -1, -4), Blocks.f_50440_.m_49966_(), 3);
        level.m_7731_(new BlockPos(0, -1, -4), Blocks.f_50080_.m_49966_(), 3);
        BlueMob target = TestGame.mob(level, 0, 2);
        BlueMob hostileBehind = TestGame.mob(level, -4, -4);
        // A non-hostile creature and another player stand near the killed hostile. Both must
        // survive, which shows the sweep only takes hostiles.
        Mob friendlyBehind = TestGame.place(TestGame.CREATURE.m_20615_(level), 4, -4);
        ServerPlayer otherPlayer = TestGame.place(new ServerPlayer(level), 4, -3);

        player.attack(target);

        assertFalse(target.m_6084_());
        assertFalse(hostileBehind.m_6084_());
        assertTrue(friendlyBehind.m_6084_());
        assertTrue(otherPlayer.m_6084_());
        assertSame(Blocks.f_50034_, level.m_8055_(new BlockPos(3, 0, -4)).m_60734_());
        assertSame(Blocks.f_50034_, level.m_8055_(new BlockPos(-3, 0, -4)).m_60734_());
        assertTrue(level.m_8055_(new BlockPos(0, 0, -4)).m_60795_());
        // Two mobs die, yet the level records exactly one kill sound.
        assertEquals(List.of(World_destroying_weapon.WEAPON_KILL_SOUND.get()), level.sounds);
    }

    @Test
    void hittingANonLivingEntityStillRunsTheAreaAttacks() {
        BlueMob hostile = TestGame.mob(level, -4, -4);
        LightningBolt bolt = EntityType.f_20465_.m_20615_(level);
        bolt.m_6034_(0, 0, 2);
        level.m_7967_(bolt);

        // The target is not a living entity. Even so, the hostile at (-4, -4) is killed, while the
        // bolt itself is left alive.
        player.attack(bolt);

        assertFalse(hostile.m_6084_());
        assertTrue(bolt.m_6084_());
    }

    @Test
    void rightClickCyclesTheRangeShownAsOnePlusThreeTimesIt() {
        // Seven clicks step the range 1, 2, 3, 4, 5, wrap to 0, then go to 1 again. Each message
        // ends, after the full-width colon, with 1 + 3 × range, which gives 4, 7, 10, 13, 16, 1,
        // 4.
        for (int i = 0; i < 7; i++) TestGame.rightClick(player);
        assertEquals(World_destroying_weapon.WEAPON_ATTACK_SOUND.get(), level.sounds.get(0));

        assertEquals(List.of("4", "7", "10", "13", "16", "1", "4"), TestGame.messages(player).stream()
                .map(m -> m.substring(m.lastIndexOf('：') + 1)).toList());
    }

    @Test
    void sneakRightClickKillsInTheBlessedRadiusAndSaysHowMany() {
        // Against the default blessed radius of 100, x 90 is inside and x 120 outside, so the
        // message reports one kill.
        BlueMob near = TestGame.mob(level, 90, 0);
        BlueMob far = TestGame.mob(level, 120, 0);
        player.setShiftKeyDown(true);

        TestGame.rightClick(player);

        assertFalse(near.m_6084_());
        assertTrue(far.m_6084_());
        assertEquals(List.of("【被Mr.林祝福过的武器】已击杀范围内 1 个实体（半径：100）"), TestGame.messages(player));
        assertTrue(level.sounds.contains(World_destroying_weapon.WEAPON_KILL_SOUND.get()));
    }

    @Test
    void tooltipFollowsTheConfig() {
        // Set before the tooltip is built, which shows the tooltip reads the config each time it
        // is requested.
        Config.BLESSED_WEAPON_REGEN_BUFF_ENABLED.set(false);

        List<String> lines = player.m_21205_().getTooltipLines(player, TooltipFlag.NORMAL).stream()
                .map(Component::getString).toList();

        assertEquals("被Mr.林祝福过的武器", lines.get(0));
        // The starting range of 0 is displayed as 1, following the same 1 + 3 × range rule as the
        // right-click messages.
        assertTrue(lines.contains("§7攻击范围：1"));
        assertTrue(lines.contains("§2☘ 大范围草攻击（半径：5）"));
        assertFalse(lines.contains("§a♥ 生命回复buff"));
    }

    @Test
    void holderIsProtectedAndGetsTheRegenBuffEachTick() {
        BlueMob attacker = TestGame.mob(level, 1, 0);
        // A 15-point hit from the mob leaves the holder at 20 health, kills the attacker and
        // records the thorns sound.
        player.m_6469_(player.m_269291_().m_269333_(attacker), 15.0F);
        assertEquals(20.0F, player.m_21223_());
        assertFalse(attacker.m_6084_());
        assertTrue(level.sounds.contains(SoundEvents.f_11891_), "the thorns sound");

        player.setRemainingFireTicks(100);
        // One tick is enough to apply the three effects with amplifiers 2, 2 and 1, and to put out
        // the 100 fire ticks.
        level.tick();
        assertEquals(2, player.getEffect(MobEffects.f_19605_).getAmplifier());
        assertEquals(2, player.getEffect(MobEffects.f_19606_).getAmplifier());
        assertEquals(1, player.getEffect(MobEffects.f_19616_).getAmplifier());
        assertEquals(0, player.getRemainingFireTicks());

        // After health is set to 0 and the death call runs, health reads 20 again and the f_19605_
        // effect is gone.
        player.m_21153_(0.0F);
        player.m_6667_(player.m_269291_().m_269333_(attacker));
        assertEquals(20.0F, player.m_21223_());
        assertEquals(null, player.getEffect(MobEffects.f_19605_));
    }

    @Test
    void holderAutoKillUsesTheBlessedRadius() {
        // Auto kill is off by default, so it is enabled here. With the default radius of 20, the
        // mob at x 15 dies on the tick and the one at x 30 does not.
        Config.BLESSED_WEAPON_AUTO_KILL_RANGE_ENABLED.set(true);
        BlueMob near = TestGame.mob(level, 15, 0);
        BlueMob far = TestGame.mob(level, 30, 0);

        level.tick();

        assertFalse(near.m_6084_());
        assertTrue(far.m_6084_());
    }
}
