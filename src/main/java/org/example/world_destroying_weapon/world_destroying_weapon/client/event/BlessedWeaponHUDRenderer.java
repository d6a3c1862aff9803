/*
 * Draws a translucent status panel above the hotbar while the local player holds the weapon class
 * checked by isHoldingBlessedWeapon in either hand. Each hotbar pre-render event first updates the
 * instance's shared animation state (animationTime and glowIntensity). It then runs the draw steps
 * in a fixed order: background, border and corners, elliptical glow, title, and status lines, so
 * each later step paints over the earlier ones. Config values switch the panel on or off, run or
 * freeze the animation, and set its scale, position and alpha. Every colour goes through
 * packColor, which clamps each channel, so callers may pass values slightly outside 0 to 1.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.client.event;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.example.world_destroying_weapon.world_destroying_weapon.Config;
import org.example.world_destroying_weapon.world_destroying_weapon.item.BlessedByMrWuWeapon;
import org.joml.Matrix4f;

/**
 * 被祝福武器HUD渲染器
 * 在屏幕上显示被祝福武器的状态文字
 * 提供更明显的视觉反馈效果
 */
public class BlessedWeaponHUDRenderer {
    
    // 动画相关变量
    private float animationTime = 0;
    private float textScale = 1.0f;
    /**
     * Fade level from 0 to 1 that multiplies every alpha in the panel. It moves by 0.05 per hotbar
     * event, so a full fade-in from 0 takes 20 events.
     */
    private float glowIntensity = 0.0f;
    private boolean isWeaponActive = false;
    
    /**
     * 渲染游戏内HUD
     * 在热键栏渲染时显示被祝福武器的状态信息
     */
    @SubscribeEvent
    public void onRenderGuiOverlay(RenderGuiOverlayEvent.Pre event) {
        // 检查HUD是否启用
        if (!Config.BLESSED_WEAPON_HUD_ENABLED.get()) return;
        
        // 只在热键栏渲染时显示
        if (event.getOverlay() != VanillaGuiOverlay.HOTBAR.type()) return;
        
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        if (player == null) return;
        
        // 检查玩家是否持有被祝福武器
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();
        
        // Either hand is enough; the main hand is checked first and the off hand only if that
        // fails.
        boolean holdingWeapon = isHoldingBlessedWeapon(mainHand) || isHoldingBlessedWeapon(offHand);
        
        // 更新武器激活状态
        if (holdingWeapon) {
            isWeaponActive = true;
            // 检查是否启用动画
            float animationSpeed = Config.BLESSED_WEAPON_HUD_ANIMATION.get() ? 0.05f : 0.0f;
            // With animation on and a partial tick of 0.5, time advances by 0.025. With animation
            // off the speed is 0, so time freezes and every sine-driven pulse below stays at a
            // fixed value.
            animationTime += event.getPartialTick() * animationSpeed;
            
            // 光晕效果渐入
            glowIntensity = Math.min(1.0f, glowIntensity + 0.05f);
        } else {
            isWeaponActive = false;
            // 光晕效果渐出
            glowIntensity = Math.max(0.0f, glowIntensity - 0.05f);
            // This branch only lowers the stored value and draws nothing, so when the weapon is
            // held again the fade-in resumes from wherever the value stopped.
            return;
        }
        
        // 渲染HUD
        renderWeaponHUD(event.getGuiGraphics(), mc, player, event.getPartialTick());
    }
    
    /**
     * 渲染武器HUD主体
     */
    private void renderWeaponHUD(GuiGraphics guiGraphics, Minecraft mc, Player player, float partialTicks) {
        int screenWidth = mc.m_91268_().m_85445_();
        int screenHeight = mc.m_91268_().m_85446_();
        
        // 加载配置
        double scale = Config.BLESSED_WEAPON_HUD_SCALE.get();
        int position = Config.BLESSED_WEAPON_HUD_POSITION.get();
        
        // 计算位置
        int hudWidth = (int)(320 * scale);
        // Only the panel size scales. The 30 px and 10 px margins below stay fixed.
        int hudHeight = (int)(80 * scale);
        int x, y;
        
        // Position 0 and any unknown value centre the panel 30 px above the bottom edge. Position
        // 1 centres it 30 px below the top. Positions 2 and 3 place it at the top left or top
        // right with a 10 px side margin. Example: on a 480x270 screen at scale 1 the panel is
        // 320x80, case 0 gives x=80, y=160, and case 3 gives x=150, y=30.
        switch (position) {
            case 0: // 底部
                x = (screenWidth - hudWidth) / 2;
                y = screenHeight - hudHeight - 30;
                break;
            case 1: // 顶部
                x = (screenWidth - hudWidth) / 2;
                y = 30;
                break;
            case 2: // 左侧
                x = 10;
                y = 30;
                break;
            case 3: // 右侧
                x = screenWidth - hudWidth - 10;
                y = 30;
                break;
            default:
                x = (screenWidth - hudWidth) / 2;
                y = screenHeight - hudHeight - 30;
        }
        
        // 启用混合模式
        RenderSystem.enableBlend();
        // Blending must be on for the alpha bytes packed by packColor to take effect. It is
        // switched off again after the last step.
        RenderSystem.defaultBlendFunc();
        
        // 渲染背景
        renderBackground(guiGraphics, x, y, hudWidth, hudHeight);
        
        // 渲染装饰边框
        renderDecorativeBorder(guiGraphics, x, y, hudWidth, hudHeight);
        
        // 渲染光晕效果
        renderGlowEffect(guiGraphics, x, y, hudWidth, hudHeight);
        
        // 渲染标题
        renderTitleText(guiGraphics, x, y, hudWidth, scale);
        
        // 渲染详细信息
        renderStatusInfo(guiGraphics, x, y, hudWidth, hudHeight, scale);
        
        // 恢复混合模式
        RenderSystem.disableBlend();
    }
    
    /**
     * 渲染HUD背景
     */
    private void renderBackground(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        // The configured alpha is multiplied by the fade level, so the background fades in
        // together with the border and text.
        float alpha = Config.BLESSED_WEAPON_HUD_ALPHA.get().floatValue() * glowIntensity;
        
        // 渐变背景颜色
        float[] bgColor = calculateGradientColor(animationTime);
        
        // 渐变背景
        guiGraphics.m_280024_(x, y, x + width, y + height, 
            packColor(bgColor[0], bgColor[1], bgColor[2], alpha),
            packColor(bgColor[0] * 0.8f, bgColor[1] * 0.8f, bgColor[2] * 0.8f, alpha * 0.9f));
    }
    
    /**
     * 渲染装饰边框
     */
    private void renderDecorativeBorder(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        int borderWidth = 2;
        float borderAlpha = calculateBorderColor(animationTime);
        
        // 外边框（金色）
        guiGraphics.m_280509_(x, y, x + width, y + borderWidth, packColor(1.0f, 0.8f, 0.2f, glowIntensity)); // 上
        guiGraphics.m_280509_(x, y + height - borderWidth, x + width, y + height, packColor(1.0f, 0.8f, 0.2f, glowIntensity)); // 下
        guiGraphics.m_280509_(x, y, x + borderWidth, y + height, packColor(1.0f, 0.8f, 0.2f, glowIntensity)); // 左
        guiGraphics.m_280509_(x + width - borderWidth, y, x + width, y + height, packColor(1.0f, 0.8f, 0.2f, glowIntensity)); // 右
        
        // 角落装饰
        int cornerSize = 6;
        // Each corner is anchored at the panel's actual corner point; renderCorner shifts the
        // square inward for right and bottom corners.
        renderCorner(guiGraphics, x, y, cornerSize, true, true); // 左上
        renderCorner(guiGraphics, x + width, y, cornerSize, false, true); // 右上
        renderCorner(guiGraphics, x, y + height, cornerSize, true, false); // 左下
        renderCorner(guiGraphics, x + width, y + height, cornerSize, false, false); // 右下
    }
    
    /**
     * 渲染角落装饰
     */
    private void renderCorner(GuiGraphics guiGraphics, int x, int y, int size, boolean left, boolean top) {
        // Right and bottom corners receive the far edge as x or y, so shifting back by size keeps
        // the square inside the panel. With x+width = 400 and size 6, the square spans 394 to 400.
        int offsetX = left ? 0 : -size;
        int offsetY = top ? 0 : -size;
        
        // 简单的角落方块装饰
        guiGraphics.m_280509_(x + offsetX, y + offsetY, x + offsetX + size, y + offsetY + size, 
            packColor(1.0f, 1.0f, 0.4f, glowIntensity));
    }
    
    /**
     * 渲染光晕效果
     */
    private void renderGlowEffect(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        // Below this level the glow would be almost invisible, so the tessellation work is
        // skipped.
        if (glowIntensity <= 0.01f) return;
        
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder buffer = tesselator.m_85915_();
        
        // 设置渲染状态
        RenderSystem.setShader(GameRenderer::m_172811_);
        
        // pulseFactor runs from 0 to 1 and shifts the glow's green and blue upward as it rises.
        float glowAlpha = 0.3f * glowIntensity;
        float pulseFactor = (float)(Math.sin(animationTime * 2.0f) * 0.5 + 0.5);
        
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);
        
        // The identity matrix passes positions through as given, so the glow uses raw screen
        // coordinates rather than going through guiGraphics.
        Matrix4f matrix = new Matrix4f();
        matrix.identity();
        
        // 由四边形组成的椭圆形光环
        float glowRadius = width * 0.5f;
        int segments = 32;
        
        for (int i = 0; i < segments; i++) {
            double angle1 = i * 2 * Math.PI / segments;
            double angle2 = (i + 1) * 2 * Math.PI / segments;
            
            float cos1 = (float)Math.cos(angle1);
            float sin1 = (float)Math.sin(angle1);
            float cos2 = (float)Math.cos(angle2);
            float sin2 = (float)Math.sin(angle2);
            
            float centerX = x + width * 0.5f;
            float centerY = y + height * 0.5f;
            
            float outerX1 = centerX + cos1 * glowRadius;
            // Vertical offsets are flattened to 0.3 of the radius, which turns the circle into an
            // ellipse; the inner edge uses 0.7 of the outer (0.21 = 0.7 x 0.3). For width 320 the
            // outer ellipse is 160 by 48 and the inner one is 112 by 33.6.
            float outerY1 = centerY + sin1 * glowRadius * 0.3f;
            float outerX2 = centerX + cos2 * glowRadius;
            float outerY2 = centerY + sin2 * glowRadius * 0.3f;
            
            float innerX1 = centerX + cos1 * glowRadius * 0.7f;
            float innerY1 = centerY + sin1 * glowRadius * 0.21f;
            float innerX2 = centerX + cos2 * glowRadius * 0.7f;
            float innerY2 = centerY + sin2 * glowRadius * 0.21f;
            
            float r = 1.0f;
            float g = 0.9f + pulseFactor * 0.1f;
            float b = 0.3f + pulseFactor * 0.2f;
            
            // The vertices go outer1, inner1, inner2, outer2 to form one quad per segment. The
            // inner pair is more opaque (0.5 vs 0.3 of glowAlpha), so the glow fades outward.
            buffer.m_252986_(matrix, outerX1, outerY1, 0)
                  .m_85950_(r, g, b, glowAlpha * 0.3f)
                  .m_5752_();
            
            buffer.m_252986_(matrix, innerX1, innerY1, 0)
                  .m_85950_(r, g, b, glowAlpha * 0.5f)
                  .m_5752_();
            
            buffer.m_252986_(matrix, innerX2, innerY2, 0)
                  .m_85950_(r, g, b, glowAlpha * 0.5f)
                  .m_5752_();
            
            buffer.m_252986_(matrix, outerX2, outerY2, 0)
                  .m_85950_(r, g, b, glowAlpha * 0.3f)
                  .m_5752_();
        }
        
        // Draws the whole 32-quad batch at once with the shader set above.
        tesselator.m_85914_();
    }
    
    /**
     * 渲染标题文字
     */
    private void renderTitleText(GuiGraphics guiGraphics, int x, int y, int width, double scale) {
        Minecraft mc = Minecraft.m_91087_();
        Component title = Component.m_237113_(" 被Mr.林祝福过的武器 ⚔");
        
        // 动态文字颜色
        float textAlpha = 0.8f + (float)(Math.sin(animationTime * 3.0f) * 0.2f);
        // textAlpha swings between 0.6 and 1.0. pulse runs from 0 to 1 and raises green from 0.85
        // to 1.0 and blue from 0.2 to 0.3.
        float pulse = (float)(Math.sin(animationTime * 2.0f) * 0.5 + 0.5);
        
        // 使用动态颜色
        int textColor = packColor(1.0f, 0.85f + pulse * 0.15f, 0.2f + pulse * 0.1f, textAlpha * glowIntensity);
        
        // 计算文字位置（居中）
        int titleWidth = mc.f_91062_.m_92852_(title);
        // The title is centred in the panel; a title wider than the panel gives a titleX left of
        // x.
        int titleX = x + (width - titleWidth) / 2;
        // scale moves the text but is not applied to the glyphs here. The shadow is drawn first, 1
        // px down and right in black at half alpha, so the coloured text lands on top of it.
        int titleY = y + (int)(15 * scale);
        
        // 渲染阴影
        guiGraphics.m_280614_(mc.f_91062_, title, titleX + 1, titleY + 1, 
                packColor(0, 0, 0, textAlpha * glowIntensity * 0.5f), false);
        
        // 渲染主文字
        guiGraphics.m_280614_(mc.f_91062_, title, titleX, titleY, textColor, false);
    }
    
    /**
     * 渲染状态信息
     */
    private void renderStatusInfo(GuiGraphics guiGraphics, int x, int y, int width, int height, double scale) {
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // This method reads the player again, so it repeats the null check on its own.
        if (player == null) return;
        
        int infoY = y + (int)(50 * scale);
        int lineHeight = (int)(12 * scale);
        
        // 武器效果说明
        Component[] statusLines = {
            Component.m_237113_(" 免疫一切伤害"),
            Component.m_237113_(" 免疫死亡"),
            Component.m_237113_(" 自动清除负面效果"),
            Component.m_237113_(" 生命自动恢复")
        };
        
        // 渲染状态行
        int startY = infoY - (statusLines.length * lineHeight) / 2;
        
        // Worked example at scale 1: infoY is y+50, lineHeight is 12, and startY is y+50-24 =
        // y+26, so the four lines sit at y+26, y+38, y+50 and y+62, centred on infoY.
        for (int i = 0; i < statusLines.length; i++) {
            Component line = statusLines[i];
            int lineWidth = mc.f_91062_.m_92852_(line);
            int lineX = x + (width - lineWidth) / 2;
            int lineY = startY + i * lineHeight;
            
            // 逐行渐变颜色效果
            float colorOffset = (float)i / statusLines.length * 0.3f;
            // colorOffset is 0, 0.075, 0.15 and 0.225 for the four lines. The red value of 0.9
            // plus an offset exceeds 1 from the second line on and is clamped to 255 by packColor.
            int lineColor = packColor(0.9f + colorOffset, 0.95f, 0.6f + colorOffset, 0.85f * glowIntensity);
            
            guiGraphics.m_280614_(mc.f_91062_, line, lineX, lineY, lineColor, false);
        }
    }
    
    /**
     * 计算渐变颜色
     */
    private float[] calculateGradientColor(float time) {
        // pulse runs from 0 to 1, giving red 0.3 to 0.5, green 0.1 to 0.2 and blue 0.6 down to
        // 0.4. At pulse 0.5 the colour is (0.4, 0.15, 0.5).
        float pulse = (float)(Math.sin(time * 2.0f) * 0.5 + 0.5);
        
        // 渐变蓝紫色
        float r = 0.3f + pulse * 0.2f;
        float g = 0.1f + pulse * 0.1f;
        float b = 0.6f - pulse * 0.2f;
        
        return new float[]{r, g, b};
    }
    
    /**
     * 计算边框颜色
     */
    private float calculateBorderColor(float time) {
        // Returns a 0 to 1 pulse that changes faster than the background colour (factor 3 versus 2
        // on time).
        return (float)(Math.sin(time * 3.0f) * 0.5 + 0.5);
    }
    
    /**
     * 打包颜色值（各分量限制在0-255）
     */
    private int packColor(float r, float g, float b, float a) {
        int ir = Math.max(0, Math.min(255, (int)(r * 255.0f)));
        int ig = Math.max(0, Math.min(255, (int)(g * 255.0f)));
        int ib = Math.max(0, Math.min(255, (int)(b * 255.0f)));
        int ia = Math.max(0, Math.min(255, (int)(a * 255.0f)));
        // Packs the channels as ARGB. For example, packColor(1.0, 0.8, 0.2, 0.5) gives a=127,
        // r=255, g=204, b=51, which is 0x7FFFCC33.
        return (ia << 24) | (ir << 16) | (ig << 8) | ib;
    }
    
    /**
     * 检查是否持有被祝福武器
     */
    private boolean isHoldingBlessedWeapon(ItemStack stack) {
        // The empty-stack check runs first, so the item's type is only tested on a non-empty
        // stack.
        return !stack.m_41619_() && stack.m_41720_() instanceof BlessedByMrWuWeapon;
    }
}
