// Stand-in of Minecraft's Attribute: a name and the value an entity has when nothing sets it.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    final double defaultValue;

    public Attribute(double defaultValue) { this.defaultValue = defaultValue; }
}
