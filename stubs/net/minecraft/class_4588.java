// Stand-in for Minecraft 1.21.1's VertexConsumer (class_4588): takes the vertices drawn; Recording keeps them.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4588 {
    void vertex(float x, float y, float z, float u, float v, int light, int overlay);

    record Vertex(float x, float y, float z, float u, float v, int light, int overlay) {}

    class Recording implements class_4588 {
        public final List<Vertex> vertices = new ArrayList<>();

        @Override
        public void vertex(float x, float y, float z, float u, float v, int light, int overlay) {
            vertices.add(new Vertex(x, y, z, u, v, light, overlay));
        }
    }
}
