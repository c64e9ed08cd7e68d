// Stand-in for Minecraft 1.21.1's TrackedData (class_2940): only what this mod calls.
package net.minecraft;

public final class class_2940<T> {
    final int id;

    class_2940(int id) { this.id = id; }
}
