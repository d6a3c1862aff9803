// Stand-in of Minecraft's BlockBehaviour and its Properties.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public final boolean replaceable;

    protected BlockBehaviour(Properties properties) { replaceable = properties.replaceable; }

    public static class Properties {
        private boolean replaceable;

        public static Properties m_284310_() { return new Properties(); }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }
    }
}
