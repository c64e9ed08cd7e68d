// Stand-in for Minecraft 1.21.1's EntityRendererFactory (class_5617): makes a renderer from a Context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    // What renderers are built with: getPart gives a biped part tree (pixel units, y down from the neck).
    class class_5618 {
        public class_630 method_32167(class_5601 layer) {
            class_5610 root = new class_5609().method_32111();
            part(root, "head", -4, -8, -4, 8, 8, 8, 0, 0);
            part(root, "hat", -4, -8, -4, 8, 8, 8, 0, 0);
            part(root, "body", -4, 0, -2, 8, 12, 4, 0, 0);
            part(root, "right_arm", -3, -2, -2, 4, 12, 4, -5, 2);
            part(root, "left_arm", -1, -2, -2, 4, 12, 4, 5, 2);
            part(root, "right_leg", -2, 0, -2, 4, 12, 4, -2, 12);
            part(root, "left_leg", -2, 0, -2, 4, 12, 4, 2, 12);
            return root.method_32112(64, 64);
        }

        private static void part(class_5610 root, String name, float x, float y, float z, float sx, float sy, float sz, float px, float py) {
            root.method_32117(name, class_5606.method_32108().method_32097(x, y, z, sx, sy, sz), new class_5603(px, py, 0, 0, 0, 0));
        }
    }
}
