// Stand-in for Minecraft 1.21.1's ModelPartData (class_5610): a part's cuboids, transform and named children.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_5610 {
    private final class_5606 builder;
    private final class_5603 transform;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    class_5610(class_5606 builder, class_5603 transform) {
        this.builder = builder;
        this.transform = transform;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 transform) {
        class_5610 child = new class_5610(builder, transform);
        children.put(name, child);
        return child;
    }

    // Builds the parts; cuboids become corners in blocks (1/16 of a pixel unit) and texture coordinates in 0..1.
    public class_630 method_32112(int textureWidth, int textureHeight) {
        List<float[]> cuboids = new ArrayList<>();
        for (float[] c : builder.cuboids) {
            // Minecraft's ModelPart keeps pixel units and divides by 16 while drawing, not here.
            cuboids.add(new float[] {c[0] / 16, c[1] / 16, c[2] / 16, (c[0] + c[3]) / 16, (c[1] + c[4]) / 16,
                (c[2] + c[5]) / 16, c[6] / textureWidth, c[7] / textureHeight});
        }
        Map<String, class_630> parts = new LinkedHashMap<>();
        children.forEach((name, child) -> parts.put(name, child.method_32112(textureWidth, textureHeight)));
        return new class_630(cuboids, parts, transform);
    }
}
