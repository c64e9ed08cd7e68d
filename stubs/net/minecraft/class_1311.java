// Stand-in for Minecraft 1.21.1's SpawnGroup (class_1311): only what this mod calls.
package net.minecraft;

public enum class_1311 {
    field_6302, MISC
}
