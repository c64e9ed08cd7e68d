// Stand-in for Minecraft 1.21.1's TooltipType (class_1836): only what this mod calls.
package net.minecraft;

public enum class_1836 {
    BASIC, ADVANCED
}
