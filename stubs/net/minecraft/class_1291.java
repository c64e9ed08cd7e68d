// Stand-in for Minecraft 1.21.1's StatusEffect (class_1291): only what this mod calls.
package net.minecraft;

public class class_1291 {
}
