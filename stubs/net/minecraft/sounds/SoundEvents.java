// Stand-in of Minecraft's SoundEvents: the sounds the mod plays, under their SRG names.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11701_ = of("entity.blaze.ambient");
    public static final SoundEvent f_11704_ = of("entity.blaze.hurt");
    public static final SoundEvent f_11703_ = of("entity.blaze.death");
    public static final SoundEvent f_11705_ = of("entity.blaze.shoot");
    /**
     * These paths are the field names themselves, not the game's sound ids.
     */
    public static final SoundEvent f_11913_ = of("f_11913_");
    public static final SoundEvent f_12090_ = of("f_12090_");
    public static final SoundEvent f_12563_ = of("f_12563_");
    public static final SoundEvent f_12230_ = of("f_12230_");
    public static final SoundEvent f_11891_ = of("f_11891_");

    private static SoundEvent of(String path) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
    }
}
