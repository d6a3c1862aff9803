// Stand-in of Blaze3D's VertexFormat.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    public enum Mode { QUADS, TRIANGLE_FAN, TRIANGLE_STRIP }
}
