// Stand-in for Minecraft 1.21.1's SoundInstanceListener (class_1145): only what this mod calls.
package net.minecraft;

public interface class_1145 {
    void method_4884(class_1113 sound, class_1146 soundSet, float range);
}
