// Stand-in of Minecraft's Blocks: the blocks the mod names.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    /**
     * Properties here set only replaceability, unlike Minecraft's, which also set strength, sound
     * and more.
     */
    public static final Block f_50016_ = new Block(Properties.m_284310_().replaceable());
    public static final Block f_50080_ = new Block(Properties.m_284310_());
    public static final Block f_50493_ = new Block(Properties.m_284310_());
    public static final Block f_50440_ = new Block(Properties.m_284310_());
    public static final Block f_50034_ = new Block(Properties.m_284310_().replaceable());
    public static final Block f_50312_ = new Block(Properties.m_284310_());
    public static final Block f_50313_ = new Block(Properties.m_284310_());
}
