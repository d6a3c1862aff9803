// Stand-in of Minecraft's client: the player, level, screen and options, with the host's part of a key
// press and of a frame (the Forge render events posted, the GUI drawn into a recording GuiGraphics).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance = new Minecraft();

    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public ClientLevel f_91073_;
    /** The partial tick of the next frame, from 0 to 1, as the host sets it. */
    public float partialTick;
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final Window window = new Window();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();

    public static Minecraft m_91087_() { return instance; }

    /** A fresh client, for a fresh start of the game. */
    public static void reset() { instance = new Minecraft(); }

    public Window m_91268_() { return window; }
    public float m_91296_() { return partialTick; }
    public EntityRenderDispatcher getEntityRenderDispatcher() { return entityRenderDispatcher; }

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }

    /** A key pressed: to the open screen, or else a click on each key mapping bound to it; then InputEvent.Key. */
    public void pressKey(int key) {
        if (f_91080_ != null) {
            f_91080_.m_7933_(key, 0, 0);
        } else {
            for (KeyMapping mapping : f_91066_.keyMappings) {
                if (mapping.key == key) mapping.click();
            }
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key));
    }

    /** One frame: the level's render stages and the in-game overlays while in a level, then the screen. */
    public GuiGraphics renderFrame() {
        GuiGraphics graphics = new GuiGraphics();
        if (f_91073_ != null) {
            PoseStack poseStack = new PoseStack();
            for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
                MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack));
            }
            for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(overlay.type(), graphics, m_91296_()));
            }
        }
        if (f_91080_ != null) f_91080_.m_88315_(graphics, 0, 0, m_91296_());
        return graphics;
    }
}
