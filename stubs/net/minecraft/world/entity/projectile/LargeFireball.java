// Stand-in of Minecraft's LargeFireball: its owner, heading and explosion power.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class LargeFireball extends Entity {
    private final LivingEntity owner;
    public final int explosionPower;

    public LargeFireball(Level level, LivingEntity owner, double dx, double dy, double dz, int explosionPower) {
        super(EntityType.FIREBALL, level);
        this.owner = owner;
        this.explosionPower = explosionPower;
        m_6034_(owner.m_20185_(), owner.m_20186_(), owner.m_20189_());
        // The motion is the raw heading here, while the game pushes by 0.1 each tick along its
        // normalised direction.
        m_20334_(dx, dy, dz);
    }

    public Entity getOwner() { return owner; }
}
