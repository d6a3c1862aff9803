/*
 * Defines every setting of the mod as one ForgeConfigSpec assembled from a single shared builder
 * into three TOML sections: weapon, worldgen and blessedWeapon. Static fields initialize top to
 * bottom, so a key's position in the class decides both its order in the file and, through the
 * builder's push and pop calls, which section it lands in. Numeric settings use defineInRange with
 * a default, minimum and maximum. Flags and the kick text use define. SPEC has to stay the last
 * field, because it closes the final section and builds from everything defined above it.
 */
package org.example.world_destroying_weapon.world_destroying_weapon;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * COMMON 配置，保存在 config/world_destroying_weapon-common.toml。数值范围与 ConfigGui 中每行的上下限一致。
 */
public class Config {
    /**
     * Shared by every initializer below. push("weapon") on the first weapon key opens that
     * section, and each later pop().push(...) closes the current section before opening the next.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    // 世界毁灭武器
    public static final ForgeConfigSpec.BooleanValue KILL_FACING_ENABLED = BUILDER.push("weapon")
            .comment("攻击时击杀前方的实体").define("killFacingEnabled", true);
    public static final ForgeConfigSpec.IntValue KILL_FACING_RANGE = BUILDER
            .comment("前方击杀的距离（格）").defineInRange("killFacingRange", 10, 1, 100);
    /**
     * Only meaningful together with KILL_FACING_RANGE, as the widening rate of the forward kill
     * zone. A file value outside 0.1 to 2.0 fails the spec's range check.
     */
    public static final ForgeConfigSpec.DoubleValue KILL_FACING_SLOPE = BUILDER
            .comment("前方击杀范围随距离扩大的斜率").defineInRange("killFacingSlope", 0.5, 0.1, 2.0);
    public static final ForgeConfigSpec.BooleanValue RANGE_KILL_ENABLED = BUILDER
            .comment("潜行+右键范围击杀").define("rangeKillEnabled", true);
    public static final ForgeConfigSpec.IntValue RANGE_KILL_RADIUS = BUILDER
            .comment("范围击杀的半径（格）").defineInRange("rangeKillRadius", 50, 5, 500);
    /**
     * Right-click cycles the attack range up to this bound. The blessed weapon has its own bound,
     * BLESSED_WEAPON_MAX_ATTACK_RANGE.
     */
    public static final ForgeConfigSpec.IntValue MAX_ATTACK_RANGE = BUILDER
            .comment("右键切换攻击范围的上限").defineInRange("maxAttackRange", 3, 1, 20);
    /**
     * Both player-kill inventory options default to off. The spec does not stop both from being
     * switched on together.
     */
    public static final ForgeConfigSpec.BooleanValue CLEAR_INVENTORY_ON_KILL = BUILDER
            .comment("击杀玩家时清空其背包").define("clearInventoryOnKill", false);
    public static final ForgeConfigSpec.BooleanValue DROP_ITEMS_ON_KILL = BUILDER
            .comment("击杀玩家时掉落其背包物品").define("dropItemsOnKill", false);
    public static final ForgeConfigSpec.BooleanValue COMPULSORY_REMOVE = BUILDER
            .comment("击杀后强制移除实体").define("compulsoryRemove", false);
    public static final ForgeConfigSpec.BooleanValue KICK_PLAYER_ON_KILL = BUILDER
            .comment("击杀玩家时将其踢出服务器").define("kickPlayerOnKill", false);
    /**
     * Any string is accepted, because define with a String default applies no range.
     */
    public static final ForgeConfigSpec.ConfigValue<String> KICK_MESSAGE = BUILDER
            .comment("踢出玩家时显示的消息").define("kickMessage", "你被世界毁灭武器击杀了！");
    /**
     * Its blessed counterpart is tested: a holder hit for 15 stays at 20 health, and the attacking
     * mob dies.
     */
    public static final ForgeConfigSpec.BooleanValue THORNS_ENABLED = BUILDER
            .comment("持有者被攻击时击杀攻击者").define("thornsEnabled", true);
    public static final ForgeConfigSpec.BooleanValue AUTO_KILL_RANGE_ENABLED = BUILDER
            .comment("持有时每刻自动击杀周围的实体").define("autoKillRangeEnabled", false);
    /**
     * The radius only has an effect once AUTO_KILL_RANGE_ENABLED is true, which it is not by
     * default.
     */
    public static final ForgeConfigSpec.IntValue AUTO_KILL_RANGE_RADIUS = BUILDER
            .comment("自动击杀的半径（格）").defineInRange("autoKillRangeRadius", 10, 5, 50);
    public static final ForgeConfigSpec.BooleanValue GIVE_POSITIVE_EFFECTS = BUILDER
            .comment("持有时获得正面效果").define("givePositiveEffects", true);
    public static final ForgeConfigSpec.BooleanValue EXTINGUISH_FIRE = BUILDER
            .comment("持有时熄灭身上的火").define("extinguishFire", true);

    // 世界生成
    public static final ForgeConfigSpec.BooleanValue VOICE_BLOCK_GENERATION_ENABLED = BUILDER.pop().push("worldgen")
            .comment("区块加载时生成声音方块").define("voiceBlockGenerationEnabled", true);
    /**
     * The minimum of 1 rules out zero and negative values for this divisor-like count.
     */
    public static final ForgeConfigSpec.IntValue VOICE_BLOCK_GENERATION_CHANCE = BUILDER
            .comment("大约每多少个区块生成一个").defineInRange("voiceBlockGenerationChance", 50, 1, 1000);
    /**
     * A value of 0 is allowed, which confines the height range to the surface level itself.
     */
    public static final ForgeConfigSpec.IntValue VOICE_BLOCK_GENERATION_HEIGHT_RANGE = BUILDER
            .comment("相对地表的上下高度范围（格）").defineInRange("voiceBlockGenerationHeightRange", 4, 0, 10);

    // 被祝福的武器
    public static final ForgeConfigSpec.BooleanValue BLESSED_WEAPON_GRASS_ATTACK_ENABLED = BUILDER.pop().push("blessedWeapon")
            .comment("攻击时进行大范围草攻击").define("grassAttackEnabled", true);
    /**
     * The default equals the minimum, so the file can only widen the grass attack, never narrow
     * it.
     */
    public static final ForgeConfigSpec.IntValue BLESSED_WEAPON_GRASS_ATTACK_RANGE = BUILDER
            .comment("草攻击的半径（格）").defineInRange("grassAttackRange", 5, 5, 50);
    /**
     * This key has the same name as the one in the weapon section. Keys are scoped by section, so
     * the two do not clash in the TOML.
     */
    public static final ForgeConfigSpec.BooleanValue BLESSED_WEAPON_KILL_FACING_ENABLED = BUILDER
            .comment("攻击时击杀前方的实体").define("killFacingEnabled", true);
    public static final ForgeConfigSpec.BooleanValue BLESSED_WEAPON_RANGE_KILL_ENABLED = BUILDER
            .comment("潜行+右键超大范围击杀").define("rangeKillEnabled", true);
    /**
     * With the default of 100, the sneaking right-click kills a mob at x 90 but not one at x 120,
     * as BlessedWeaponTest checks.
     */
    public static final ForgeConfigSpec.IntValue BLESSED_WEAPON_RANGE_KILL_RADIUS = BUILDER
            .comment("超大范围击杀的半径（格）").defineInRange("rangeKillRadius", 100, 30, 500);
    /**
     * With the default of 5, each right-click steps the range 1, 2, 3, 4, 5 and then wraps to 0.
     * The tests see this as the displayed values 4, 7, 10, 13, 16, 1, that is 1 + 3 × range.
     */
    public static final ForgeConfigSpec.IntValue BLESSED_WEAPON_MAX_ATTACK_RANGE = BUILDER
            .comment("右键切换攻击范围的上限").defineInRange("maxAttackRange", 5, 5, 50);
    public static final ForgeConfigSpec.BooleanValue BLESSED_WEAPON_THORNS_ENABLED = BUILDER
            .comment("持有者被攻击时击杀攻击者").define("thornsEnabled", true);
    public static final ForgeConfigSpec.BooleanValue BLESSED_WEAPON_AUTO_KILL_RANGE_ENABLED = BUILDER
            .comment("持有时每刻自动击杀周围的实体").define("autoKillRangeEnabled", false);
    /**
     * With the default of 20, a mob 15 away is killed on the next tick and one 30 away is not,
     * once auto kill is enabled.
     */
    public static final ForgeConfigSpec.IntValue BLESSED_WEAPON_AUTO_KILL_RANGE_RADIUS = BUILDER
            .comment("自动击杀的半径（格）").defineInRange("autoKillRangeRadius", 20, 10, 100);
    public static final ForgeConfigSpec.BooleanValue BLESSED_WEAPON_REGEN_BUFF_ENABLED = BUILDER
            .comment("持有时获得生命恢复、抗性提升和生命提升").define("regenBuffEnabled", true);
    public static final ForgeConfigSpec.BooleanValue BLESSED_WEAPON_EXTINGUISH_FIRE = BUILDER
            .comment("持有时熄灭身上的火").define("extinguishFire", true);
    public static final ForgeConfigSpec.BooleanValue BLESSED_WEAPON_HUD_ENABLED = BUILDER
            .comment("持有时显示HUD面板").define("hudEnabled", true);
    /**
     * 0.0 is fully transparent and 1.0 fully opaque, so the default of 0.8 leaves the background
     * slightly see-through.
     */
    public static final ForgeConfigSpec.DoubleValue BLESSED_WEAPON_HUD_ALPHA = BUILDER
            .comment("HUD背景的不透明度").defineInRange("hudAlpha", 0.8, 0.0, 1.0);
    public static final ForgeConfigSpec.BooleanValue BLESSED_WEAPON_HUD_ANIMATION = BUILDER
            .comment("HUD动画效果").define("hudAnimation", true);
    /**
     * The allowed range 0 to 3 matches the four positions listed in the comment, one value each.
     */
    public static final ForgeConfigSpec.IntValue BLESSED_WEAPON_HUD_POSITION = BUILDER
            .comment("HUD位置：0 底部，1 顶部，2 左侧，3 右侧").defineInRange("hudPosition", 0, 0, 3);
    public static final ForgeConfigSpec.DoubleValue BLESSED_WEAPON_HUD_SCALE = BUILDER
            .comment("HUD缩放").defineInRange("hudScale", 1.0, 0.5, 2.0);

    /**
     * pop() closes blessedWeapon, which was pushed on its first key, and build() fixes the spec.
     * It is registered as COMMON in the mod constructor.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.pop().build();
}
