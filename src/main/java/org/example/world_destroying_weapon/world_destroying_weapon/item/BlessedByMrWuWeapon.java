/*
 * Defines an item that never loses durability and acts on hit and on use. A hit, also reached
 * through onLeftClickEntity, kills the struck living target through WeaponUtil. It can optionally
 * plant blocks and kill nearby non-player mobs around the attacker, optionally calls killFacing,
 * and plays the kill sound if anything fired. Use runs only where m_5776_ is false. Sneaking runs
 * the configured radius kill and reports the count. Otherwise it cycles an integer stored under
 * "AttackRange" in the stack's tag from 0 up to the configured maximum and back to 0. Chat and
 * tooltip show that stored value as 1 + range * 3.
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
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.example.world_destroying_weapon.world_destroying_weapon.Config;
import org.example.world_destroying_weapon.world_destroying_weapon.World_destroying_weapon;
import org.example.world_destroying_weapon.world_destroying_weapon.util.WeaponUtil;

/**
 * 神器级武器
 * - 右键切换攻击范围（上限由配置决定）
 * - 大范围草攻击
 * - 潜行+右键超大范围击杀
 */
public class BlessedByMrWuWeapon extends Item {

    public BlessedByMrWuWeapon() {
        super(new Properties()
                .m_41487_(1)
                .m_41503_(0)
                .m_41486_());
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Returning false where m_5776_ is true means kills, grass and sound happen once, on the
        // other side only.
        if (attacker.m_9236_().m_5776_()) return false;

        boolean success = false;

        // A null target, which onLeftClickEntity passes for non-living entities, skips both
        // branches; success then comes only from the grass attack or the sweep below.
        if (target instanceof Player player) {
            WeaponUtil.killPlayer(player, attacker);
            success = true;
        } else if (target != null) {
            WeaponUtil.killEntityLiving(target, attacker);
            success = true;
        }

        // Enabling the grass attack marks success even if nothing was placed or killed, so the
        // sound can play for a null target.
        if (Config.BLESSED_WEAPON_GRASS_ATTACK_ENABLED.get()) {
            int grassRange = Config.BLESSED_WEAPON_GRASS_ATTACK_RANGE.get();
            grassAttack(attacker, grassRange);
            success = true;
        }

        // killFacing receives only the attacker; the struck target plays no part in it.
        if (Config.BLESSED_WEAPON_KILL_FACING_ENABLED.get()) {
            WeaponUtil.killFacing(attacker);
            success = true;
        }

        // The sound plays only for ServerPlayer attackers, so a non-player wielder gets no sound.
        if (success && attacker instanceof ServerPlayer serverPlayer) {
            BlockPos pos = attacker.m_20183_();
            Level level = serverPlayer.m_9236_();
            level.m_5594_(null, pos, World_destroying_weapon.WEAPON_KILL_SOUND.get(),
                    SoundSource.PLAYERS, 1.2F, 1.2F);
        }

        // onLeftClickEntity returns this value, and Forge treats true from that hook as cancelling
        // the normal attack.
        return success;
    }

    /**
     * The loop covers (2r+1) squared columns at the attacker's own Y level only; for example,
     * range 2 checks 5 by 5, or 25, positions. A negative range runs the loop zero times.
     */
    private void grassAttack(LivingEntity attacker, int range) {
        Level level = attacker.m_9236_();
        BlockPos center = attacker.m_20183_();

        // 大范围草攻击：方形区域内在泥土或草方块上的空气处种草
        for (int x = -range; x <= range; x++) {
            for (int z = -range; z <= range; z++) {
                BlockPos pos = center.m_7918_(x, 0, z);
                // The block one below each position is tested, and the position itself is changed
                // only when its own state's m_60795_ is true.
                BlockState blockState = level.m_8055_(pos.m_7495_());

                if ((blockState.m_60734_() == Blocks.f_50493_ || blockState.m_60734_() == Blocks.f_50440_) &&
                    level.m_8055_(pos).m_60795_()) {
                    level.m_7731_(pos, Blocks.f_50034_.m_49966_(), 3);
                }
            }
        }

        // 大范围攻击：击杀范围内所有非玩家、非友好实体
        AABB aabb = new AABB(
            center.m_123341_() - range, center.m_123342_() - range, center.m_123343_() - range,
            center.m_123341_() + range, center.m_123342_() + range, center.m_123343_() + range
        );

        // The box spans the attacker's block coordinates plus or minus range on every axis. For
        // example, x = 10 with range 4 covers x from 6 to 14, including entities above and below.
        List<LivingEntity> entities = level.m_45976_(LivingEntity.class, aabb);
        for (LivingEntity entity : entities) {
            // The attacker, every Player, and any entity whose m_6095_().m_20674_().m_21609_() is
            // true are excluded. The hit target may already have been handled above.
            if (entity != attacker && !(entity instanceof Player) &&
                !entity.m_6095_().m_20674_().m_21609_()) {
                WeaponUtil.killEntityLiving(entity, attacker);
            }
        }
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.m_5776_()) {
            if (player.m_6144_()) {
                if (Config.BLESSED_WEAPON_RANGE_KILL_ENABLED.get()) {
                    int range = Config.BLESSED_WEAPON_RANGE_KILL_RADIUS.get();
                    // The chat message reports the count returned by killRangeEntities along with
                    // the configured radius.
                    int count = WeaponUtil.killRangeEntities(level, player, range);
                    player.m_213846_(Component.m_237113_(
                        "【被Mr.林祝福过的武器】已击杀范围内 " + count + " 个实体（半径：" + range + "）"));

                    if (player instanceof ServerPlayer serverPlayer) {
                        BlockPos pos = player.m_20183_();
                        serverPlayer.m_9236_().m_5594_(null, pos, World_destroying_weapon.WEAPON_KILL_SOUND.get(),
                                SoundSource.PLAYERS, 1.5F, 1.5F);
                    }
                }
            } else {
                int currentRange = getAttackRange(stack);
                int maxRange = Config.BLESSED_WEAPON_MAX_ATTACK_RANGE.get();
                // Each click adds one until the maximum, then wraps to 0. With a maximum of 3: 0,
                // 1, 2, 3, 0. A stored value above a lowered maximum, such as 5 with a maximum of
                // 3, wraps straight to 0. A maximum of 0 keeps it at 0.
                int newRange = (currentRange >= maxRange) ? 0 : currentRange + 1;

                setAttackRange(stack, newRange);

                player.m_213846_(Component.m_237113_(
                    "【被Mr.林祝福过的武器】攻击范围已设置为：" + (1 + newRange * 3)));

                if (player instanceof ServerPlayer serverPlayer) {
                    BlockPos pos = player.m_20183_();
                    serverPlayer.m_9236_().m_5594_(null, pos, World_destroying_weapon.WEAPON_ATTACK_SOUND.get(),
                            SoundSource.PLAYERS, 1.2F, 1.2F);
                }
            }
        }

        // The same result holder is returned on both sides and in every branch, including when
        // sneaking with the range kill disabled.
        return InteractionResultHolder.m_19090_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // A stack with no tag reads as 0, which displays as range 1.
        int range = getAttackRange(stack);

        tooltip.add(Component.m_237113_("§6§l被Mr.林祝福过的武器"));
        tooltip.add(Component.m_237113_("§e【神器级武器】"));
        // Only this line uses a translation key, with the displayed range as its argument; the
        // others are literal text with § formatting codes.
        tooltip.add(Component.m_237110_("item.world_destroying_weapon.blessed_weapon.tooltip.range", 1 + range * 3));

        // These lines follow the current config values, so the tooltip changes when the config
        // does.
        if (Config.BLESSED_WEAPON_GRASS_ATTACK_ENABLED.get()) {
            tooltip.add(Component.m_237113_("§2☘ 大范围草攻击（半径：" +
                Config.BLESSED_WEAPON_GRASS_ATTACK_RANGE.get() + "）"));
        }
        if (Config.BLESSED_WEAPON_KILL_FACING_ENABLED.get()) {
            tooltip.add(Component.m_237113_("§c⚔ 击杀前方实体"));
        }
        if (Config.BLESSED_WEAPON_RANGE_KILL_ENABLED.get()) {
            tooltip.add(Component.m_237113_("§4☠ 超大范围击杀（半径：" +
                Config.BLESSED_WEAPON_RANGE_KILL_RADIUS.get() + "）"));
        }
        if (Config.BLESSED_WEAPON_REGEN_BUFF_ENABLED.get()) {
            tooltip.add(Component.m_237113_("§a♥ 生命回复buff"));
        }

        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§5✦ 免疫所有伤害"));
        tooltip.add(Component.m_237113_("§5✦ 免疫死亡"));
        tooltip.add(Component.m_237113_(""));
        tooltip.add(Component.m_237113_("§b使用方法:"));
        tooltip.add(Component.m_237113_("§7- 左键攻击：击杀目标 + 大范围草攻击"));
        tooltip.add(Component.m_237113_("§7- 右键：切换攻击范围"));
        tooltip.add(Component.m_237113_("§7- 潜行+右键：超大范围击杀"));
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // The clicking player becomes the attacker, and a non-living entity becomes a null target.
        return m_7579_(stack, entity instanceof LivingEntity ? (LivingEntity) entity : null, player);
    }

    @Override
    public int getDamage(ItemStack stack) {
        // Together with the empty setDamage, these overrides keep the damage value reported
        // through them at 0 regardless of what is written.
        return 0;
    }

    @Override
    public void setDamage(ItemStack stack, int damage) {
        // 不会损坏，不需要设置伤害
    }

    @Override
    public boolean m_6832_(ItemStack toRepair, ItemStack repair) {
        // Returning false for every pair means no repair material is accepted.
        return false;
    }

    public int getAttackRange(ItemStack stack) {
        // When m_41782_ is false, the method returns 0 without calling m_41784_.
        if (stack.m_41782_()) {
            return stack.m_41784_().m_128451_("AttackRange");
        }
        return 0;
    }

    /**
     * No bounds check is made; the use handler only passes values from 0 to the configured
     * maximum.
     */
    public void setAttackRange(ItemStack stack, int range) {
        stack.m_41784_().m_128405_("AttackRange", range);
    }
}
