// Stand-in for Minecraft 1.21.1's BipedEntityModel (class_572): a biped part tree.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    private final class_630 root;
    /**
     * Minecraft's model also has hat and arm fields.
     */
    public final class_630 field_3398, field_3391, field_3392, field_3397;

    public class_572(class_630 root) {
        this.root = root;
        field_3398 = root.method_32086("head");
        field_3391 = root.method_32086("body");
        field_3392 = root.method_32086("right_leg");
        field_3397 = root.method_32086("left_leg");
    }

    // Draws every visible part of the tree (head, hat, body, arms, legs).
    @Override
    public void render(class_4587 matrices, class_4588 vertices, int light, int overlay) {
        root.method_22698(matrices, vertices, light, overlay);
    }
}
