/*
 * Static kill helpers used by the weapon item. killPlayer and killEntityLiving each return early
 * for targets that are already dead or at zero health, then set health to 0, call m_6074_ and
 * apply extra steps chosen by Config flags. killFacing and killRangeEntities collect entities from
 * axis-aligned boxes, never pass the source itself on, send Players to killPlayer and other
 * LivingEntities to killEntityLiving, and ignore all other entities. Only killRangeEntities
 * reports a result: the number of entities that went from alive to not alive.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.util;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.example.world_destroying_weapon.world_destroying_weapon.Config;

public class WeaponUtil {
    
    /**
     * 击杀玩家
     */
    public static void killPlayer(Player player, LivingEntity source) {
        if (player.m_21224_() || player.m_21223_() <= 0) {
            return;
        }
        
        // 无敌或创造模式的玩家不受影响
        if (player.m_20147_() || player.m_7500_()) {
            // A player skipped here is left completely untouched, with no drop, clear, death or
            // kick, which is why range-kill counts leave such players out.
            return;
        }
        
        // 根据配置决定是否在包内物品掉落
        if (Config.DROP_ITEMS_ON_KILL.get()) {
            // A dropped stack leaves its slot, so the items are not kept as well.
            player.m_150109_().f_35974_.replaceAll(stack -> {
                if (!stack.m_41619_()) {
                    player.m_7197_(stack, true, false);
                }
                return ItemStack.f_41583_;
            });
        }
        // 根据配置决定是否背包清空
        if (Config.CLEAR_INVENTORY_ON_KILL.get()) {
            // When both flags are on, the drop loop runs first, so the items are dropped before the
            // clear.
            player.m_150109_().m_6211_();
        }
        // 杀死玩家
        player.m_21153_(0.0F);
        // Health is set to 0 before m_6074_, so the death call sees a target already at zero
        // health.
        player.m_6074_();
        
        // 根据配置决定是否使用compulsoryRemove移除
        if (Config.COMPULSORY_REMOVE.get()) {
            // Removal runs after the death call, so it applies whatever the death step did.
            player.m_146870_(); // 移除实体
        }
        // 根据配置决定是否在击杀时踢出玩家
        if (Config.KICK_PLAYER_ON_KILL.get() && player instanceof ServerPlayer serverPlayer) {
            String kickMessage = Config.KICK_MESSAGE.get();
            // The kick runs last, after the inventory, death and removal steps, and only for
            // ServerPlayer instances; the message text comes from Config.
            serverPlayer.f_8906_.m_9942_(Component.m_237113_(kickMessage));
        }
    }
    
    /**
     * 击杀生物
     */
    public static void killEntityLiving(LivingEntity entity, LivingEntity source) {
        // This guard makes repeat visits harmless. killFacing's overlapping boxes can find the
        // same entity several times; killPlayer has the same check.
        if (entity.m_21224_() || entity.m_21223_() <= 0) {
            return;
        }
        
        // 先造成最大伤害，再将生命值设为0并杀死
        entity.m_6469_(entity.m_269291_().m_269333_(source), Float.MAX_VALUE);
        // Health is forced to 0 after the damage call, so a target that survives Float.MAX_VALUE
        // damage still ends at zero health before m_6074_.
        entity.m_21153_(0.0F);
        entity.m_6074_();
        
        // 根据配置决定是否使用compulsoryRemove移除
        if (Config.COMPULSORY_REMOVE.get()) {
            entity.m_146870_(); // 移除实体
        }
    }
    
    /**
     * 击杀面前的实体
     */
    public static void killFacing(LivingEntity source) {
        Level world = source.m_9236_();
        
        // range bounds both how far the boxes step forward and the distance filter applied to each
        // hit.
        int range = Config.KILL_FACING_RANGE.get();
        double slope = Config.KILL_FACING_SLOPE.get();
        
        // 获取视线方向
        Vec3 lookVec = source.m_20252_(1.0F).m_82541_();
        
        // 遍历距离，从0到最大范围
        for (int dist = 0; dist <= range; dist += 2) {
            // 创建动态大小的AABB
            AABB bb = source.m_20191_();
            // 线性增加检测范围
            double expandXZ = slope * dist + 2.0;  // X和Z轴扩展
            // Example: with slope 0.5 at dist 4, the box grows by 4.0 on X and Z and 2.25 on Y and
            // is shifted 4 units along the look vector. dist steps by 2, so range 5 checks 0, 2
            // and 4, and the boxes widen the farther ahead they are.
            double expandY = slope * dist + 0.25;  // Y轴扩展
            bb = bb.m_82377_(expandXZ, expandY, expandXZ); // 扩展边界框
            // 向前偏移边界框
            bb = bb.m_82386_(lookVec.f_82479_ * dist, lookVec.f_82480_ * dist, lookVec.f_82481_ * dist);
            
            // 使用动态AABB获取实体
            List<Entity> entities = world.m_45933_(null, bb);
            
            for (Entity entity : entities) {
                // The widened boxes can reach past range, so entities whose m_20270_ value against
                // the source is above range are dropped here.
                if (entity == source || entity.m_20270_(source) > range) {
                    continue;
                }
                
                if (entity instanceof Player player) {
                    killPlayer(player, source);
                } else if (entity instanceof LivingEntity living) {
                    killEntityLiving(living, source);
                }
            }
        }
    }
    
    /**
     * 击杀范围内的实体
     */
    public static int killRangeEntities(Level world, LivingEntity center, int range) {
        // The cube reaches range units to each side of the center's three coordinates, e.g. range
        // 10 gives a box 20 units wide on every axis.
        AABB area = new AABB(
                center.m_20185_() - range, center.m_20186_() - range, center.m_20189_() - range,
                center.m_20185_() + range, center.m_20186_() + range, center.m_20189_() + range
        );
        
        List<Entity> entities = world.m_45933_(null, area);
        int killCount = 0;
        
        for (Entity entity : entities) {
            if (entity == center) {
                continue;
            }
            
            // Only what was alive before and is dead after counts: spared players and bodies
            // already dead are left out.
            boolean wasAlive = entity.m_6084_();
            if (entity instanceof Player player) {
                killPlayer(player, center);
            } else if (entity instanceof LivingEntity living) {
                killEntityLiving(living, center);
            }
            // An entity counts only if it was alive before its helper ran and is not alive after
            // it, so skipped players and bodies that were already dead are left out.
            if (wasAlive && !entity.m_6084_()) {
                killCount++;
            }
        }
        
        return killCount;
    }
}
