// Stand-in of Minecraft's DamageSource.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final DamageType type;
    private final Entity directEntity;

    public DamageSource(DamageType type, Entity directEntity) {
        this.type = type;
        this.directEntity = directEntity;
    }

    public boolean m_276093_(DamageType type) { return this.type == type; }
    public Entity m_7640_() { return directEntity; }
}
