// Stand-in for Minecraft 1.21.1's RenderLayer (class_1921): a kind of drawing and its texture.
package net.minecraft;

import java.util.Objects;

/**
 * Only a kind name and texture, equal by value; Minecraft caches one layer per texture.
 */
public final class class_1921 {
    private final String kind;
    private final class_2960 texture;

    private class_1921(String kind, class_2960 texture) {
        this.kind = kind;
        this.texture = texture;
    }

    public static class_1921 method_23580(class_2960 texture) { return new class_1921("entity_translucent", texture); }

    public static class_1921 method_23026(class_2960 texture) { return new class_1921("eyes", texture); }

    public String getKind() { return kind; }

    public class_2960 getTexture() { return texture; }

    @Override
    public boolean equals(Object o) { return o instanceof class_1921 l && kind.equals(l.kind) && texture.equals(l.texture); }

    @Override
    public int hashCode() { return Objects.hash(kind, texture); }

    @Override
    public String toString() { return kind + "(" + texture + ")"; }
}
