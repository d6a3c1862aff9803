/*
 * Draws flat, expanding rings in world space after translucent blocks while the local player holds
 * the weapon class in either hand. Each frame, updateAnimation turns a fresh press of the checked
 * key into a timestamp and derives animationProgress from the wall-clock time since then.
 * renderExpandingRing then draws three layers, each a filled fan plus a brighter border strip,
 * which grow and fade as progress runs from 0 to 1. All state lives in this instance's fields and
 * only advances while the weapon is held.
 */
package org.example.world_destroying_weapon.world_destroying_weapon.client.event;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.example.world_destroying_weapon.world_destroying_weapon.item.BlessedByMrWuWeapon;
import org.joml.Matrix4f;

/**
 * 被祝福武器的视觉渲染处理器 - 扩散环效果
 * 当玩家持有被祝福武器并攻击时，在玩家周围渲染扩散的圆环
 */
public class BlessedWeaponRenderHandler {
    
    // 动画相关变量
    private float animationProgress = 0;
    /**
     * Holds the key state from the previous update, so only a transition from up to down restarts
     * the animation.
     */
    private boolean isAttacking = false;
    /**
     * Wall-clock time in milliseconds of the most recent fresh press.
     */
    private long lastAttackTime = 0;
    
    /**
     * 渲染事件 - 处理世界空间中的特效渲染
     */
    @SubscribeEvent
    public void onRenderWorld(RenderLevelStageEvent event) {
        // The event fires for several stages; handling just this one draws the rings once per
        // frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
            return;
        }
        
        // 获取玩家实例
        Minecraft mc = Minecraft.m_91087_();
        Player player = mc.f_91074_;
        // Returns before any animation state changes.
        if (player == null || mc.f_91073_ == null) return;
        
        // 检查玩家是否持有被祝福武器
        ItemStack mainHand = player.m_21205_();
        ItemStack offHand = player.m_21206_();
        
        // While the weapon is not held the state is frozen. On holding it again, progress is
        // recomputed from the stored timestamp, so it jumps ahead by the time spent away.
        if (!isHoldingBlessedWeapon(mainHand) && !isHoldingBlessedWeapon(offHand)) {
            return;
        }
        
        // 更新动画状态
        updateAnimation(player);
        
        // 获取PoseStack用于3D渲染
        PoseStack poseStack = event.getPoseStack();
        
        // 渲染扩散环
        renderExpandingRing(poseStack, player, mc.m_91296_());
    }
    
    /**
     * 更新动画状态
     */
    private void updateAnimation(Player player) {
        long currentTime = System.currentTimeMillis();
        
        // 检查是否正在攻击（检测攻击键）
        if (Minecraft.m_91087_().f_91066_.f_92096_.m_90857_()) {
            // Holding the key down does not restart the animation; only the first frame of a press
            // resets the timestamp and progress.
            if (!isAttacking) {
                isAttacking = true;
                lastAttackTime = currentTime;
                animationProgress = 0;
            }
        } else {
            isAttacking = false;
        }
        
        // 更新动画进度
        if (isAttacking || animationProgress < 1.0f) {
            float deltaTime = (currentTime - lastAttackTime) / 1000.0f; // 转换为秒
            // Twice the time since the press, so the rings expand over half a second. Before any
            // press, lastAttackTime is 0, so the first update jumps straight to 1.
            animationProgress = deltaTime * 2.0f;
            if (animationProgress > 1.0f) {
                animationProgress = 1.0f;
            }
        }
    }
    
    /**
     * 渲染扩散的攻击范围环
     */
    private void renderExpandingRing(PoseStack poseStack, Player player, float partialTicks) {
        // At exactly 0 (the press frame itself) nothing is drawn, nor at 1, once the animation is
        // over.
        if (animationProgress <= 0 || animationProgress >= 1.0f) return;
        
        // 获取玩家位置
        double playerY = player.f_19791_ + (player.m_20186_() - player.f_19791_) * partialTicks;
        
        // 设置渲染状态 - 启用混合模式
        RenderSystem.enableBlend();
        // Colour channels mix by source alpha, while the destination alpha is overwritten with the
        // source alpha.
        RenderSystem.blendFuncSeparate(
            GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
            GlStateManager.SourceFactor.ONE,
            GlStateManager.DestFactor.ZERO
        );
        // With the depth test off the rings show through terrain; it is switched back on after
        // drawing.
        RenderSystem.disableDepthTest();
        
        // 保存当前状态
        poseStack.m_85836_();
        
        // renderRingLayer places vertices at playerY + 0.5, so after this shift they sit 0.5 units
        // above the pose origin's height. The three layers use radii 8, 12 and 16 with progress
        // scaled by 1, 0.8 and 0.6. At progress 0.5 this gives radii 4, 4.8 and 4.8 and fill
        // alphas 0.15, 0.12 and 0.105.
        poseStack.m_85837_(0, -playerY, 0);
        
        // 获取变换矩阵
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        
        // 渲染多层扩散环
        // 小范围环
        renderRingLayer(matrix, playerY, 1.0f, 1.0f, 0.5f, 0.3f, 8.0f, animationProgress);
        
        // 中等范围环
        renderRingLayer(matrix, playerY, 1.0f, 0.8f, 0.3f, 0.2f, 12.0f, animationProgress * 0.8f);
        
        // 大范围环
        renderRingLayer(matrix, playerY, 0.8f, 1.0f, 0.2f, 0.15f, 16.0f, animationProgress * 0.6f);
        
        // 恢复状态
        poseStack.m_85849_();
        
        // Restores the two states changed before the push, in the matching order.
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }
    
    /**
     * 渲染单层扩散环
     */
    private void renderRingLayer(Matrix4f matrix, double y, float r, float g, float b, float alpha, float radius, float progress) {
        // A layer outside (0, 1] is skipped. Because the caller stops at 1, the outer two layers
        // reach at most 0.8 and 0.6 of their radius.
        if (progress <= 0 || progress > 1.0f) return;
        
        // 计算当前层的半径和透明度
        float currentRadius = radius * progress;
        // Alpha falls linearly as the ring grows. For example, alpha 0.3 at progress 0.5 gives
        // 0.15.
        float fadeAlpha = alpha * (1.0f - progress);
        
        // 使用Tesselator渲染
        Tesselator tesselator = Tesselator.m_85913_();
        BufferBuilder bufferBuilder = tesselator.m_85915_();
        
        // 设置着色器
        RenderSystem.setShader(GameRenderer::m_172811_);
        
        // 渲染填充的圆形
        bufferBuilder.m_166779_(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.f_85815_);
        
        // 添加中心点
        bufferBuilder.m_252986_(matrix, 0, (float)y + 0.5f, 0).m_85950_(r, g, b, fadeAlpha * 0.3f).m_5752_();
        
        // 绘制圆形边缘
        int segments = 64;
        // Using <= emits 65 edge vertices, repeating the first one so the fan closes the circle.
        // The centre vertex is at 0.3 of the edge alpha, so the fill is fainter in the middle.
        for (int i = 0; i <= segments; i++) {
            double angle = i * 2 * Math.PI / segments;
            float x = (float) (Math.cos(angle) * currentRadius);
            float z = (float) (Math.sin(angle) * currentRadius);
            
            bufferBuilder.m_252986_(matrix, x, (float)y + 0.5f, z)
                         .m_85950_(r, g, b, fadeAlpha)
                         .m_5752_();
        }
        
        // The fan must be drawn before the strip begins, because both reuse the same shared
        // buffer.
        tesselator.m_85914_();
        
        // 渲染环的边框（更亮的颜色）
        bufferBuilder.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85815_);
        
        float borderWidth = 0.2f; // 边框宽度
        // The border is 0.4 wide around the current radius. At radius 4 it spans 3.8 to 4.2, and
        // below radius 0.2 the inner edge is clamped to 0.
        float innerRadius = Math.max(0, currentRadius - borderWidth);
        float outerRadius = currentRadius + borderWidth;
        
        // Alternating inner and outer vertices let the strip form a band of quads around the ring,
        // closed by the repeated last angle.
        for (int i = 0; i <= segments; i++) {
            double angle = i * 2 * Math.PI / segments;
            
            // 内圈顶点
            float innerX = (float) (Math.cos(angle) * innerRadius);
            float innerZ = (float) (Math.sin(angle) * innerRadius);
            
            // 外圈顶点
            float outerX = (float) (Math.cos(angle) * outerRadius);
            float outerZ = (float) (Math.sin(angle) * outerRadius);
            
            // 使用更亮的颜色作为边框
            float brightR = Math.min(1.0f, r * 1.5f);
            float brightG = Math.min(1.0f, g * 1.5f);
            float brightB = Math.min(1.0f, b * 1.5f);
            
            // The border alpha is 1.2 times the fill alpha; the largest layer alpha of 0.3 gives
            // 0.36.
            bufferBuilder.m_252986_(matrix, innerX, (float)y + 0.5f, innerZ)
                        .m_85950_(brightR, brightG, brightB, fadeAlpha * 1.2f)
                        .m_5752_();
            bufferBuilder.m_252986_(matrix, outerX, (float)y + 0.5f, outerZ)
                        .m_85950_(brightR, brightG, brightB, fadeAlpha * 1.2f)
                        .m_5752_();
        }
        
        tesselator.m_85914_();
    }
    
    /**
     * 检查是否持有被祝福武器
     */
    private boolean isHoldingBlessedWeapon(ItemStack stack) {
        return !stack.m_41619_() && stack.m_41720_() instanceof BlessedByMrWuWeapon;
    }
}
