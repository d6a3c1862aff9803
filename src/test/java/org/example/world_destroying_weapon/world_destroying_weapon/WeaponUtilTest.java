/*
 * Checks what a kill by the world destroying weapon does to a player victim, and how
 * WeaponUtil.killRangeEntities counts. Each test starts the mod for the dedicated server and turns
 * the kill-facing sweep off, so only the direct hit counts unless a test turns it back on. The
 * attacker holds the weapon at the origin. A victim stands two blocks ahead at (0, 2) with a
 * blessed weapon in inventory slot 9, whose stack shows whether the inventory was kept, cleared or
 * dropped.
 */
package org.example.world_destroying_weapon.world_destroying_weapon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;

import org.example.world_destroying_weapon.world_destroying_weapon.entity.BlueMob;
import org.example.world_destroying_weapon.world_destroying_weapon.util.WeaponUtil;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WeaponUtilTest {
    private final ServerLevel level = new ServerLevel();
    private ServerPlayer attacker;
    private ServerPlayer victim;

    @BeforeEach
    void start(@TempDir Path gameDir) throws Exception {
        TestGame.start(gameDir, Dist.DEDICATED_SERVER);
        Config.KILL_FACING_ENABLED.set(false);
        attacker = TestGame.holder(level, World_destroying_weapon.WORLD_DESTROYING_WEAPON);
        victim = TestGame.place(new ServerPlayer(level), 0, 2);
        victim.m_150109_().f_35974_.set(9, new ItemStack(World_destroying_weapon.BLESSED_WEAPON.get()));
    }

    @Test
    void aHitPlayerDiesAndKeepsItsInventoryByDefault() {
        // With every kill option at its default, the victim reaches 0 health but keeps the slot 9
        // stack. It is not removed and gets no disconnect reason.
        attacker.attack(victim);

        assertEquals(0.0F, victim.m_21223_());
        assertFalse(victim.m_150109_().f_35974_.get(9).m_41619_());
        assertFalse(victim.isRemoved());
        assertEquals(null, victim.f_8906_.disconnectReason);
    }

    @Test
    void creativeAndInvulnerablePlayersAreSpared() {
        // A creative victim keeps its full 20 health.
        victim.creative = true;
        attacker.attack(victim);
        assertEquals(20.0F, victim.m_21223_());

        victim.creative = false;
        victim.setInvulnerable(true);
        // Kick is turned on so the check below also shows that an invulnerable victim is not
        // kicked.
        Config.KICK_PLAYER_ON_KILL.set(true);
        attacker.attack(victim);
        assertEquals(20.0F, victim.m_21223_());
        assertEquals(null, victim.f_8906_.disconnectReason);
    }

    @Test
    void killOptionsClearDropRemoveAndKick() {
        Config.CLEAR_INVENTORY_ON_KILL.set(true);
        Config.DROP_ITEMS_ON_KILL.set(true);
        Config.COMPULSORY_REMOVE.set(true);
        Config.KICK_PLAYER_ON_KILL.set(true);
        Config.KICK_MESSAGE.set("再见");

        // Both drop and clear are on. Exactly one item entity plus an empty slot shows the stack
        // was dropped before the clear; clearing first would drop nothing.
        attacker.attack(victim);

        assertTrue(victim.m_150109_().f_35974_.get(9).m_41619_());
        assertEquals(1, level.getEntities().stream().filter(e -> e instanceof ItemEntity).count(), "dropped before the clear");
        assertTrue(victim.isRemoved());
        assertEquals("再见", victim.f_8906_.disconnectReason.getString());
    }

    @Test
    void aVictimHoldingTheWeaponLosesItWithTheInventoryAndStaysDead() {
        victim.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(World_destroying_weapon.WORLD_DESTROYING_WEAPON.get()));
        Config.CLEAR_INVENTORY_ON_KILL.set(true);

        attacker.attack(victim);
        // Three ticks give any holder behaviour of the weapon a chance to run. The hand must stay
        // empty and health must stay 0.
        for (int i = 0; i < 3; i++) level.tick();

        assertTrue(victim.m_21205_().m_41619_());
        assertEquals(0.0F, victim.m_21223_());
    }

    @Test
    void itemsDropOnceHoweverOftenTheSweepAndAutoKillMeetTheBody() {
        victim.m_150109_().f_35974_.set(10, new ItemStack(World_destroying_weapon.WORLD_DESTROYING_WEAPON.get()));
        Config.KILL_FACING_ENABLED.set(true);
        Config.DROP_ITEMS_ON_KILL.set(true);

        // With the sweep on, the sweep and any per-tick kill may reach the dead victim again over
        // five ticks. Even so, only the two stacks from slots 9 and 10 may drop, and neither slot
        // keeps its stack.
        attacker.attack(victim);
        for (int i = 0; i < 5; i++) level.tick();

        assertEquals(2, level.getEntities().stream().filter(e -> e instanceof ItemEntity).count());
        assertTrue(victim.m_150109_().f_35974_.get(9).m_41619_() && victim.m_150109_().f_35974_.get(10).m_41619_(),
                "a dropped stack is not kept as well");
    }

    @Test
    void killRangeEntitiesCountsLivingThingsKilledButNotTheCentreTheSparedOrTheDead() {
        BlueMob mob = TestGame.mob(level, 3, 0);
        TestGame.place(new ServerPlayer(level), -2, 0).creative = true;
        TestGame.mob(level, -3, 0).m_21153_(0.0F);
        Entity item = victim.m_7197_(new ItemStack(World_destroying_weapon.BLESSED_WEAPON.get()), false, false);

        // Around the attacker at radius 5, the mob at 3 and the victim at 2 are counted. The
        // creative player at -2, the mob at -3 whose health m_21153_ set to 0, the item entity and
        // the attacker itself are not, which gives 2.
        assertEquals(2, WeaponUtil.killRangeEntities(level, attacker, 5));

        assertFalse(mob.m_6084_());
        assertEquals(0.0F, victim.m_21223_());
        assertTrue(attacker.m_6084_());
        assertTrue(item.m_6084_());
    }
}
