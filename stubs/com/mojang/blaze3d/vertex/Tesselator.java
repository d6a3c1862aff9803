// Stand-in of Blaze3D's Tesselator: end() records the batch drawn instead of drawing it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class Tesselator {
    public record Draw(VertexFormat.Mode mode, List<float[]> vertices) {}

    private static final Tesselator INSTANCE = new Tesselator();

    public final List<Draw> draws = new ArrayList<>();
    private final BufferBuilder builder = new BufferBuilder();

    public static Tesselator m_85913_() { return INSTANCE; }

    public BufferBuilder m_85915_() { return builder; }

    /**
     * There is no check that a batch was begun, where Blaze3D throws when the builder is not
     * building.
     */
    public void m_85914_() {
        draws.add(new Draw(builder.mode, List.copyOf(builder.vertices)));
        builder.vertices.clear();
    }
}
