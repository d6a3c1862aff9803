// Stand-in of Minecraft's Goal. The stand-in runs no AI.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {}
