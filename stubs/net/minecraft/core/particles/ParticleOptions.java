// Stand-in of Minecraft's ParticleOptions: a particle type, named.
package net.minecraft.core.particles;

public class ParticleOptions {
    private final String name;

    public ParticleOptions(String name) { this.name = name; }

    @Override public String toString() { return name; }
}
