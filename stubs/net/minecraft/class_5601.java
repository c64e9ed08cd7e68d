// Stand-in for Minecraft 1.21.1's EntityModelLayer (class_5601): names a model's part tree.
package net.minecraft;

public record class_5601(class_2960 id, String name) {
}
