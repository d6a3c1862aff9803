/*
 * An item whose hit handler, run only when the attacker's level reports m_5776_ false, sends a
 * living target to WeaponUtil (players to killPlayer, all other living entities to
 * killEntityLiving), may also sweep the area ahead with killFacing, and plays a kill sound. Using
 * the item while m_6144_ holds kills everything within a configured radius and reports the count;
 * using it otherwise steps a per-stack "AttackRange" int from 0 up to the configured maximum and
 * back to 0. The tooltip reads that stored value and the Config flags. Left-click hits go through
 * the same hit handler, and getDamage and setDamage keep the stack at zero damage.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.item;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.example.world_destroying_weapon.world_destroying_weapon.Config;
import org.example.world_destroying_weapon.world_destroying_weapon.World_destroying_weapon;
import org.example.world_destroying_weapon.world_destroying_weapon.util.WeaponUtil;

public class WorldDestroyingWeapon extends Item {
    
    public WorldDestroyingWeapon() {
        super(new Properties()
                .m_41487_(1)
                .m_41503_(0)  // 不使用耐久度系统
                .m_41486_());  // 防火，不会被火焰或岩浆销毁
    }
    
    // 击中实体时的处理
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // When m_5776_ is true nothing is killed and no sound plays, and the method returns false.
        if (!attacker.m_9236_().m_5776_()) {
            // success turns true as soon as a kill helper is called, not when something dies, so
            // targets the helpers skip still count as a success here.
            boolean success = false;
            
            // 击中目标实体
            if (target instanceof Player player) {
                WeaponUtil.killPlayer(player, attacker);
                success = true;
            } else if (target != null) {
                // A null target, which onLeftClickEntity passes for non-living entities, is
                // skipped here, but the facing sweep below can still run.
                WeaponUtil.killEntityLiving(target, attacker);
                success = true;
            }
            
            // 击中面前的实体
            if (Config.KILL_FACING_ENABLED.get()) {
                // The sweep runs after the direct hit, so it may find the target again; the
                // dead-or-zero-health guard in the helpers makes that second visit do nothing.
                WeaponUtil.killFacing(attacker);
                success = true;
            }
            
            // 攻击后播放击杀音效
            if (success && attacker instanceof ServerPlayer serverPlayer) {
                // The sound plays at the attacker's block position and only for ServerPlayer
                // attackers, so any other LivingEntity attacker kills without a sound.
                BlockPos pos = attacker.m_20183_();
                Level level = serverPlayer.m_9236_();
                level.m_5594_(null, pos, World_destroying_weapon.WEAPON_KILL_SOUND.get(), 
                        SoundSource.PLAYERS, 1.0F, 1.0F);
            }
            
            return success;
        }
        
        return false;
    }
    
    // 使用物品时的处理
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // This stack is read and written in the range-cycling branch, and it is returned unchanged
        // in the holder on every path.
        ItemStack stack = player.m_21120_(hand);
        
        if (!level.m_5776_()) {
            if (player.m_6144_()) {
                // 潜行右键：范围击杀
                if (Config.RANGE_KILL_ENABLED.get()) {
                    // The radius comes only from Config and does not depend on the stack's stored
                    // AttackRange.
                    int range = Config.RANGE_KILL_RADIUS.get();
                    // The count covers only what was alive and is now dead, so spared players are
                    // not counted.
                    int count = WeaponUtil.killRangeEntities(level, player, range);
                    // The count is the value from killRangeEntities, so entities the helpers skip
                    // are not included.
                    player.m_213846_(Component.m_237113_("已击杀范围内 " + count + " 个实体（半径：" + range + "）"));
                    
                    // 范围击杀时播放击杀音效
                    if (player instanceof ServerPlayer serverPlayer) {
                        BlockPos pos = player.m_20183_();
                        serverPlayer.m_9236_().m_5594_(null, pos, World_destroying_weapon.WEAPON_KILL_SOUND.get(), 
                                SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                }
            } else {
                // 普通右键：攻击范围调整（逐级增加，达到上限后归零）
                int currentRange = getAttackRange(stack);
                int maxRange = Config.MAX_ATTACK_RANGE.get();
                
                int newRange;
                // The value cycles through 0..maxRange, e.g. with max 3: 0→1→2→3→0. Using >=
                // rather than == also resets a stored value above a lowered maximum, such as 5
                // with max 3, to 0.
                if (currentRange >= maxRange) {
                    // 达到上限，重置为0
                    newRange = 0;
                } else {
                    // 增加范围
                    newRange = currentRange + 1;
                }
                    
                    setAttackRange(stack, newRange);
                    // The message shows 1 + 2·range rather than the stored value, e.g. stored 2 is
                    // shown as 5, which matches the tooltip's figure.
                    player.m_213846_(Component.m_237113_("攻击范围已设置为：" + (1 + 2 * newRange)));
                    
                    // 调整攻击范围时播放攻击音效
                    if (player instanceof ServerPlayer serverPlayer) {
                        BlockPos pos = player.m_20183_();
                        serverPlayer.m_9236_().m_5594_(null, pos, World_destroying_weapon.WEAPON_ATTACK_SOUND.get(), 
                                SoundSource.PLAYERS, 1.0F, 1.0F);
                    }
                }
            }
        
        // Both branches and the m_5776_-true case end here with the same m_19090_ holder around
        // the held stack.
        return InteractionResultHolder.m_19090_(stack);
    }
    
    // Tooltip
    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        
        // A stack with no tag reads as 0, so the tooltip then shows a range of 1.
        int range = getAttackRange(stack);
        
        // 武器名称
        tooltip.add(Component.m_237115_("item.world_destroying_weapon.world_destroying_weapon"));
        
        // 攻击范围
        tooltip.add(Component.m_237110_("item.world_destroying_weapon.world_destroying_weapon.tooltip.range", 1 + 2 * range));
        
        // 功能描述
        if (Config.KILL_FACING_ENABLED.get()) {
            // Each feature line appears only while its Config flag is on, so the list follows the
            // current config rather than being fixed.
            tooltip.add(Component.m_237115_("item.world_destroying_weapon.world_destroying_weapon.tooltip.killFacing"));
        }
        if (Config.RANGE_KILL_ENABLED.get()) {
            // The radius is passed as an argument so the translated text can show the configured
            // value.
            tooltip.add(Component.m_237110_("item.world_destroying_weapon.world_destroying_weapon.tooltip.rangeKill", Config.RANGE_KILL_RADIUS.get()));
        }
        if (Config.CLEAR_INVENTORY_ON_KILL.get()) {
            tooltip.add(Component.m_237115_("item.world_destroying_weapon.world_destroying_weapon.tooltip.clearInventory"));
        }
        if (Config.DROP_ITEMS_ON_KILL.get()) {
            tooltip.add(Component.m_237115_("item.world_destroying_weapon.world_destroying_weapon.tooltip.dropItems"));
        }
        if (Config.THORNS_ENABLED.get()) {
            tooltip.add(Component.m_237115_("item.world_destroying_weapon.world_destroying_weapon.tooltip.thorns"));
        }
        if (Config.AUTO_KILL_RANGE_ENABLED.get()) {
            tooltip.add(Component.m_237115_("item.world_destroying_weapon.world_destroying_weapon.tooltip.autoKill"));
        }
        
        // 特殊效果
        tooltip.add(Component.m_237113_(""));
        // The empty literal components before this line and before the usage lines act as blank
        // separator lines.
        tooltip.add(Component.m_237115_("item.world_destroying_weapon.world_destroying_weapon.tooltip.immune"));
        
        // 使用说明
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237115_("item.world_destroying_weapon.world_destroying_weapon.tooltip.usage1"));
        tooltip.add(Component.m_237115_("item.world_destroying_weapon.world_destroying_weapon.tooltip.usage2"));
        tooltip.add(Component.m_237115_("item.world_destroying_weapon.world_destroying_weapon.tooltip.usage3"));
        tooltip.add(Component.m_237115_("item.world_destroying_weapon.world_destroying_weapon.tooltip.usage4"));
    }
    
    // 左键单击攻击实体
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // 调用我们的m_7579_方法来处理击杀逻辑
        // 转换为LivingEntity，因为m_7579_需要LivingEntity参数
        return this.m_7579_(stack, entity instanceof LivingEntity ? (LivingEntity) entity : null, player);
    }
    
    
    // 耐久度始终为0
    @Override
    public int getDamage(ItemStack stack) {
        return 0;  // 始终返回0，表示物品是全新的
    }
    
    /**
     * Because writes are ignored here and getDamage always returns 0, the stack's damage stays at
     * zero whatever value callers pass.
     */
    @Override
    public void setDamage(ItemStack stack, int damage) {
        // 不执行任何操作，防止耐久度增加
    }
    
    // 防止物品修复
    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        return false;  // 物品不能被修复
    }
    
    // 攻击范围获取与设置
    public int getAttackRange(ItemStack stack) {
        // The stored int is read only when m_41782_ is true; otherwise the default is 0.
        if (stack.m_41782_()) {
            return stack.m_41784_().m_128451_("AttackRange");
        }
        return 0;  // 默认攻击范围为0
    }
    
    public void setAttackRange(ItemStack stack, int range) {
        // The value is stored as given with no clamping, and m_7203_ is what keeps it within
        // 0..MAX_ATTACK_RANGE.
        stack.m_41784_().m_128405_("AttackRange", range);
    }
}
