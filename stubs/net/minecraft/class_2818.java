// Stand-in for Minecraft 1.21.1's WorldChunk (class_2818): only what this mod calls.
package net.minecraft;

public class class_2818 {
}
