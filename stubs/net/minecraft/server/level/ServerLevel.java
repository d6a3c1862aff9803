// Stand-in of Minecraft's ServerLevel: the server side; ticks its entities and records particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    public final List<ParticleOptions> particles = new ArrayList<>();

    public ServerLevel() { super(false); }

    public int m_8767_(ParticleOptions type, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        particles.add(type);
        return count;
    }

    public void tick() {
        for (Entity entity : new ArrayList<>(getEntities())) {
            if (!entity.isRemoved()) entity.m_8119_();
        }
    }
}
