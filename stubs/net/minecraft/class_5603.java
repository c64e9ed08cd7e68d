// Stand-in for Minecraft 1.21.1's ModelTransform (class_5603): a part's pivot (pixels) and rotation (radians).
package net.minecraft;

public record class_5603(float pivotX, float pivotY, float pivotZ, float pitch, float yaw, float roll) {
    public static final class_5603 field_27701 = new class_5603(0, 0, 0, 0, 0, 0);
}
