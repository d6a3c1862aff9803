// Stand-in of Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

public class DamageTypes {
    public static final DamageType f_268631_ = new DamageType("in_fire");
    public static final DamageType f_268468_ = new DamageType("on_fire");
    public static final DamageType f_268434_ = new DamageType("hot_floor");
    public static final DamageType MOB_ATTACK = new DamageType("mob_attack");
    public static final DamageType PLAYER_ATTACK = new DamageType("player_attack");
    public static final DamageType GENERIC_KILL = new DamageType("generic_kill");
}
