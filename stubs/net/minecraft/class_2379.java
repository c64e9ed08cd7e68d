// Stand-in for Minecraft 1.21.1's EulerAngle (class_2379): only what this mod calls.
package net.minecraft;

public record class_2379(float pitch, float yaw, float roll) {
}
