// Stand-in of Minecraft's ServerLevel: the server side; ticks its entities, tells each entity which players
// come within and leave its tracking range, as the game's entity tracker does, and records particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    /** The game's default tracking range: 5 chunks. */
    private static final double TRACKING_RANGE = 80.0;
    public final List<ParticleOptions> particles = new ArrayList<>();
    private final Map<Entity, Set<ServerPlayer>> seenBy = new HashMap<>();

    public ServerLevel() { super(false); }

    /**
     * Only the type is recorded and the count is returned; the game sends to nearby players and
     * returns how many got it.
     */
    public int m_8767_(ParticleOptions type, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        particles.add(type);
        return count;
    }

    public void tick() {
        for (Entity entity : new ArrayList<>(getEntities())) {
            if (!entity.isRemoved()) entity.m_8119_();
        }
        List<ServerPlayer> players = getEntities().stream()
                .filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
        for (Entity entity : getEntities()) {
            Set<ServerPlayer> seen = seenBy.computeIfAbsent(entity, e -> new HashSet<>());
            for (ServerPlayer player : players) {
                if (player == entity) continue;
                double dx = player.m_20185_() - entity.m_20185_(), dz = player.m_20189_() - entity.m_20189_();
                boolean inRange = !entity.isRemoved() && !player.isRemoved()
                        && dx * dx + dz * dz <= TRACKING_RANGE * TRACKING_RANGE;
                if (inRange && seen.add(player)) entity.m_6457_(player);
                else if (!inRange && seen.remove(player)) entity.m_6452_(player);
            }
        }
    }
}
