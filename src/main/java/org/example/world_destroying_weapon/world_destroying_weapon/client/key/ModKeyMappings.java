/*
 * Declares one static key binding that defaults to the C key as a keyboard key, is limited to the
 * in-game conflict context and is listed under the mod's own key category.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.client.key;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;

import org.lwjgl.glfw.GLFW;

public class ModKeyMappings {
    public static final KeyMapping OPEN_CONFIG_GUI = new KeyMapping(
            "key.world_destroying_weapon.open_config_gui",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_C,
            "key.category.world_destroying_weapon"
    );

}
