// Stand-in of Minecraft's LevelAccessor.
package net.minecraft.world.level;

public interface LevelAccessor {
    boolean m_5776_();
}
