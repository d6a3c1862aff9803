// Stand-in of Minecraft's HurtByTargetGoal: a mob hurt by an entity that it can target takes it as its
// target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class HurtByTargetGoal extends Goal {
    private final Mob mob;
    private int timestamp = -1;

    public HurtByTargetGoal(Mob mob, Class<?>... toIgnoreDamage) { this.mob = mob; }

    @Override
    public void tick() {
        LivingEntity attacker = mob.getLastHurtByMob();
        if (attacker == null || mob.getLastHurtByMobTimestamp() == timestamp) return;
        timestamp = mob.getLastHurtByMobTimestamp();
        if (mob.canTarget(attacker)) mob.m_6710_(attacker);
    }
}
