// Stand-in of Blaze3D's BufferBuilder: records each vertex it is given (x, y, z after the pose; r, g, b, a).
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder implements VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();
    VertexFormat.Mode mode;
    private float[] vertex;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        vertices.clear();
    }

    @Override
    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f p = pose.transformPosition(x, y, z, new Vector3f());
        vertex = new float[] { p.x, p.y, p.z, 1.0F, 1.0F, 1.0F, 1.0F };
        return this;
    }

    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) {
        vertex[3] = r;
        vertex[4] = g;
        vertex[5] = b;
        vertex[6] = a;
        return this;
    }

    @Override
    public void m_5752_() { vertices.add(vertex); }
}
