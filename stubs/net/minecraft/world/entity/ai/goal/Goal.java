// Stand-in of Minecraft's Goal: one step of it each tick that its selector is run.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public void tick() {}
}
