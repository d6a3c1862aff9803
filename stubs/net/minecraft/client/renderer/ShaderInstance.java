// Stand-in of Minecraft's ShaderInstance: no shader is compiled.
package net.minecraft.client.renderer;

public class ShaderInstance {}
