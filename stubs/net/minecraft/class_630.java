// Stand-in for Minecraft 1.21.1's ModelPart (class_630): cuboids, a pivot and rotation, named children.
package net.minecraft;

import java.util.List;
import java.util.Map;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_630 {
    // Each cuboid: minX, minY, minZ, maxX, maxY, maxZ (blocks), u, v (0..1).
    private final List<float[]> cuboids;
    private final Map<String, class_630> children;
    private final float pivotX, pivotY, pivotZ, roll;
    public float field_3654, field_3675;
    public boolean field_3665 = true;

    class_630(List<float[]> cuboids, Map<String, class_630> children, class_5603 transform) {
        this.cuboids = cuboids;
        this.children = children;
        pivotX = transform.pivotX();
        pivotY = transform.pivotY();
        pivotZ = transform.pivotZ();
        field_3654 = transform.pitch();
        field_3675 = transform.yaw();
        roll = transform.roll();
    }

    public class_630 method_32086(String name) { return children.get(name); }

    // Moves to the pivot (pixels, 1/16 block) and turns by roll, yaw, pitch.
    public void method_22703(class_4587 matrices) {
        matrices.method_46416(pivotX / 16, pivotY / 16, pivotZ / 16);
        matrices.peek().rotateZYX(roll, field_3675, field_3654);
    }

    // Sends each cuboid's 8 corners, then the children's, through this part's transform to the consumer.
    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        if (!field_3665) return;
        matrices.method_22903();
        method_22703(matrices);
        Matrix4f matrix = matrices.peek();
        for (float[] c : cuboids) {
            for (int corner = 0; corner < 8; corner++) {
                Vector3f p = matrix.transformPosition(new Vector3f(c[(corner & 1) * 3], c[1 + (corner >> 1 & 1) * 3], c[2 + (corner >> 2 & 1) * 3]));
                vertices.vertex(p.x, p.y, p.z, c[6], c[7], light, overlay);
            }
        }
        for (class_630 child : children.values()) child.method_22698(matrices, vertices, light, overlay);
        matrices.method_22909();
    }
}
