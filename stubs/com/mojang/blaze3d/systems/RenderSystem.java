// Stand-in of Blaze3D's RenderSystem: no renderer is rebuilt, so render state calls do nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    public static void enableBlend() {}
    public static void disableBlend() {}
    public static void defaultBlendFunc() {}
    public static void enableDepthTest() {}
    public static void disableDepthTest() {}
    /**
     * The supplier is never called here, unlike Blaze3D, which sets the active shader from it.
     */
    public static void setShader(Supplier<ShaderInstance> shader) {}

    public static void blendFuncSeparate(GlStateManager.SourceFactor srcColor, GlStateManager.DestFactor dstColor,
                                         GlStateManager.SourceFactor srcAlpha, GlStateManager.DestFactor dstAlpha) {}
}
