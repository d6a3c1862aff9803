/*
 * Starts the mod once on the client dist and checks what loading produced. It looks for the items,
 * block, entity type, sounds and feature under their ids in the Forge registries. It also checks
 * for a common config file holding default values, the single key mapping, and the renderer bound
 * to the blue mob type.
 */
package org.example.world_destroying_weapon.world_destroying_weapon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

import org.example.world_destroying_weapon.world_destroying_weapon.client.key.ModKeyMappings;
import org.example.world_destroying_weapon.world_destroying_weapon.client.renderer.BlueMobRenderer;
import org.example.world_destroying_weapon.world_destroying_weapon.item.BlessedByMrWuWeapon;
import org.example.world_destroying_weapon.world_destroying_weapon.item.WorldDestroyingWeapon;
import org.example.world_destroying_weapon.world_destroying_weapon.worldgen.VoiceBlockFeature;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LoadingTest {
    /**
     * Builds an id in the world_destroying_weapon namespace.
     */
    private static ResourceLocation id(String path) { return new ResourceLocation("world_destroying_weapon", path); }

    @Test
    void theModRegistersItsObjectsConfigAndClientParts(@TempDir Path gameDir) throws Exception {
        TestGame.start(gameDir, Dist.CLIENT);

        assertInstanceOf(WorldDestroyingWeapon.class, ForgeRegistries.ITEMS.getValue(id("world_destroying_weapon")));
        assertInstanceOf(BlessedByMrWuWeapon.class, ForgeRegistries.ITEMS.getValue(id("blessed_weapon")));
        assertSame(World_destroying_weapon.VOICE_BLOCK.get(), ForgeRegistries.BLOCKS.getValue(id("voice_block")));
        // m_20674_ of the blue mob type must give MONSTER.
        assertSame(MobCategory.MONSTER, World_destroying_weapon.BLUE_MOB.get().m_20674_());
        assertSame(World_destroying_weapon.BLUE_MOB.get(), ForgeRegistries.ENTITY_TYPES.getValue(id("blue_mob")));
        // Each sound event's location must equal the id it is registered under.
        assertEquals(id("weapon_kill"), ForgeRegistries.SOUND_EVENTS.getValue(id("weapon_kill")).getLocation());
        assertEquals(id("weapon_attack"), ForgeRegistries.SOUND_EVENTS.getValue(id("weapon_attack")).getLocation());
        assertInstanceOf(VoiceBlockFeature.class, ForgeRegistries.FEATURES.getValue(id("voice_block")));

        // The file exists straight after loading, before any screen saves it, so start alone
        // writes the default lines checked below.
        String config = Files.readString(gameDir.resolve("config/world_destroying_weapon-common.toml"));
        for (String line : List.of("killFacingEnabled = true", "voiceBlockGenerationHeightRange = 4", "hudAlpha = 0.8")) {
            assertTrue(config.contains(line), line);
        }

        Minecraft mc = Minecraft.m_91087_();
        // List equality means OPEN_CONFIG_GUI is the only mapping added, and added once.
        assertEquals(List.of(ModKeyMappings.OPEN_CONFIG_GUI), mc.f_91066_.keyMappings);
        // The renderer map is keyed by entity type.
        assertInstanceOf(BlueMobRenderer.class, mc.getEntityRenderDispatcher().renderers.get(World_destroying_weapon.BLUE_MOB.get()));
    }
}
