/*
 * Opens the mod's config screen when the config key mapping reports a press and a local player
 * exists. The class registers on the client event bus through its annotation, so the handler is
 * static and needs no instance.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.client.event;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.example.world_destroying_weapon.world_destroying_weapon.client.gui.ConfigGui;
import org.example.world_destroying_weapon.world_destroying_weapon.client.key.ModKeyMappings;

/**
 * 客户端键盘输入事件处理器
 * 处理键盘按键事件，例如打开配置界面
 */
@Mod.EventBusSubscriber(modid = "world_destroying_weapon", value = Dist.CLIENT)
public class ClientKeyInputHandler {
    
    /**
     * 监听键盘输入事件，检测打开配置界面的按键
     */
    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // This check runs on every key event, not only the mapped key, and does nothing while
        // there is no player.
        if (ModKeyMappings.OPEN_CONFIG_GUI.m_90859_() && Minecraft.m_91087_().f_91074_ != null) {
            // 打开配置界面
            Minecraft.m_91087_().m_91152_(new ConfigGui(Minecraft.m_91087_().f_91080_));
        }
    }
}
