// Stand-in of Minecraft's MoveTowardsTargetGoal.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class MoveTowardsTargetGoal extends Goal {
    /**
     * Never moves the mob here.
     */
    public MoveTowardsTargetGoal(Mob mob, double speed, float within) {}
}
