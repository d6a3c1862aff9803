// Stand-in of Minecraft's DamageType (the game keys them by ResourceKey; here the type is its own key).
package net.minecraft.world.damagesource;

public class DamageType {
    private final String name;

    public DamageType(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
