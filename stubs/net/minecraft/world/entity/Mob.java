// Stand-in of Minecraft's Mob: goal selectors filled by registerGoals, and a target. Its server tick
// drops a target that it can no longer target and runs the target goals; movement goals stay inert.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        m_8099_();
    }

    protected void m_8099_() {}

    public LivingEntity m_5448_() { return target; }
    public void m_6710_(LivingEntity target) { this.target = target; }

    /** Alive, not a creative player, and within the follow range. */
    public boolean canTarget(LivingEntity entity) {
        return entity.m_6084_() && !(entity instanceof Player player && player.m_7500_())
                && entity.m_20270_(this) <= getAttributeValue(Attributes.f_22277_);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().m_5776_() || !m_6084_()) return;
        if (target != null && !canTarget(target)) target = null;
        f_21346_.tick();
    }
}
