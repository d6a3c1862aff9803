// Stand-in of Minecraft's NearestAttackableTargetGoal: a mob with no target takes the nearest entity of
// the type that it can target. Sight is not checked.
package net.minecraft.world.entity.ai.goal.target;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    private final Mob mob;
    private final Class<T> targetType;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
    }

    @Override
    public void tick() {
        if (mob.m_5448_() != null) return;
        double range = mob.getAttributeValue(Attributes.f_22277_);
        mob.m_9236_().m_6443_(targetType, mob.m_20191_().m_82400_(range), mob::canTarget).stream()
                .min(Comparator.comparingDouble(mob::m_20270_)).ifPresent(mob::m_6710_);
    }
}
