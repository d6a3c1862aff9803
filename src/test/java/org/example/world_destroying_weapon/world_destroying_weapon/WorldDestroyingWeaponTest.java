/*
 * Checks the world destroying weapon for a holder at the origin facing +z, with the mod started
 * for the dedicated server and config defaults unless a test sets them. The behaviours covered are
 * a hit with its forward sweep, right clicks that cycle the attack range, and sneak right clicks
 * that kill within a radius. The tooltip is checked, as are the holder's protections on damage, on
 * death and on each tick. level.sounds and player.messages record what was played and sent, so
 * tests assert exact lists.
 */
package org.example.world_destroying_weapon.world_destroying_weapon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;

import org.example.world_destroying_weapon.world_destroying_weapon.entity.BlueMob;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldDestroyingWeaponTest {
    private final ServerLevel level = new ServerLevel();
    private ServerPlayer player;

    @BeforeEach
    void start(@TempDir Path gameDir) throws Exception {
        TestGame.start(gameDir, Dist.DEDICATED_SERVER);
        player = TestGame.holder(level, World_destroying_weapon.WORLD_DESTROYING_WEAPON);
    }

    @Test
    void hitKillsTheTargetAndWhatIsAheadWithTheKillSound() {
        // Mobs at z 2, 8 and -8: the target, one ahead in the facing direction, and one behind.
        // The sweep kills only the first two.
        BlueMob target = TestGame.mob(level, 0, 2);
        BlueMob ahead = TestGame.mob(level, 0, 8);
        BlueMob behind = TestGame.mob(level, 0, -8);

        player.attack(target);

        assertFalse(target.m_6084_());
        assertFalse(ahead.m_6084_());
        assertTrue(behind.m_6084_());
        // Two deaths still play the kill sound only once, since the list must hold exactly one
        // entry.
        assertEquals(List.of(World_destroying_weapon.WEAPON_KILL_SOUND.get()), level.sounds);
    }

    @Test
    void withoutTheSweepOnlyTheTargetDies() {
        Config.KILL_FACING_ENABLED.set(false);
        BlueMob target = TestGame.mob(level, 0, 2);
        BlueMob ahead = TestGame.mob(level, 0, 8);

        player.attack(target);

        assertFalse(target.m_6084_());
        assertTrue(ahead.m_6084_());
    }

    @Test
    void rightClickCyclesTheRangeUpToTheMaximumAndBack() {
        // Clicks step the range 3, 5, 7, then wrap to 1 and continue, so five clicks give 3, 5, 7,
        // 1, 3.
        for (int i = 0; i < 5; i++) TestGame.rightClick(player);

        assertEquals(List.of("攻击范围已设置为：3", "攻击范围已设置为：5", "攻击范围已设置为：7", "攻击范围已设置为：1",
                "攻击范围已设置为：3"), TestGame.messages(player));
        // The first sound recorded is the attack sound.
        assertEquals(World_destroying_weapon.WEAPON_ATTACK_SOUND.get(), level.sounds.get(0));
    }

    @Test
    void sneakRightClickKillsEveryLivingThingInTheRadiusAndSaysHowMany() {
        // With the default radius 50, the mob at 30 is inside and the one at 60 is outside. The
        // holder is not among the one kill reported.
        BlueMob near = TestGame.mob(level, 30, 0);
        BlueMob far = TestGame.mob(level, 60, 0);
        player.setShiftKeyDown(true);

        TestGame.rightClick(player);

        assertFalse(near.m_6084_());
        assertTrue(far.m_6084_());
        assertTrue(player.m_6084_());
        assertEquals(List.of("已击杀范围内 1 个实体（半径：50）"), TestGame.messages(player));
    }

    @Test
    void sneakRightClickDoesNothingWhenRangeKillIsOff() {
        // With range kill off, the sneak click neither kills nor sends a message.
        Config.RANGE_KILL_ENABLED.set(false);
        BlueMob near = TestGame.mob(level, 30, 0);
        player.setShiftKeyDown(true);

        TestGame.rightClick(player);

        assertTrue(near.m_6084_());
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void tooltipFollowsTheConfigAndReadsTheLangFile() {
        Config.KILL_FACING_ENABLED.set(false);
        Config.AUTO_KILL_RANGE_ENABLED.set(true);
        ItemStack stack = player.m_21205_();
        // One right click sets the range to 3, and the tooltip's range line is checked against it.
        TestGame.rightClick(player);

        List<String> lines = stack.getTooltipLines(player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();

        // Lines carry section-sign colour codes. The kill-facing line is absent because that
        // option is off, and the auto-kill line is present because it is on.
        assertTrue(lines.contains("§7攻击范围：3"));
        assertTrue(lines.contains("§4☠ 范围击杀（半径：50）"));
        assertTrue(lines.contains("§4自动击杀周围实体"));
        assertFalse(lines.contains("§c⚔ 击杀前方实体"));
    }

    @Test
    void holderInEitherHandTakesNoDamageAndThornsKillTheAttacker() {
        // The weapon is moved to the off hand and the main hand is emptied, to show that the off
        // hand also protects.
        player.setItemInHand(InteractionHand.OFF_HAND, player.m_21205_());
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        BlueMob attacker = TestGame.mob(level, 1, 0);

        // 15 damage from the mob's source leaves health at 20, kills the attacking mob, and plays
        // sound f_11891_.
        player.m_6469_(player.m_269291_().m_269333_(attacker), 15.0F);

        assertEquals(20.0F, player.m_21223_());
        assertFalse(attacker.m_6084_());
        assertTrue(level.sounds.contains(SoundEvents.f_11891_));
    }

    @Test
    void holderDeathIsCancelledWithHealthBackAndEffectsCleared() {
        BlueMob attacker = TestGame.mob(level, 1, 0);
        // One tick gives the holder the f_19605_ effect, so its removal on the cancelled death can
        // be seen.
        level.tick();
        assertNotNull(player.getEffect(MobEffects.f_19605_));
        player.m_21153_(0.0F);

        // m_6667_ with the mob's damage source runs the death. The cancel restores health to 20,
        // removes that effect, and kills the mob that caused it.
        player.m_6667_(player.m_269291_().m_269333_(attacker));

        assertEquals(20.0F, player.m_21223_());
        assertEquals(null, player.getEffect(MobEffects.f_19605_));
        assertFalse(attacker.m_6084_());
    }

    @Test
    void eachTickTheHolderAutoKillsGetsPositiveEffectsAndIsPutOut() {
        Config.AUTO_KILL_RANGE_ENABLED.set(true);
        BlueMob near = TestGame.mob(level, 5, 0);
        BlueMob far = TestGame.mob(level, 30, 0);
        player.setRemainingFireTicks(100);

        // With auto kill on, one tick kills the mob at 5 but not the one at 30. It gives f_19605_
        // at amplifier 2 plus two other effects, and takes fire ticks from 100 to 0.
        level.tick();

        assertFalse(near.m_6084_());
        assertTrue(far.m_6084_());
        assertEquals(2, player.getEffect(MobEffects.f_19605_).getAmplifier());
        assertNotNull(player.getEffect(MobEffects.f_19606_));
        assertNotNull(player.getEffect(MobEffects.f_19616_));
        assertEquals(0, player.getRemainingFireTicks());
    }

    @Test
    void positiveEffectsAndFireFollowTheirOptions() {
        Config.GIVE_POSITIVE_EFFECTS.set(false);
        Config.EXTINGUISH_FIRE.set(false);
        player.setRemainingFireTicks(100);

        // With both options off, a tick gives no f_19605_ effect and leaves the 100 fire ticks.
        level.tick();

        assertEquals(null, player.getEffect(MobEffects.f_19605_));
        assertEquals(100, player.getRemainingFireTicks());
    }
}
