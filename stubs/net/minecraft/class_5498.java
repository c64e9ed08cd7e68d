// Stand-in for Minecraft 1.21.1's Perspective (class_5498): only what this mod calls.
package net.minecraft;

public enum class_5498 {
    field_26664
}
