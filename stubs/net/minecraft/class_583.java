// Stand-in for Minecraft 1.21.1's EntityModel (class_583): a model that draws its parts.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    public abstract void render(class_4587 matrices, class_4588 vertices, int light, int overlay);
}
